/*
 * Saves the edited settings when the confirm button is tapped. It reads the four fields as
 * strings, with missing text taken as empty, passes them to the view model's save call with the
 * fragment's view lifecycle scope, and observes the boolean result. On success it shows the
 * button's check state and navigates back after a short delay.
 */
package uk.co.lorvinix.android.ui.setting.secure

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.utils.loge

class SaveSettingsClickListener(private val fragment: ProtectedSettingsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.observe(
            fragment.vm
                .saveSystem(
                    lifecycleScope = fragment.viewLifecycleOwner.lifecycleScope,
                    ipAddress = fragment.requireView().findViewById<AppCompatEditText>(R.id.etSettingInputIp).text?.toString() ?: "",
                    dnsAlias = fragment.requireView().findViewById<AppCompatEditText>(R.id.etSettingInputDNS).text?.toString() ?: "",
                    macAddress = fragment.requireView().findViewById<AppCompatEditText>(R.id.etSettingInputMAC).text?.toString() ?: "",
                    password = fragment.requireView().findViewById<TextInputLayout>(R.id.etSettingInputPassword).editText?.text?.toString() ?: ""
                )
        ) {
            // A failed save is logged and the form stays open, with no check mark.
            if (!it) { loge("Error saving system settings"); return@observe }

            // A finished load with check shows the check icon for a moment, then restores the button.
            fragment.view?.findViewById<MainProgressButton>(R.id.bConfirm)?.run { setLoading(true); setLoading(false, withCheck = true) }

            // The 400 ms delay keeps the check icon visible before leaving. If the fragment no
            // longer has a view, nothing is posted and no navigation happens.
            fragment.view?.findViewById<MainProgressButton>(R.id.bConfirm)?.postDelayed({ fragment.navController?.navigateUp() }, 400)
        }
    }
}
