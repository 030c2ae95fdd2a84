/*
 * Drives the login screen: it inflates a view binding, fills the email field from the view model,
 * and lets a sign-in attempt through to the view model only when the email is valid and the
 * password is not blank. It observes the view model's login state, disabling every button during
 * loading and showing a failure dialog on error. The other buttons open registration, open
 * forgot-password (passing the email only if it is valid) or start the view model's demo flow.
 * When Config.token is already non-empty, none of this setup runs.
 */
package uk.co.lorvinix.android.ui.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.binding.FragmentLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

class LoginFragment : BaseFragment() {
    private var _vb: FragmentLoginBinding? = null
    /**
     * Throws if read while _vb is null, which is before onCreateView and after onDestroyView, so
     * it is only usable while the view exists.
     */
    private val vb get() = _vb!!
    private val viewModel: LoginViewModel by viewModel()

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so state updates stop with the view and never reach a
        // cleared binding.
        viewModel.loginLiveData.observe(viewLifecycleOwner) { onLoginStateChanged(this, it) }
    }

    override fun hideBottomView(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _vb = FragmentLoginBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _vb = null
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Already signed in
        if (Config.token.isNotEmpty()) {
            // Returning here means no listeners or login observer are attached to the form at all.
            return
        }

        vb.loginEmail.editText?.setText(viewModel.email)
        vb.loginEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // /*NO-OP*/
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // /*NO-OP*/
            }

            override fun afterTextChanged(s: Editable?) {
                // Only a valid address is saved, so while the user types an invalid value the
                // previously stored address stays in viewModel.email.
                if (viewModel.isEmailAddressValid(s?.toString() ?: "")) {
                    viewModel.email = s?.toString() ?: ""
                }
            }
        })
        vb.loginButton.setMData(MainProgressButtonData(requireContext().getString(R.string.sign_in_button)))
        setupObservers()

        vb.loginButton.setOnClickListener {
            val email = vb.loginEmail?.editText?.text?.toString() ?: ""
            val password = vb.loginPassword?.editText?.text?.toString()

            // An invalid email, or a null, empty or whitespace-only password, falls through to the
            // missing-details dialog instead.
            if (viewModel.isEmailAddressValid(email) && !password.isNullOrBlank()) {
                viewModel.login(email, password)
                return@setOnClickListener
            }

            DialogFragment.show(
                this,
                DialogData.loginMissing(requireContext())
            ) {
            }
        }

        vb.loginRegister.setOnClickListener {
            navigateDefault(LoginFragmentDirections.toRegistrationFragment())
        }
        vb.loginForgot.setOnClickListener {
            // takeIf turns an invalid email into null, so forgot-password opens without a usable
            // email.
            val email = vb.loginEmail?.editText?.text?.toString()?.takeIf {
                viewModel.isEmailAddressValid(it)
            }
            navigateDefault(LoginFragmentDirections.toForgotPassword(email = email))
        }
        vb.loginFakeAccount.setOnClickListener {
            viewModel.demo()
        }
    }

    companion object {
        /**
         * Static helper that is given the fragment explicitly; with(fragment) makes its binding
         * and context reachable.
         */
        private fun onLoginStateChanged(fragment: LoginFragment, status: Payload<Boolean>) {
            with(fragment) {
                // Show progress
                vb.loginButton?.setLoading(status is Payload.Loading)
                vb.loginRegister?.isEnabled = !(status is Payload.Loading)
                vb.loginForgot?.isEnabled = !(status is Payload.Loading)
                vb.loginFakeAccount?.isEnabled = !(status is Payload.Loading)

                when (status) {
                    Payload.Loading -> {
                        // KEEP EMPTY, the loading state is handled above
                    }

                    is Payload.Error -> {
                        // Show error
                        DialogFragment.show(
                            fragment,
                            DialogData.loginFailed(requireContext())
                        ) {
                        }
                    }

                    is Payload.Success -> {
                        /*NO-OP*/
                    }
                }
            }
        }
    }
}
