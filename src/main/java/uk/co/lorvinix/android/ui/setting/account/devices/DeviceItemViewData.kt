/*
 * Wraps one Device as a list row with a position, defaulting to SINGLE. The device identifier
 * serves as the item identifier, and a method checks whether this is the device the app runs on.
 */
package uk.co.lorvinix.android.ui.setting.account.devices

import android.content.Context
import uk.co.lorvinix.android.data.device.model.Device
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData
import uk.co.lorvinix.android.ui.shared.BaseSimpleListItemData
import uk.co.lorvinix.android.utils.extensions.appDeviceId

data class DeviceItemViewData(
    val device: Device,
    override var positionData: BaseListItemPositionData = BaseListItemPositionData.SINGLE
) :
    BaseSimpleListItemData {

    fun isCurrentDevice(context: Context?): Boolean {
        // A null context yields null, which never equals the non-null identifier, so the result is
        // false.
        return device.identifier == context?.appDeviceId
    }

    override fun getIdentifier(): String = device.identifier

    // The default payload is computed but never used; no partial change payload is sent
    override fun getChangePayload(other: Any): String? {
        super.getChangePayload(other)
        return null
    }
}
