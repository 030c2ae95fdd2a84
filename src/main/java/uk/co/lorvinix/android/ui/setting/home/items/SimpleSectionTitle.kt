package uk.co.lorvinix.android.ui.setting.home.items

import app.binding.DiffableItem

data class SimpleSectionTitle(val title: String) : DiffableItem<String> {
    /**
     * The title is the identifier, so equal titles share one identity.
     */
    override val identifier: String
        get() = title
}
