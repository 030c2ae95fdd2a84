/*
 * Names four window layouts, each pairing phone or tablet with portrait or landscape.
 */
package uk.co.lorvinix.android.ui.compose.helpers

enum class MyComfortWindowSize {
    PHONE_PORTRAIT,
    TABLET_PORTRAIT,
    PHONE_LANDSCAPE,
    TABLET_LANDSCAPE;
}
