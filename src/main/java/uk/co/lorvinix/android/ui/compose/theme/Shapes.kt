/*
 * Holds one private Shapes value with corner radii of 4, 8 and 12 dp, and getShapes returns that
 * same instance.
 */
package uk.co.lorvinix.android.ui.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

private val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large  = RoundedCornerShape(12.dp)
)

fun getShapes(): Shapes = Shapes
