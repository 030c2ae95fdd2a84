/*
 * Gathers the app's named colors in one object. Most are @Composable getters that call
 * colorResource on every read, so they can only be read inside a composition and pick up whichever
 * resource variant applies, such as a night version. A few are fixed Color constants that can be
 * read anywhere and never follow the theme. One color is computed rather than looked up: it
 * switches on the system dark-theme setting.
 */
package uk.co.lorvinix.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import uk.co.lorvinix.android.R

/**
 * AppColors - Named app colors, mostly read from color resources.
 */
object AppColors {
    // Theme colors

    // Brand Colors
    val theme_brand_primary: Color @Composable get() = colorResource(id = R.color.theme_brand_primary)
    /**
     * Nothing is cached here, so a changed resource value shows up on the next recomposition that
     * reads the property.
     */
    val theme_brand_background_alternating: Color @Composable get() = colorResource(id = R.color.theme_brand_background_alternating)
    val theme_brand_onPrimary: Color @Composable get() = colorResource(id = R.color.theme_brand_onPrimary)
    val theme_brand_secondary: Color @Composable get() = colorResource(id = R.color.theme_brand_secondary)

    // Text Colors
    val theme_text_secondary: Color @Composable get() = colorResource(id = R.color.theme_text_secondary)
    val theme_text_disabled: Color @Composable get() = colorResource(id = R.color.theme_text_disabled)
    val theme_text_hint: Color @Composable get() = colorResource(id = R.color.theme_text_hint)

    // Surface / Background
    val theme_background_primary: Color @Composable get() = colorResource(id = R.color.theme_background_primary)
    val theme_fill_secondary: Color @Composable get() = colorResource(id = R.color.theme_fill_secondary)
    val theme_surface_primary: Color @Composable get() = colorResource(id = R.color.theme_surface_primary)

    val theme_alternating_fill_tertiary: Color
        /**
         * In dark mode this is white at 15% alpha. Otherwise it is theme_brand_primary with its
         * alpha replaced by 0.08, so a fully opaque primary becomes 8% opaque. isSystemInDarkTheme
         * is read during composition, so the result follows the current system setting.
         */
        @Composable get() = if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.15f) else theme_brand_primary.copy(alpha = 0.08f)

    val theme_search_background_2: Color @Composable get() = colorResource(id = R.color.theme_search_background_2)

    // Static Raw Colors
    val black = Color(0xFF000000)
    /**
     * These are plain values rather than composable getters, so they are built once with the
     * object and stay the same in light and dark themes.
     */
    val white = Color(0xFFFFFFFF)

    // --- Brand colors ---
    val brand_dark: Color @Composable get() = colorResource(id = R.color.brand_dark)
    /**
     * Same pattern as the theme colors: each read resolves the resource again in the current
     * configuration.
     */
    val brand_dark_60: Color @Composable get() = colorResource(id = R.color.brand_dark_60)
    val brand_green: Color @Composable get() = colorResource(id = R.color.brand_green)
    val brand_orangeYellow: Color @Composable get() = colorResource(id = R.color.brand_orangeYellow)
    val brand_fireEngineRed: Color @Composable get() = colorResource(id = R.color.brand_fireEngineRed)
    val brand_divider: Color @Composable get() = colorResource(id = R.color.brand_divider)
    val brand_pinkishGrey36: Color @Composable get() = colorResource(id = R.color.brand_pinkishGrey36)
    val brand_paleGrey: Color @Composable get() = colorResource(id = R.color.brand_paleGrey)
    val brand_dark_20: Color @Composable get() = colorResource(id = R.color.brand_dark_20)
    val brand_brightBlue: Color @Composable get() = colorResource(id = R.color.brand_brightBlue)
    val brand_charcoalGrey30: Color @Composable get() = colorResource(id = R.color.brand_charcoalGrey30)

    // --- Other colors ---
    val scanCirclesBlue = Color(0xFF0072FF)
    /**
     * Resource-backed, unlike scanCirclesBlue just above, which is a fixed constant.
     */
    val brand_green_validation: Color @Composable get() = colorResource(id = R.color.brand_green_validation)
    val brand_pinkishGrey13: Color @Composable get() = colorResource(id = R.color.brand_pinkishGrey13)
}
