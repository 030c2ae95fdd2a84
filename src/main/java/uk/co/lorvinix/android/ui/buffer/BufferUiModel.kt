/*
 * Immutable buffer screen state: header look, optional image and temperatures, update date and
 * diffable rows.
 */
package uk.co.lorvinix.android.ui.buffer

import app.binding.DiffableItem

data class BufferUiModel(
    val title: String,
    val isActive: Boolean,
    val headerColor: Int,
    val imageRes: Int?,
    val tempHigh: String?,
    val tempMed: String?,
    val tempLow: String?,
    val lastUpdateDate: String,
    val items: List<DiffableItem>,
)
