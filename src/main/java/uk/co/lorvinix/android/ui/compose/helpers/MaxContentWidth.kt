package uk.co.lorvinix.android.ui.compose.helpers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.dimensionResource
import uk.co.lorvinix.android.R

/**
 * In portrait mobile we want to span the whole width of the screen, but in tablet or
 * landscape mode we only want a maximum width
 */
fun Modifier.maxContentWidth(): Modifier = composed(
    inspectorInfo = NoInspectorInfo
) {
    // composed is needed because dimensionResource and the window size lookup must run in
    // composition.
    val maxWidth = dimensionResource(id = R.dimen.maxContentWidth)
    val windowSize = getMyComfortWindowSize()
    when (windowSize) {
        MyComfortWindowSize.PHONE_PORTRAIT -> this.then(Modifier.fillMaxWidth(1f))
        else -> {
            // Only caps the width; narrower windows keep their incoming constraints.
            this.then(
                Modifier
                    .widthIn(max = maxWidth)
            )
        }
    }
}
