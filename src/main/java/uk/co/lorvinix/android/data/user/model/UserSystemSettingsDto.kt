/*
 * Moshi maps this settings record for one system to snake_case JSON keys, with the setting type
 * defaulting to component sorting.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSystemSettingsDto(
    @Json(name = "system_id")
    val systemId: String,
    @Json(name = "setting_type")
    val settingsType: String = SETTING_TYPE_COMPONENT_SORTING,
    @Json(name = "payload")
    val payload: UserSettingPayloadDto
) {
    companion object {
        const val SETTING_TYPE_COMPONENT_SORTING = "component-sorting"
    }
}
