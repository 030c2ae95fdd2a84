/*
 * Shows a password-reset screen where the user enters an email, prefilled from the navigation
 * arguments when they are present. The reset button is enabled only while the view model judges
 * the current text to be a valid email. A click observes the view model's reset stream and maps
 * each payload to the button's loading state and to a dialog. The success dialog's callback
 * navigates back up. The view binding is held only between onCreateView and onDestroyView.
 */
package uk.co.lorvinix.android.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.utils.error.asApiException

class ForgotPasswordFragment: BaseFragment(R.layout.forgot_password) {
    override fun hideBottomView(): Boolean = true
    private val viewModel: LoginViewModel by viewModel<LoginViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; every later use goes through ?. so
     * that callbacks arriving after the view is gone do nothing.
     */
    private var binding: ForgotPasswordBinding? = null
    /**
     * Read once, on first access; null when the fragment has no arguments bundle, and fromBundle
     * throws if the bundle lacks the email key.
     */
    private val args: ForgotPasswordFragmentArgs? by lazy { readArgs() }
    private fun ForgotPasswordFragment.readArgs(): ForgotPasswordFragmentArgs? {
        return arguments?.let { ForgotPasswordFragmentArgs.fromBundle(it) }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForgotPasswordBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setOnNavButtonClickListener {
            navController?.navigateUp()
        }
        // A missing or null email prefills an empty field.
        binding?.layout?.editText?.setText(args?.email.orEmpty())
        binding?.layout?.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Updates only when mData is already set. copy keeps the other fields and changes
                // just enabled.
                binding?.button?.let { button ->
                    button.mData?.let { data ->
                        button.mData =
                            data.copy(
                                enabled = viewModel.isEmailAddressValid(s?.toString().orEmpty())
                            )
                    }
                }
            }
        })
        // The prefill above runs before the watcher is attached, so it never fires for it; the
        // enabled state for the initial text is therefore set here instead.
        binding?.button?.setContent(getString(R.string.button_reset_password_pin))
        binding?.button?.mData =
            binding?.button?.mData?.copy(
                enabled = viewModel.isEmailAddressValid(
                    args?.email.orEmpty()
                )
            )
        binding?.button?.setOnClickListener {
            // Each click starts a new observation with the text as it is at that moment.
            observe(viewModel.resetPassword(binding?.layout?.editText?.text?.toString().orEmpty())) {
                // Loading shows the spinner; any other payload clears it.
                binding?.button?.setLoading(it is Payload.Loading, true)
                when (it) {
                    is Payload.Error -> {
                        // A code of 404 shows the invalid-email dialog; any other code, or a null
                        // code, falls to the generic error.
                        when (it.exception.asApiException()?.code()) {
                            404 -> DialogFragment.show(
                                this,
                                DialogData.invalidEmail(requireContext())) { }
                            else -> DialogFragment.show(
                                this,
                                DialogData.genericError(requireContext())) { }
                        }
                    }
                    Payload.Loading -> {
                    }
                    is Payload.Success -> {
                        // Navigation back happens only from the dialog's callback, so the user
                        // sees the confirmation first.
                        DialogFragment.show(
                            this,
                            DialogData.passwordResetOk(requireContext())) { navController?.navigateUp() }
                    }
                }
            }
        }
    }
}
