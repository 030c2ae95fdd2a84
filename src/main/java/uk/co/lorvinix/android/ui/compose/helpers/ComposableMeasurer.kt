/*
 * Measures a composable's size without drawing it. measure subcomposes the content and stores its
 * measured width and height in snapshot int states. It then lays itself out at 0×0. Code that
 * reads height or width during composition recomposes when a new measurement arrives.
 */
package uk.co.lorvinix.android.ui.compose.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.layout.SubcomposeLayout

class ComposableMeasurer {
    /**
     * Both values stay 0 until the first measure pass.
     */
    private val heightState: MutableIntState = mutableIntStateOf(0)
    private val widthState: MutableIntState = mutableIntStateOf(0)

    var height: Int
        get() = heightState.intValue
        set(value) {
            heightState.intValue = value
        }
    var width: Int
        get() = widthState.intValue
        set(value) {
            widthState.intValue = value
        }

    @Composable
    fun measure(content: @Composable () -> Unit) {
        SubcomposeLayout { constraints ->
            val layoutResult = subcompose(0, content).first().measure(constraints)
            height = layoutResult.height
            width = layoutResult.width

            // Only the size is recorded; nothing is placed
            layout(0, 0) {
            }
        }
    }
}
