/*
 * Gives composables one place to read the current MaterialTheme colors, shapes and typography,
 * along with a LorvinixTypography built from both palettes. Every getter is @Composable, so it
 * must be read inside a composition.
 */
package uk.co.lorvinix.android.ui.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

object MyComfortTheme {

    val colors: Colors
        @Composable
        get() = MaterialTheme.colors

    val shapes: Shapes
        @Composable
        get() = MaterialTheme.shapes

    val typography: Typography
        @Composable
        get() = MaterialTheme.typography

    /**
     * Calls createLorvinixTypography with both palettes on every read.
     */
    val lorvinixTypography: LorvinixTypography
        @Composable
        get() = createLorvinixTypography(getLightColorPalette(), getDarkColorPalette())

}
