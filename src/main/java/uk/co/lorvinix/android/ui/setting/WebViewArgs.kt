/*
 * Bundles the values that a web view screen is opened with.
 */
package uk.co.lorvinix.android.ui.setting

data class WebViewArgs(
    val title: String,
    val type: WebViewDataType,
    val languageOverride: String?,
    val content: String,
    val needsAcceptance:Boolean
)
