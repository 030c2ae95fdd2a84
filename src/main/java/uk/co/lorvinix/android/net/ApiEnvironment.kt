package uk.co.lorvinix.android.net

import uk.co.lorvinix.android.data.database.Config

enum class ApiEnvironment(private val givenUrl: String) {
    PRODUCTION("https://connect-api.example/api/v1/"),
    STAGING("https://connect-api.staging.example/api/v1/");

    /** The system property lorvinix.api.url, when set, points every environment at that server. */
    val url: String
        get() = System.getProperty("lorvinix.api.url") ?: givenUrl

    /**
     * Falls back to PRODUCTION while no environment is stored in Config.
     */
    companion object {
        fun get(): ApiEnvironment {
            return Config.environment ?: PRODUCTION
        }
    }
}
