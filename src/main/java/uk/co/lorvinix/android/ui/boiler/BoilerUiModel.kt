/*
 * Data for a boiler screen header, image source and diffable item list.
 */
package uk.co.lorvinix.android.ui.boiler

import app.binding.DiffableItem

data class BoilerUiModel(
    val title: String,
    val headerColor: Int,
    val imageUrl: String?,
    val imageRes: Int?,
    val lastUpdateDate: String,
    val items: List<DiffableItem>
)
