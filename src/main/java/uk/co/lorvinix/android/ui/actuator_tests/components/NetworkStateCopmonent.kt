/*
 * Shows the composable registered for the current network state inside one centred Box, fading
 * between entries as the state changes. Each map entry gets its own AnimatedVisibility, so an
 * outgoing entry plays its exit while the incoming one enters. The optional else slot covers
 * states with no entry.
 */
package uk.co.lorvinix.android.ui.actuator_tests.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import uk.co.lorvinix.android.utils.NetworkState

@Composable
fun NetworkStateComponent(
    currentNetworkState: NetworkState,
    contents: Map<NetworkState, @Composable() AnimatedVisibilityScope.() -> Unit>,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    elseCase: (@Composable() AnimatedVisibilityScope.() -> Unit)? = null
) {
    Box(contentAlignment = Alignment.Center) {
        // Every entry stays in composition and only the one whose key equals the current state is
        // visible; because map keys are unique, at most one entry is visible at once.
        contents.forEach { (networkState, content) ->
            AnimatedVisibility(
                visible = (currentNetworkState == networkState),
                enter = enter,
                exit = exit
            ) {
                content()
            }
        }

        // Shown only when no entry in contents matches the current state
        AnimatedVisibility(
            visible = elseCase != null && contents.keys.none { currentNetworkState == it },
            enter = enter,
            exit = exit
        ) {
            elseCase?.invoke(this)
        }
    }
}
