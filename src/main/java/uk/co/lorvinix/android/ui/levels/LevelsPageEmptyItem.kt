package uk.co.lorvinix.android.ui.levels

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Shows the empty state as a lazy list item.
 */
@Composable
fun LazyItemScope.levelsPageEmptyItem() {
    // As a LazyItemScope extension, this can only be called inside a lazy list item.
    LevelsPageEmptyState()
}
