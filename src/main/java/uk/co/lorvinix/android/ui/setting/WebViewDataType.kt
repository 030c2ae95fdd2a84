/*
 * Five kinds of web view data, one of which each WebViewArgs carries.
 */
package uk.co.lorvinix.android.ui.setting

enum class WebViewDataType {
    URL,
    CONTENT,
    URL_WITH_CONTENT,
    LATEST_TERMS,
    LATEST_PRIVACY,
}
