/*
 * Shows a legal document in the shared web view screen and, when acceptance is required, lets the
 * user accept it. The navigation arguments feed both the web view setup and the document type,
 * which supplies the acceptance text and the acceptance request. The confirm button starts
 * disabled and is enabled by a combined flow of checkbox states. A second checkbox joins that flow
 * only for TERMS when the latest terms version is 2.0.0. Tapping confirm observes the view model's
 * acceptance call, and handleAcceptancePayload then drives the loading state, the error dialog and
 * navigation back on success.
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ui.binding.FragmentLegalDocumentsAcceptanceBinding
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.MainToolbar
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.utils.extensions.checkedStateAsFlow

class LegalDocumentAcceptanceFragment : BaseWebViewFragment<FragmentLegalDocumentsAcceptanceBinding>(FragmentLegalDocumentsAcceptanceBinding::inflate) {

    private val navArgs: LegalDocumentAcceptanceFragmentArgs by navArgs()

    override val webView: WebView
        get() = viewBinding.webViewElement

    override val mainToolbar: MainToolbar
        get() = viewBinding.mainToolbar


    /**
     * The getter rebuilds this from navArgs on every read, so it always mirrors the arguments the
     * fragment was opened with.
     */
    override val webViewArgs: WebViewArgs
        get() = WebViewArgs(
            title = navArgs.title,
            type = navArgs.type,
            languageOverride = navArgs.languageOverride,
            content = navArgs.content,
            needsAcceptance = navArgs.needsAcceptance,
        )


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.acceptanceText.setText(navArgs.legalDocumentType.acceptanceTextRes)

        viewBinding.bConfirm.apply {
            isVisible = args.needsAcceptance
            // The button starts disabled, and only the checkbox flow collected below can enable
            // it.
            setMData(
                MainProgressButtonData(
                    text = getString(uk.co.lorvinix.android.R.string.global_confirm),
                    enabled = false,
                ),
            )
        }

        // Tapping the holder row toggles its checkbox, so the whole row acts as the touch target.
        viewBinding.termsCheckboxHolder.setOnClickListener {
            viewBinding.termsCheckBox.toggle()
        }

        viewBinding.bhtCheckboxHolder.setOnClickListener {
            viewBinding.bhtCheckbox.toggle()
        }

        // Each tap observes a new acceptance request, and its payloads go through
        // handleAcceptancePayload.
        viewBinding.bConfirm.setOnClickListener {
            observe(
                viewModel.acceptLegalDocument(navArgs.legalDocumentType),
                ::handleAcceptancePayload,
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The BHT checkbox only applies to terms of version 2.0.0
            val shouldShowBhtCheckbox =
                navArgs.legalDocumentType == LegalDocumentType.TERMS &&
                    viewModel.getLatestTermsVersion() == "2.0.0"

            viewBinding.bhtCheckboxHolder.isVisible = shouldShowBhtCheckbox

            // Confirm is enabled only while every visible checkbox is checked
            val confirmButtonEnabledFlow = combine(
                buildList {
                    add(viewBinding.termsCheckBox.checkedStateAsFlow)
                    // For any other document type or terms version, the list holds only the terms
                    // flow, so that one checkbox alone decides the button state.
                    if (shouldShowBhtCheckbox) add(viewBinding.bhtCheckbox.checkedStateAsFlow)
                },
            ) { it.all { checked -> checked == true } }

            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest does not finish here, so it runs in its own child coroutine of the
                // view lifecycle scope and is cancelled when the view is destroyed.
                confirmButtonEnabledFlow.collectLatest { enabled ->
                    viewBinding.bConfirm.setButtonState(enabled)
                }
            }
        }
    }

    private fun handleAcceptancePayload(payload: Payload<Unit>) {
        viewBinding.bConfirm.apply {
            // Loading is true only while the payload is Loading, so both Success and Error clear
            // the spinner.
            setLoading(payload is Payload.Loading)

            // On Error the fragment stays open so the user can tap confirm again; on Success it
            // navigates up, unless navController is null.
            when (payload) {
                is Payload.Error ->
                    DialogFragment.show(this@LegalDocumentAcceptanceFragment, DialogData.genericError(requireContext()))

                is Payload.Success ->
                    navController?.navigateUp()

                Payload.Loading -> {}
            }
        }
    }
}
