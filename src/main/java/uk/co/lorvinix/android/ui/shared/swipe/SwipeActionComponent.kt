/*
 * Builds a swipe-to-reveal row in Compose. The generic component stacks background content under a
 * main row, and the row is shifted sideways by the offset of the given anchored-drag state while
 * the container takes the horizontal drags. The delete variant fills that background with a red
 * trailing button as wide as the default reveal width. Tapping the button animates the row back to
 * Start, then runs the callback. The default state puts Start at 0 and End at minus the reveal
 * width in pixels, so dragging left to End uncovers exactly the button.
 */
package uk.co.lorvinix.android.ui.shared.swipe

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.DraggableAnchors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.theme.AppColors
import kotlin.math.roundToInt

@Composable
fun <T> SwipeActionComponent(
    anchoredDraggableState: AnchoredDraggableState<T>,
    backgroundContent: @Composable BoxScope.() -> Unit,
    mainContent: @Composable RowScope.() -> Unit
) {
    // The outer Box owns the drag gesture and clips both layers to the rounded shape, so the
    // uncovered background stays inside the card corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.theme_surface_primary)
            .anchoredDraggable(anchoredDraggableState, Orientation.Horizontal)
    ) {
        // matchParentSize sizes the background to the Box after the Row has been measured, so the
        // background never changes the row height.
        Box(modifier = Modifier.matchParentSize()) {
            backgroundContent()
        }
        // Declared after the background so it draws on top. The offset lambda reads the drag
        // offset at placement time, and the value is rounded to whole pixels: -239.6 becomes -240.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(anchoredDraggableState.offset.roundToInt(), 0) }
        ) {
            mainContent()
        }
    }
}

@Composable
fun SwipeDeleteActionComponent(
    onDeleteClick: () -> Unit,
    anchoredDraggableState: AnchoredDraggableState<SwipeActionAnchor> = rememberDefaultSwipeActionState(),
    mainContent: @Composable RowScope.() -> Unit
) {
    // Coroutines launched here are cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()

    // Snaps the row back to its start position before running the delete callback
    fun onDeleteClicked(
        scope: CoroutineScope,
        anchorState: AnchoredDraggableState<SwipeActionAnchor>,
        onDeleteClick: () -> Unit
    ) = scope.launch {
        // animateTo suspends until the row settles, so the callback runs only after the row is
        // back at Start. If the coroutine is cancelled first, onDeleteClick is skipped.
        anchorState.animateTo(SwipeActionAnchor.Start)
        onDeleteClick()
    }

    SwipeActionComponent(
        anchoredDraggableState = anchoredDraggableState,
        backgroundContent = {
            // Delete Background
            Box(
                modifier = Modifier
                    .width(DefaultSwipeActionWidth.dp)
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .background(AppColors.brand_fireEngineRed)
                    .clickable(
                        role = Role.Button,
                        onClick = { onDeleteClicked(scope, anchoredDraggableState, onDeleteClick) }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.payload_delete),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 20.sp,
                    color = AppColors.white,
                )
            }
        },
        mainContent = mainContent
    )
}

/**
 * Width in dp shared by the delete button and the End anchor; rememberDefaultSwipeActionState
 * converts it to pixels.
 */
private const val DefaultSwipeActionWidth = 80f

/**
 * remember has no keys, so the state is built on first composition only and later argument values
 * are not passed to it.
 */
@Composable
fun <T> rememberAnchoredDraggableState(
    initialValue: T,
    anchors: DraggableAnchors<T>,
    positionalThreshold: (totalDistance: Float) -> Float,
    velocityThreshold: () -> Float,
    snapAnimationSpec: AnimationSpec<Float> = tween(),
    decayAnimationSpec: DecayAnimationSpec<Float> = exponentialDecay(),
    confirmValueChange: (newValue: T) -> Boolean = { true }
) = remember {
    AnchoredDraggableState(
        initialValue = initialValue,
        anchors = anchors,
        positionalThreshold = positionalThreshold,
        velocityThreshold = velocityThreshold,
        snapAnimationSpec = snapAnimationSpec,
        decayAnimationSpec = decayAnimationSpec,
        confirmValueChange = confirmValueChange,
    )
}

@Composable
fun rememberDefaultSwipeActionState(): AnchoredDraggableState<SwipeActionAnchor> {
    val density = LocalDensity.current
    // At density 3, 80dp becomes 240px, so End sits at -240.
    val swipeActionRevealWidthPx = with(density) { DefaultSwipeActionWidth.dp.toPx() }
    val anchors = DraggableAnchors {
        SwipeActionAnchor.Start at 0f
        SwipeActionAnchor.End at -swipeActionRevealWidthPx
    }
    return rememberAnchoredDraggableState(
        initialValue = SwipeActionAnchor.Start,
        anchors = anchors,
        positionalThreshold = { totalDistance -> totalDistance * 0.5f },
        velocityThreshold = { with(density) { 100.dp.toPx() } },
    )
}
