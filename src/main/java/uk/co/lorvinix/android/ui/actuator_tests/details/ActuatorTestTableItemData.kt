/*
 * Pairs an oid string with a SimpleInfoListItemData as one value.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

import uk.co.lorvinix.android.ui.shared.SimpleInfoListItemData

data class ActuatorTestTableItemData(val oid: String, val item: SimpleInfoListItemData)
