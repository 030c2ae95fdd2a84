/*
 * Renders one DeviceItemViewData as a list row. The init block inflates and binds the layout once.
 * Then onDataReady applies the background and divider from the position data, followed by the
 * name, model, activity text and platform icon.
 */
package uk.co.lorvinix.android.ui.setting.account.devices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.binding.BindableConstraintLayout
import ui.binding.DeviceListItemBinding
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.adjustForList
import uk.co.lorvinix.android.utils.extensions.toElapsedTimeString

class DeviceListItem(
    context: Context,
    attributeSet: AttributeSet? = null,
) : BindableConstraintLayout<DeviceItemViewData>(context, attributeSet) {
    private val binding: DeviceListItemBinding

    init {
        // Inflating with attachToRoot false returns the layout root itself, which is then added
        // and bound, so binding refers to that child view.
        val root = LayoutInflater.from(context).inflate(R.layout.device_list_item, this, false)
        addView(root)
        binding = DeviceListItemBinding.bind(root)
        adjustForList()
    }

    override fun onDataReady(data: DeviceItemViewData) {
        setBackgroundResource(data.positionData.backgroundRes)
        binding.divider?.isVisible = data.positionData.divider

        // Device name, model and last activity
        binding.apply {
            name?.text = data.device.name
            model?.text = data.device.model
            // The current device shows a fixed label in place of the elapsed time since
            // latestActivityAt.
            if (data.isCurrentDevice(context)) {
                latestActivity?.text = resources.getString(R.string.this_device)
            } else {
                latestActivity?.text = data.device.latestActivityAt.toElapsedTimeString(context)
            }
        }

        // A null platform falls back to the generic phone icon.
        data.device.platform?.let { platform ->
            binding.platformIcon?.setImageResource(platform.iconRes)
        } ?: run {
            binding.platformIcon?.setImageResource(R.drawable.ic_phone)
        }
    }

}
