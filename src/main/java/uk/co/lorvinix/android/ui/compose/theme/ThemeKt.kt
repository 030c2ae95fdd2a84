/*
 * Supplies the app's Compose theme. MyComfortTheme picks the dark or light palette from darkTheme,
 * which defaults to the system setting. It builds a LorvinixTypography from that palette and
 * provides it through a static composition local, then wraps content in MaterialTheme with the
 * same colors, the Montserrat typography and getShapes(). The two palettes share secondary,
 * onSecondary, background and surface, and differ in primary, primaryVariant and the other
 * on-colors.
 */
@file:JvmName("ThemeKt")

package uk.co.lorvinix.android.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import uk.co.lorvinix.android.R
import androidx.compose.material.lightColors

/**
 * This default applies when no provider is in scope: all five slots are TextStyle.Default, so text
 * styled from it gets no font family, weight or color.
 */
private val LocalLorvinixTypography = staticCompositionLocalOf {
    val primaryStyle = TextStyle.Default
    LorvinixTypography(
        primaryStyle, primaryStyle, primaryStyle, primaryStyle, primaryStyle
    )
}

@Composable
fun MyComfortTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        getDarkColorPalette()
    } else {
        getLightColorPalette()
    }
    // The chosen palette is passed as both arguments, so the primary text color is that palette's
    // onBackground whichever branch createLorvinixTypography takes.
    val lorvinixTypography = createLorvinixTypography(colors, colors)
    CompositionLocalProvider(LocalLorvinixTypography provides lorvinixTypography) {
        MaterialTheme(colors = colors, typography = MontserratTextTypography, shapes = getShapes(), content = content)
    }
}

@Composable
fun createLorvinixTypography(
    lightColors: Colors, darkColors: Colors
): LorvinixTypography {
    // This branches on the system dark setting, not on the darkTheme flag given to MyComfortTheme.
    val text = if (isSystemInDarkTheme()) darkColors.onBackground
    else lightColors.onBackground
    // The secondary styles take their color from a resource rather than from either Colors
    // argument, so they stay the same for both palettes.
    val secondaryColor = colorResource(R.color.brand_dark_40)

    return LorvinixTypography(
        primaryBold = TextStyle(color = text, fontFamily = MontserratFontFamily, fontWeight = FontWeight.Bold),
        primaryMedium = TextStyle(color = text, fontFamily = MontserratFontFamily, fontWeight = FontWeight.SemiBold),
        primaryBook = TextStyle(color = text, fontFamily = MontserratFontFamily, fontWeight = FontWeight.Normal),
        secondaryBook = TextStyle(color = secondaryColor, fontFamily = MontserratFontFamily, fontWeight = FontWeight.Normal),
        secondaryMedium = TextStyle(color = secondaryColor, fontFamily = MontserratFontFamily, fontWeight = FontWeight.SemiBold)
    )
}

@Composable
internal fun getDarkColorPalette(): Colors = with(AppColors) {
    // In this palette, text on background and surface uses the same brand color as primary.
    val primary = theme_brand_primary
    val primaryVariant = brand_dark_60
    val secondary = brand_fireEngineRed
    val surface = theme_surface_primary
    lightColors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        background = theme_background_primary,
        surface = surface,
        onPrimary = theme_brand_onPrimary,
        onSecondary = brand_paleGrey,
        onBackground = theme_brand_primary,
        onSurface = theme_brand_primary,
    )
}

@Composable
internal fun getLightColorPalette(): Colors = with(AppColors) {
    val primary = brand_dark
    val primaryVariant = white
    val secondary = brand_fireEngineRed
    val surface = theme_surface_primary
    lightColors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        background = theme_background_primary,
        surface = surface,
        onPrimary = white,
        onSecondary = brand_paleGrey,
        onBackground = brand_dark,
        onSurface = brand_dark,
    )
}
