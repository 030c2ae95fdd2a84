/*
 * Pairs a list of supplier strings with a single supplier string.
 */
package uk.co.lorvinix.android.data.energypilot.model

data class ElectricityTariffSupplierDetails(
    val supplierList: List<String>,
    val supplier: String
)
