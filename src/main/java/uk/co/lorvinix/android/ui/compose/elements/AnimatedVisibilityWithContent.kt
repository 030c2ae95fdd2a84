/*
 * Shows or hides content depending on whether a nullable value is present, and still passes the
 * content a non-null value while the exit animation runs. The first AnimatedVisibility draws the
 * remembered last non-null value rather than the current argument. A second AnimatedVisibility,
 * with no transitions and driven by a MutableTransitionState whose target follows the same
 * presence check, is where that remembered value is reset to null.
 */
package uk.co.lorvinix.android.ui.compose.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut

@Composable
fun <T> AnimatedVisibilityWithContent(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    content: @Composable (T) -> Unit,
) {
    // Keeps the last non-null value so the content can still be drawn while the exit animation runs
    val lastNottNullObj: MutableState<T?> = remember { mutableStateOf(null) }
    // Each composition with a non-null value overwrites the kept value, so the visible content
    // always shows the newest value.
    if (value != null) {
        lastNottNullObj.value = value
    }

    AnimatedVisibility(
        visible = value != null,
        modifier = modifier,
        enter = enter,
        exit = exit,
        label = "AnimatedVisibilityWithContent",
    ) {
        // After value turns null this still yields the previous value, so the exiting content
        // keeps something to draw.
        lastNottNullObj.value?.let {
            content(it)
        }
    }

    val visibleState = remember { MutableTransitionState(false) }
    visibleState.targetState = value != null

    // Clears the kept value once the transition has settled in the hidden state
    AnimatedVisibility(
        visibleState = visibleState,
        enter = EnterTransition.None,
        exit = ExitTransition.None,
    ) {
        if (!visibleState.currentState && !visibleState.targetState) {
            lastNottNullObj.value = null
        }
    }
}
