package uk.co.lorvinix.android.net

import uk.co.lorvinix.android.data.database.Config

enum class ApiEnvironment(val url: String) {
    PRODUCTION("https://connect-api.example/api/v1/"),
    STAGING("https://connect-api.staging.example/api/v1/");

    /**
     * Falls back to PRODUCTION while no environment is stored in Config.
     */
    companion object {
        fun get(): ApiEnvironment {
            return Config.environment ?: PRODUCTION
        }
    }
}
