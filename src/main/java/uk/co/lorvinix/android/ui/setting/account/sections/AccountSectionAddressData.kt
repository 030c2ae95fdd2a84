/*
 * Holds the values and edit flag of one address section, diffed under the fixed identifier
 * address.
 */
package uk.co.lorvinix.android.ui.setting.account.sections

import app.binding.DiffableItem
import uk.co.lorvinix.android.data.database.AppCountry

data class AccountSectionAddressData(
    val address1: String = "",
    val address2: String = "",
    val postalCode: String = "",
    val city: String = "",
    val region: String = "",
    val canEdit: Boolean,
    val country: AppCountry = AppCountry.current
) : DiffableItem {
    
    override fun getIdentifier(): String = "address"
    
    /**
     * Only the first address line, the postal code and the city must contain non-whitespace text.
     */
    fun valid(): Boolean = address1.isNotBlank() && postalCode.isNotBlank() && city.isNotBlank()
}
