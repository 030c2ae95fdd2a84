/*
 * Collects the app's Compose colours in one place. Most entries are @Composable getters that call
 * colorResource on each read, so they follow the current configuration's resource qualifiers and
 * can only be read during composition. The last three are fixed ARGB values that stay the same
 * under any configuration.
 */
package uk.co.lorvinix.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import uk.co.lorvinix.android.R

/**
 * Holds no state of its own, so every read of a resource-backed entry returns whatever the
 * resources give for the current configuration.
 */
object AppColors {

    /** --- Theme --- */
    val theme_brand_primary: Color @Composable @JvmName("getTheme_brand_primary") get() = colorResource(id = R.color.theme_brand_primary)
    val theme_brand_secondary: Color @Composable @JvmName("getTheme_brand_secondary") get() = colorResource(id = R.color.theme_brand_secondary)
    val theme_brand_onPrimary: Color @Composable @JvmName("getTheme_brand_onPrimary") get() = colorResource(id = R.color.theme_brand_onPrimary)
    val theme_brand_background_alternating: Color @Composable @JvmName("getTheme_brand_background_alternating") get() = colorResource(id = R.color.theme_brand_background_alternating)

    /**
     * Surface, background and fill colours, looked up in the same per-read way as the brand theme
     * entries above.
     */
    val theme_surface_primary: Color @Composable @JvmName("getTheme_surface_primary") get() = colorResource(id = R.color.theme_surface_primary)
    val theme_background_primary: Color @Composable @JvmName("getTheme_background_primary") get() = colorResource(id = R.color.theme_background_primary)
    val theme_fill_secondary: Color @Composable @JvmName("getTheme_fill_secondary") get() = colorResource(id = R.color.theme_fill_secondary)

    /**
     * Search and text-state colours, also read from resources each time they are accessed.
     */
    val theme_search_background_2: Color @Composable @JvmName("getTheme_search_background_2") get() = colorResource(id = R.color.theme_search_background_2)
    val theme_text_hint: Color @Composable @JvmName("getTheme_text_hint") get() = colorResource(id = R.color.theme_text_hint)
    val theme_text_disabled: Color @Composable @JvmName("getTheme_text_disabled") get() = colorResource(id = R.color.theme_text_disabled)

    /** --- Brand --- */
    val brand_fireEngineRed: Color @Composable @JvmName("getBrand_fireEngineRed") get() = colorResource(id = R.color.brand_fireEngineRed)
    /**
     * Brand palette entries, which follow the same rule as the theme group: a resource lookup on
     * each access, valid only inside a composable.
     */
    val brand_paleGrey: Color @Composable @JvmName("getBrand_paleGrey") get() = colorResource(id = R.color.brand_paleGrey)
    val brand_orangeYellow: Color @Composable @JvmName("getBrand_orangeYellow") get() = colorResource(id = R.color.brand_orangeYellow)
    val brand_green: Color @Composable @JvmName("getBrand_green") get() = colorResource(id = R.color.brand_green)
    val brand_green_validation: Color @Composable @JvmName("getBrand_green_validation") get() = colorResource(id = R.color.brand_green_validation)

    /**
     * Divider and dark variants, each backed by its own colour resource instead of being derived
     * in code.
     */
    val brand_divider: Color @Composable @JvmName("getBrand_divider") get() = colorResource(id = R.color.brand_divider)
    val brand_dark: Color @Composable @JvmName("getBrand_dark") get() = colorResource(id = R.color.brand_dark)
    val brand_dark_60: Color @Composable @JvmName("getBrand_dark_60") get() = colorResource(id = R.color.brand_dark_60)
    val brand_dark_20: Color @Composable @JvmName("getBrand_dark_20") get() = colorResource(id = R.color.brand_dark_20)

    /**
     * Grey variants, each mapped directly to a resource with the same name.
     */
    val brand_pinkishGrey36: Color @Composable @JvmName("getBrand_pinkishGrey36") get() = colorResource(id = R.color.brand_pinkishGrey36)
    val brand_pinkishGrey13: Color @Composable @JvmName("getBrand_pinkishGrey13") get() = colorResource(id = R.color.brand_pinkishGrey13)
    val brand_charcoalGrey30: Color @Composable @JvmName("getBrand_charcoalGrey30") get() = colorResource(id = R.color.brand_charcoalGrey30)

    // TODO: move to resources??
    val Black = Color(0xFF000000)
    /**
     * Plain constants are built once when the object initialises, can be read outside composition,
     * and do not change with the resource configuration.
     */
    val White = Color(0xFFffffff)
    /**
     * The leading FF byte makes this colour fully opaque.
     */
    val scanCirclesBlue = Color(0xFF0072ff)
}
