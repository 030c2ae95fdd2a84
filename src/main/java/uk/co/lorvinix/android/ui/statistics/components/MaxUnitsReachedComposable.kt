/*
 * Shows a dismissible banner that animates in when the collected Boolean flow emits true and hides
 * itself five seconds later. The public composable collects the flow inside a LaunchedEffect and
 * writes a saveable visibility flag. It keeps the pending auto-hide coroutine in remembered state,
 * so each new true restarts the timer and a false cancels it and hides the banner at once.
 * AnimatedVisibility reads the flag, and the inner content draws the icon, the message and a close
 * button that clears the same flag.
 */
package uk.co.lorvinix.android.ui.statistics.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import uk.co.lorvinix.android.ui.compose.theme.MyComfortTheme

@Composable
fun MaxUnitsReachedComposable(visibilityFlow: Flow<Boolean>) {
    // rememberSaveable lets the flag survive configuration changes, unlike hideJob, which is only
    // remembered.
    val visible = rememberSaveable { mutableStateOf(false) }
    // Null until the first true arrives, and after that it holds the latest timer so the next
    // emission can cancel it.
    val hideJob = remember { mutableStateOf<Job?>(null) }
    // The Unit key starts collection once when the composable enters and does not restart it on
    // recomposition. Leaving composition cancels the collector and any timer launched from it.
    LaunchedEffect(Unit) {
        visibilityFlow.collect { newVisible ->
            if (newVisible) {
                visible.value = true
                // Cancelling the old timer first restarts the window, so true at 0s and again at
                // 3s hides the banner at 8s, not 5s.
                hideJob.value?.cancel()
                // Hide the banner again after five seconds
                hideJob.value = launch {
                    delay(5.seconds)
                    visible.value = false
                }
            } else {
                // Cancelling the timer here stops a pending hide from firing after the banner was
                // already hidden.
                hideJob.value?.cancel()
                visible.value = false
            }
        }
    }
    AnimatedVisibility(
        visible = visible.value,
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        // Passing the same state object lets the close button clear the flag that the collector
        // sets.
        animatedContent(visible, this)
    }
}

@Composable
private fun animatedContent(
    visible: MutableState<Boolean>,
    scope: AnimatedVisibilityScope
) {
        Row(
            modifier = Modifier
                .padding(24.dp)
                .background(AppColors.brand_brightBlue, RoundedCornerShape(10))
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_doubletick),
                contentDescription = null,
                tint = Color.White
            )
            Text(
                text = stringResource(id = R.string.maximum_of_5_units_reached_text),
                modifier = Modifier.weight(1f),
                style = MyComfortTheme.lorvinixTypography.primaryBook,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            )

            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { dismissVisible(visible) }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_icon_x),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.White
                )
            }
        }
}

private fun dismissVisible(visible: MutableState<Boolean>) {
    visible.value = false
}
