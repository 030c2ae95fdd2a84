/*
 * Draws a looping ripple of circles that grow from the centre of the area and fade as they grow.
 * One shared infinite transition drives four progress values. Each value runs a linear 8-second
 * sweep up to 1, and the sweeps start 2 seconds apart. Each value goes to a Canvas that scales the
 * radius up and the alpha down with it.
 */
package uk.co.lorvinix.android.ui.add_system.components

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
private fun ExpandingCircle(
    modifier: Modifier = Modifier,
    color: Color,
    progress: Float
) {
    // The radius reaches 0.8 of the shorter side at progress 1, while the alpha falls to 0. At
    // progress 0.5, for example, the circle has radius 0.4×minDimension at half opacity.
    Canvas(modifier = modifier) {
        drawCircle(
            color = color,
            radius = size.minDimension * 0.8f * progress,
            alpha = 1f - progress
        )
    }
}

@Composable
private fun ExpandingCircle(
    modifier: Modifier = Modifier,
    color: Color,
    transition: InfiniteTransition,
    durationMillis: Int,
    delayMillis: Int,
    minProgress: Float = 0f
) {
    // Each circle adds its own animation to the shared transition. Each cycle restarts from
    // minProgress: with 0.1, a circle jumps from full size back to a small ring rather than to a
    // point.
    val progress by transition.animateFloat(
        initialValue = minProgress,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = LinearEasing
            ),
            // Staggers the circles by delaying the start of each one
            initialStartOffset = StartOffset(delayMillis)
        )
    )
    ExpandingCircle(
        modifier = modifier,
        color = color,
        progress = progress
    )
}

@Composable
fun ExpandingCirclesBackground(
    modifier: Modifier = Modifier,
    color: Color,
    minProgress: Float = 0f
) {
    val transition = rememberInfiniteTransition()
    val durationMillis = 8_000
    // All four circles get the same modifier, so they stack over one another. Their delays of 0,
    // 2000, 4000 and 6000 ms spread them evenly over the 8000 ms cycle.
    repeat(4) { index ->
        ExpandingCircle(
            modifier = modifier,
            color = color,
            transition = transition,
            durationMillis = durationMillis,
            delayMillis = index * 2_000,
            minProgress = minProgress
        )
    }
}
