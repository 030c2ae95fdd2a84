package uk.co.lorvinix.android.utils.extensions

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * Animates scrolling so that the first item matching [matcher] is centered in the viewport.
 *
 * This function scrolls the list only if the item is currently visible. If the item
 * matches the query, the list will be animated to center it within the visible viewport.
 *
 * @param matcher A predicate used to find the target item within the currently visible items.
 */
suspend fun LazyListState.centerWithinVisibleItems(matcher: (LazyListItemInfo) -> Boolean) {

    // Returns without scrolling when no visible item matches; items outside the viewport are never
    // found.
    val item = layoutInfo.visibleItemsInfo
        .firstOrNull(matcher)
        ?: return

    val viewportCenter = layoutInfo.viewportEndOffset / 2
    // Example: viewport end 1000 gives centre 500; item at offset 600 with size 200 has centre
    // 700, so the list scrolls forward 200.
    val itemDistanceToViewportCenter = item.offset + item.size / 2 - viewportCenter
    animateScrollBy(
        value = itemDistanceToViewportCenter.toFloat(),
        animationSpec = tween(),
    )
}
