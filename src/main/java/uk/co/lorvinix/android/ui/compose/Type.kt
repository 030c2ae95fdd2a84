/*
 * Sets up the Material typography the Compose screens share, with one font family applied to every
 * text style.
 */
package uk.co.lorvinix.android.ui.compose

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import uk.co.lorvinix.android.R

/**
 * For each style, Compose picks the Font whose weight matches the style's fontWeight.
 */
val GothamTextTypography: Typography = Typography(
    defaultFontFamily = FontFamily(
        Font(R.font.gotham_book, weight =  FontWeight.Normal),
        Font(R.font.gotham_light, weight =  FontWeight.Light),
        Font(R.font.gotham_medium, weight =  FontWeight.Medium),
        Font(R.font.gotham_bold, weight =  FontWeight.Bold)
    )
)
