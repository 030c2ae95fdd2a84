/*
 * Screen for editing a system's connection settings: IP address, password, and a host split into a
 * first label and the remaining domain. On view creation it sets the field hints and the save
 * button, and wires back navigation and the save listener. It then fills the fields from every
 * non-null current system the view model emits. Saving is done by the click listener, which reads
 * the same field ids back.
 */
package uk.co.lorvinix.android.ui.setting.secure

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.asLiveData
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.MainToolbar

class ProtectedSettingsFragment : BaseFragment(R.layout.fragment_secure_settings) {

    companion object {
        const val DEFAULT = 0
    }

    /**
     * Resolved on first use without locking, which holds because both this fragment and its click
     * listener read it on the main thread.
     */
    val vm by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ProtectedSettingsViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatEditText>(R.id.etSettingInputMAC)?.hint = "00-23-43-00-00-00"
        requireView().findViewById<AppCompatEditText>(R.id.etSettingInputDNS)?.hint = "p.device-dns.example"
        requireView().findViewById<MainProgressButton>(R.id.bConfirm)?.mData = MainProgressButtonData(
            text = requireContext().getString(R.string.settings_edit_save),
            buttonTint = R.color.brand_fireEngineRed
        )

        requireView().findViewById<MainToolbar>(R.id.mainToolbar).setOnNavButtonClickListener {
            navController?.navigateUp()
        }

        requireView().findViewById<MainProgressButton>(R.id.bConfirm)?.setOnClickListener(SaveSettingsClickListener(this))

        observe(vm.currentSystem.filterNotNull().asLiveData()) {
            requireView().findViewById<AppCompatEditText>(R.id.etSettingInputIp).setText(it.ipAddress ?: "")
            requireView().findViewById<TextInputLayout>(R.id.etSettingInputPassword).apply {
                editText?.setText(it.password ?: "")
            }

            // first host label goes to the MAC field, the remaining labels to the DNS field
            Uri.parse(it.url ?: "").host?.split(".")?.let {
                requireView().findViewById<AppCompatEditText>(R.id.etSettingInputMAC).setText(it.firstOrNull() ?: "")
                requireView().findViewById<AppCompatEditText>(R.id.etSettingInputDNS).setText(it.drop(1).joinToString("."))
            }
        }
    }
}
