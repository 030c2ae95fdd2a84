/*
 * Draws a loading indicator on a Compose Canvas as two arcs of one color whose start and sweep
 * angles follow a progress value between 0 and 1. The public composable turns the animating flag
 * into that progress. The private overload and helpers map progress to angles, with the smaller
 * arc lagging behind the larger.
 */
package uk.co.lorvinix.android.ui.shared

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.min

@Composable
fun LorvinixLoading(modifier: Modifier = Modifier, color: Color, animating: Boolean) {
    // While animating, progress runs linearly from 0 to 1 over 1500 ms after a 200 ms delay, then
    // restarts. Otherwise it stays 0, where both arcs are full quarter circles.
    val progress: Float = if (animating) {
        val infiniteTransition = rememberInfiniteTransition()
        val animation1 by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(
                    durationMillis = 1500,
                    delayMillis = 200,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Restart,
            ),
        )
        animation1
    } else 0f
    LorvinixLoading(
        modifier = modifier,
        color = color,
        progress = progress
    )
}

@Composable
private fun LorvinixLoading(modifier: Modifier = Modifier, color: Color, progress: Float) {
    Canvas(modifier = modifier) {
        drawLoadingArcs(progress, color, this)
    }
}

private fun drawLoadingArcs(
    progress: Float,
    color: Color,
    node: DrawScope,
) {
    val width: Float = node.size.width
    val height: Float = node.size.height
    // The smaller arc lags by 0.15: progress 0.40 draws it at 0.25, and below 0.15 it stays at 0.
    val progress1: Float = (progress - PROGRESS_STEP).coerceIn(0f, 1f)

    node.drawArc(
        color = color,
        startAngle = startAngle(progress1),
        sweepAngle = progress1.sweepAngle(),
        useCenter = false,
        topLeft = Offset(x = width / 8f, y = height / 8f),
        size = Size(width / 1.75f, height / 1.75f),
        style = Stroke(width = min(width, height) / 6)
    )
    node.drawArc(
        color = color,
        startAngle = startAngle(progress),
        sweepAngle = progress.sweepAngle(),
        useCenter = false,
        topLeft = Offset(x = width / 2.2f, y = height / 2.2f),
        size = Size(width / 1.09f, height / 1.09f),
        style = Stroke(width = min(width, height) / 6)
    )
}

/**
 * The start angle climbs from 180 to 270 in the first quarter of progress, so 0.125 gives 225,
 * then holds at 180.
 */
private fun startAngle(progress: Float): Float = when {
    progress < PROGRESS_PHASE_1 -> progress / PROGRESS_PHASE_1 * 90 + PHASE_1_DEGREE_OFFSET
    else -> 180f
}

/**
 * The sweep falls from 90 to 0 in the first quarter, keeping the arc's end at 270. It stays 0
 * until 0.5, grows back to 90 by 0.75 (0.625 gives 45) and holds 90 after that.
 */
private fun Float.sweepAngle(): Float = when {
    this < PROGRESS_PHASE_1 -> 90f - this / PROGRESS_PHASE_1 * 90
    this > PROGRESS_PHASE_3 -> 90f
    else -> ((this - PROGRESS_PHASE_2) / PROGRESS_PHASE_1).coerceIn(0f, 1f) * 90f
}

private const val PROGRESS_PHASE_1: Float = 0.25f
private const val PROGRESS_PHASE_2: Float = 0.50f
private const val PROGRESS_PHASE_3: Float = 0.75f

private const val PROGRESS_STEP: Float = 0.15f
private const val PHASE_1_DEGREE_OFFSET: Float = 180f
