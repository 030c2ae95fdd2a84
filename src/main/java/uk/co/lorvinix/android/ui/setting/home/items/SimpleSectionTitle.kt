/*
 * A section header item whose title also serves as its diff identity.
 */
package uk.co.lorvinix.android.ui.setting.home.items

import app.binding.DiffableItem

data class SimpleSectionTitle(val title: String) : DiffableItem {
    override fun getIdentifier(): String = title
}
