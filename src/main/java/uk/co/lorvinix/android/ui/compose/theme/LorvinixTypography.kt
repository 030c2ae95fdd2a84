/*
 * Holds the five text styles the theme provides, three primary weights and two secondary weights.
 */
package uk.co.lorvinix.android.ui.compose.theme

import androidx.compose.ui.text.TextStyle

data class LorvinixTypography(
    val primaryBold: TextStyle,
    val primaryMedium: TextStyle,
    val primaryBook: TextStyle,
    val secondaryBook: TextStyle,
    val secondaryMedium: TextStyle
)
