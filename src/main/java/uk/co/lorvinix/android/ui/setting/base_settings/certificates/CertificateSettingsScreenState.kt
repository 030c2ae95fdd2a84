/*
 * Builds the certificate settings rows and keeps them keyed by CertificateSettingsScreenItems. The
 * Context constructor hands the context to buildItems, which translates each label, creates one
 * status node and three action groups, and tints alternate rows.
 */
package uk.co.lorvinix.android.ui.setting.base_settings.certificates

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.base_settings.BaseSettingItemState

data class CertificateSettingsScreenState(
    val items: Map<CertificateSettingsScreenItems, BaseSettingItemState>
) {
    /**
     * The context is only used for string lookups in buildItems and is not kept in the state.
     */
    constructor(
        context: Context
    ) : this(
        items = buildItems(context)
    )

    companion object {

        /**
         * Builds all items of the certificate settings screen.
         *
         * @param context Any context used to translate strings
         * @return A map of all states that make up this screen mapped by [CertificateSettingsScreenItems].
         */
        private fun buildItems(
            context: Context
        ): Map<CertificateSettingsScreenItems, BaseSettingItemState> {
            // List order sets both the map's iteration order and the tinting: status at index 0 is
            // untinted, request at 1 is tinted, download at 2 is untinted and renew at 3 is
            // tinted. Each id is an enum constant's name, so valueOf maps it back, and an id
            // matching no constant would throw.
            return listOf(
                BaseSettingItemState.BaseSettingNodeState(
                    id = CertificateSettingsScreenItems.status.name,
                    name = context.getString(R.string.certificateSettings_title_CertificateSettings_001),
                    value = "",
                ),

                BaseSettingItemState.BaseSettingGroupState(
                    id = CertificateSettingsScreenItems.request.name,
                    name = context.getString(R.string.certificateSettings_button_RequestCertificate_002),
                ),
                BaseSettingItemState.BaseSettingGroupState(
                    id = CertificateSettingsScreenItems.download.name,
                    name = context.getString(R.string.certificateSettings_button_DownloadCertificate_003),
                ),

                BaseSettingItemState.BaseSettingGroupState(
                    id = CertificateSettingsScreenItems.renew.name,
                    name = context.getString(R.string.certificateSettings_button_RenewCertificate_004),
                ),
            ).mapIndexed { index, state ->
                CertificateSettingsScreenItems.valueOf(state.id) to when (state) {
                    is BaseSettingItemState.BaseSettingGroupState -> state.copy(tinted = index % 2 != 0)
                    is BaseSettingItemState.BaseSettingNodeState -> state.copy(tinted = index % 2 != 0)
                }
            }.toMap()
        }
    }
}
