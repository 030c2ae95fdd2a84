/*
 * Shows the terms document in the shared web view fragment, built from the navigation arguments,
 * and adds a confirm button when acceptance is needed. Checkbox states become flows that are
 * combined so the button is enabled only while every visible box is checked. Pressing it observes
 * the accept request, shows loading, goes back on success and shows a generic error dialog on
 * failure. The second checkbox joins the check only after the latest terms version has been
 * fetched in a coroutine.
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.databinding.FragmentTermsAndConditionsBinding
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.utils.extensions.checkedStateAsFlow

class TermsAndConditionsFragment : BaseWebViewFragment<FragmentTermsAndConditionsBinding>(
    FragmentTermsAndConditionsBinding::inflate
) {

    private val navArgs: TermsAndConditionsFragmentArgs by navArgs()

    override val mainToolbar: MainToolbar get() = viewBinding.mainToolbar

    override val webView: WebView get() = viewBinding.webViewElement

    /**
     * Rebuilt from navArgs on each read, passing title, type, language override, content and the
     * acceptance flag to the base class.
     */
    override val webViewArgs: WebViewArgs
        get() = with(navArgs) {
            WebViewArgs(title, type, languageOverride, content, needsAcceptance)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.bConfirm.isVisible = args.needsAcceptance
        // Starts disabled; the combined checkbox flow below is what enables it.
        viewBinding.bConfirm.mData = MainProgressButtonData(
            text = getString(R.string.accept_terms_of_service_button),
            enabled = false,
        )

        // Tapping the holder row toggles its checkbox, so the whole row acts as the tap target.
        viewBinding.termsCheckboxHolder.setOnClickListener { viewBinding.termsCheckBox.toggle() }
        viewBinding.bhtCheckboxHolder.setOnClickListener { viewBinding.bhtCheckbox.toggle() }

        viewBinding.bConfirm.setOnClickListener {
            observe(viewModel.acceptLegalDocument(LegalDocumentType.TERMS)) {
                viewBinding.bConfirm.setLoading(it is Payload.Loading)

                // While loading, only the button's loading state changes; no navigation or dialog
                // happens yet.
                if (it == Payload.Loading) return@observe

                if (it is Payload.Success) {
                    // On success, close this screen.
                    navController?.navigateUp()
                } else if (it is Payload.Error) {
                    DialogFragment.show(this, DialogData.genericError(requireContext()))
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val latestTermsVersion = viewModel.getLatestTermsVersion()
            // The extra BHT checkbox is only shown for terms version 2.0.0.
            val isBhtAcceptedRequired = latestTermsVersion == "2.0.0"
            viewBinding.bhtCheckboxHolder.isVisible = isBhtAcceptedRequired

            // When the extra box is hidden, only the terms box is included, so a hidden unchecked
            // box cannot keep the button disabled.
            val allCheckedStateFlows = buildList {
                add(viewBinding.termsCheckBox.checkedStateAsFlow)
                if (isBhtAcceptedRequired) {
                    add(viewBinding.bhtCheckbox.checkedStateAsFlow)
                }
            }

            // combine waits until each flow has emitted once; for example, terms checked and bht
            // unchecked gives false.
            val confirmButtonEnabledFlow = combine(allCheckedStateFlows) { checkboxStates ->
                checkboxStates.all { it == true }
            }

            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                confirmButtonEnabledFlow.collect {
                    viewBinding.bConfirm.setButtonState(it)
                }
            }
        }
    }
}
