/*
 * Draws the QR scan overlay on top of the camera preview. Everything outside a rounded window is
 * tinted with translucent black, then white corner brackets are stroked around the window's
 * bounds. CameraOverlay passes its DrawScope to drawCornersOverlay, which builds the window path,
 * tints outside it under a temporary clip, and strokes the single Path that createCornersPath
 * assembles from the four corner builders.
 */
package uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera

import util.intDpToPx
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import uk.co.lorvinix.android.ui.compose.theme.AppColors

@Composable
fun CameraOverlay(window: Rect) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
    )
    {
        drawCornersOverlay(window, this)
    }
}

private fun drawCornersOverlay(window: Rect, canvas: DrawScope) {
    val cornerRadius = 20.intDpToPx()
    val overlayPath = Path().apply {
        addRoundRect(
            RoundRect(
                window.left, window.top,
                window.right, window.bottom,
                CornerRadius(cornerRadius, cornerRadius),
            )
        )
    }

    // Dim everything outside the scan window.
    canvas.drawContext.canvas.apply {
        save()
        // Difference keeps only the area outside the rounded window, so the full-canvas drawRect
        // tints just the surround. Save and restore confine the clip; without them the brackets,
        // which straddle the window edge, would lose their inner half.
        clipPath(overlayPath, ClipOp.Difference)
        canvas.drawRect(
            color = AppColors.black.copy(alpha = 0.1f)
        )
        restore()
    }

    // The bounds of the rounded path equal the window rectangle, so the brackets line up with its
    // outer edges.
    val bounds = overlayPath.getBounds()
    val cornersPath = createCornersPath(
        bounds.left, bounds.top,
        bounds.right, bounds.bottom,
    )

    canvas.drawPath(
        path = cornersPath,
        color = AppColors.white,
        style = Stroke(width = with(canvas) { 4.dp.toPx() })
    )
}

/**
 * cornerRadius and cornerLength are raw pixels rather than dp, unlike the window rounding and the
 * stroke width.
 */
private fun createCornersPath(
    left: Float, top: Float,
    right: Float, bottom: Float,
    cornerRadius: Float = 80f,
    cornerLength: Float = 50f,
): Path = Path().apply {
    createTopLeftCornerPath(this, left, top, cornerRadius, cornerLength)
    createTopRightCornerPath(this, right, top, cornerRadius, cornerLength)
    createBottomLeftCornerPath(this, left, bottom, cornerRadius, cornerLength)
    createBottomRightCornerPath(this, right, bottom, cornerRadius, cornerLength)
}

/**
 * The arc's rectangle is cornerRadius wide, so the arc radius is cornerRadius / 2. With
 * forceMoveTo true the arc starts its own contour at 180 degrees, the left side, and sweeps
 * clockwise to the top. With the defaults and left = 100, top = 200, the arc runs from (100, 240)
 * to (140, 200). The top line continues from (140, 200) to (190, 200), and the side line runs from
 * (100, 240) to (100, 290), forming one continuous bracket.
 */
private fun createTopLeftCornerPath(
    path: Path, left: Float, top: Float, cornerRadius: Float, cornerLength: Float
) {
    path.moveTo(left, top + cornerRadius)
    path.arcTo(
        Rect(left, top, left + cornerRadius, top + cornerRadius),
        180f, 90f, true
    )

    path.moveTo(left + cornerRadius / 2, top)
    path.lineTo(left + cornerRadius / 2 + cornerLength, top)

    path.moveTo(left, top + cornerRadius / 2)
    path.lineTo(left, top + cornerRadius / 2 + cornerLength)
}

/**
 * Mirrors the top-left bracket: the arc sweeps from 270 degrees (top) to 0 (right), and the lines
 * run left along the top and down the right side.
 */
private fun createTopRightCornerPath(
    path: Path, right: Float, top: Float, cornerRadius: Float, cornerLength: Float
) {
    path.moveTo(right - cornerRadius, top)
    path.arcTo(
        Rect(right - cornerRadius, top, right, top + cornerRadius),
        270f, 90f, true
    )

    path.moveTo(right - cornerRadius / 2, top)
    path.lineTo(right - cornerRadius / 2 - cornerLength, top)

    path.moveTo(right, top + cornerRadius / 2)
    path.lineTo(right, top + cornerRadius / 2 + cornerLength)
}

/**
 * The arc sweeps from 90 degrees (bottom) to 180 (left), and the lines run right along the bottom
 * and up the left side.
 */
private fun createBottomLeftCornerPath(
    path: Path, left: Float, bottom: Float, cornerRadius: Float, cornerLength: Float
) {
    path.moveTo(left, bottom - cornerRadius)
    path.arcTo(
        Rect(left, bottom - cornerRadius, left + cornerRadius, bottom),
        90f, 90f, true
    )

    path.moveTo(left + cornerRadius / 2, bottom)
    path.lineTo(left + cornerRadius / 2 + cornerLength, bottom)

    path.moveTo(left, bottom - cornerRadius / 2)
    path.lineTo(left, bottom - cornerRadius / 2 - cornerLength)
}

/**
 * The arc sweeps from 0 degrees (right) to 90 (bottom), and the lines run left along the bottom
 * and up the right side.
 */
private fun createBottomRightCornerPath(
    path: Path, right: Float, bottom: Float, cornerRadius: Float, cornerLength: Float
) {
    path.moveTo(right, bottom - cornerRadius)
    path.arcTo(
        Rect(right - cornerRadius, bottom - cornerRadius, right, bottom),
        0f, 90f, true
    )

    path.moveTo(right - cornerRadius / 2, bottom)
    path.lineTo(right - cornerRadius / 2 - cornerLength, bottom)

    path.moveTo(right, bottom - cornerRadius / 2)
    path.lineTo(right, bottom - cornerRadius / 2 - cornerLength)
}
