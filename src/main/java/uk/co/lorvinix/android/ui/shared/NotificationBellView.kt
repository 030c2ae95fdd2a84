/*
 * Shows a bell icon with a count badge, hides the badge at zero, and passes selection on to the
 * bell image.
 */
package uk.co.lorvinix.android.ui.shared

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.NotificationBellBinding
import app.ui.util.ViewUtils

class NotificationBellView(context: Context) :
    FrameLayout(context) {

    private val vb = NotificationBellBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNumOfAlerts(num: Int) {
        if (num == 0) {
            ViewUtils.hide(vb.tvAlerts)
            return
        }

        ViewUtils.show(vb.tvAlerts)
        vb.tvAlerts.text = num.toString()
    }

    /**
     * Passes selection only to the bell image, without calling super.
     */
    override fun setSelected(selected: Boolean) {
        vb.ivBell.isSelected = selected
    }
}
