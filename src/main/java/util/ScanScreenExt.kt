package util

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.ui.util.DensityUtils

/**
 * dp to pixels with the display density, for drawing in canvas pixels.
 */
fun Float.dpToPx(): Float = DensityUtils.dpToPxFloat(this)

fun Int.intDpToPx(): Float = DensityUtils.dpToPxFloat(toFloat())

/**
 * Marks a clickable element that switches a setting on and off (e.g. the torch) as a switch.
 */
fun Modifier.toggleButtonStyle(): Modifier = semantics { role = Role.Switch }
