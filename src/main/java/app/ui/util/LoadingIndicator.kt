package app.ui.util

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The surface a screen's content is drawn on.
 */
object LoadingIndicator {
	/** [color] fills the surface; [containerColor] is the colour its content is drawn in. */
	@Composable
	fun show(modifier: Modifier = Modifier, color: Color, containerColor: Color, content: @Composable () -> Unit) =
		Surface(modifier = modifier, color = color, contentColor = containerColor, content = content)

	@Composable
	operator fun invoke(modifier: Modifier = Modifier, content: @Composable () -> Unit) =
		Surface(modifier = modifier, content = content)
}
