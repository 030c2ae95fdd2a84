package uk.co.lorvinix.android.ui.registration

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import ui.binding.RegistrationBinding
import androidx.core.content.res.ResourcesCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.base.updateLocale
import uk.co.lorvinix.android.ui.setting.WebViewDataType
import uk.co.lorvinix.android.ui.setting.account.CountrySelectionDialog
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.utils.CustomTypefaceSpan
import uk.co.lorvinix.android.utils.error.InvalidEmailException
import uk.co.lorvinix.android.utils.error.MissingAllInfoException
import uk.co.lorvinix.android.utils.error.TermsOfUseInvalidException
import uk.co.lorvinix.android.utils.error.LorvinixComEmailException

class RegistrationFragment : BaseFragment(R.layout.registration) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a null-safe
     * call except where the view is known to exist.
     */
    private var viewBinding: RegistrationBinding? = null
    /**
     * Outlives the view, so it keeps the form entries between view recreations through
     * lastRegistrationState and persistRegistrationState.
     */
    private val viewModel: RegisterViewModel by viewModel()

    override fun hideBottomView(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated here and bound by hand so that the binding can be kept in
        // viewBinding for the other methods to use.
        val binding = RegistrationBinding.bind(inflater.inflate(R.layout.registration, container, false))
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            toolbar.setOnNavButtonClickListener {
                navController?.navigateUp()
            }
        }

        // Restores the state stored by onDestroyView, so the three sections show what was entered
        // before the view was last destroyed, for example after navigating to a web view and back.
        val existingRegistrationState = viewModel.lastRegistrationState
        viewBinding?.progressButton?.setContent(getString(R.string.register))
        viewBinding?.personal?.mData = existingRegistrationState.personalData
        viewBinding?.address?.mData = existingRegistrationState.addressData
        viewBinding?.other?.mData = existingRegistrationState.otherData

        viewBinding?.progressButton?.setOnClickListener {
            // Account creation runs only when both boxes are ticked; otherwise a single-button
            // dialog names the first missing agreement.
            when (val checkboxStatus = getCheckboxStatus()) {
                RegistrationCheckboxStatus.ALL_CHECKED -> createAccount()
                RegistrationCheckboxStatus.TERMS_MISSING,
                RegistrationCheckboxStatus.PRIVACY_MISSING -> {
                    // Terms are checked first, so with both boxes unticked the dialog uses the
                    // terms strings.
                    val isTermsMissing = checkboxStatus == RegistrationCheckboxStatus.TERMS_MISSING
                    val title = getString(if (isTermsMissing) R.string.registration_terms_invalid_title else R.string.registration_privacy_required_title)
                    val info = getString(
                        if (isTermsMissing) R.string.registration_terms_invalid_text
                        else R.string.authentication_pleasePrivacy_message
                    )
                    DialogFragment.show(
                        this,
                        DialogData(title, info, listOf(DialogButtonData.positive(getString(R.string.ok))))
                    )
                }
            }
        }

        viewBinding?.address?.onCountryClicked = {
            CountrySelectionDialog.show(
                fragmentManager = childFragmentManager,
                options = AppCountry.countries,
                title = getString(R.string.country),
                selected = viewBinding?.address?.currentData?.value?.country?.code ?: AppCountry.current.code
            ) {
                viewBinding?.address?.run {
                    // Replaces only the country in a copy of the current address data; a null
                    // option id becomes an empty code, and if there is no current data, mData is
                    // set to null.
                    mData = currentData.value?.copy(
                        country = AppCountry(it.id ?: "")
                    )
                }
            }
        }

        viewBinding?.other?.onLanguageClicked = {
            CountrySelectionDialog.show(
                fragmentManager = childFragmentManager,
                options = AppLanguage.languages,
                title = getString(R.string.language),
                selected = viewBinding?.other?.currentData?.value?.language?.code ?: AppLanguage.current.code
            ) { language ->
                activity?.run {
                    // Applies the chosen language to the activity before adjustForLanguage runs,
                    // so the strings fetched again there come from the newly set locale.
                    updateLocale(false, AppLanguage.fromCodeOrDeviceDefault(language.id ?: ""))
                }
                // Re-renders the texts before the new language is written into the other section's
                // data.
                adjustForLanguage()
                viewBinding?.other?.run {
                    mData = currentData.value?.copy(
                        language = AppLanguage(language.id ?: "")
                    )
                }
            }
        }

        // make terms and privacy clickable
        viewBinding?.termsText?.setOnClickListener {
            // Both texts also open their documents on click, in addition to the highlighting set
            // up by setupTerms and setupPrivacy.
            openTerms()
        }

        viewBinding?.privacyText?.setOnClickListener {
            openPrivacy()
        }

        // Runs on each view creation and again from adjustForLanguage after a language change.
        setupTerms()
        setupPrivacy()
    }

    private fun adjustForLanguage() {
        // Every visible string that comes from resources is set again here, because the locale has
        // changed since the view was first built.
        viewBinding?.toolbar?.setTitle(R.string.registration_account_title)
        viewBinding?.progressButton?.setContent(getString(R.string.register))
        viewBinding?.address?.run {
            // Reassigns the address section's own current data to mData, so that section is set up
            // again with the data it already holds.
            mData = this.currentData.value
        }
        viewBinding?.personal?.initFields()
        viewBinding?.address?.initFields()
        viewBinding?.other?.initFields()
        setupTerms()
        setupPrivacy()
    }

    private fun openPrivacy() {
        // Opens the latest privacy text in the web view, in the language chosen in the form rather
        // than the app's current one.
        navigateDefault(
            RegistrationFragmentDirections.toWebViewFragment(
                title = getString(R.string.settings_privacyPolicy),
                type = WebViewDataType.LATEST_PRIVACY,
                languageOverride = (viewBinding?.other?.currentData?.value?.language?.code ?: "").let { s ->
                    AppLanguage.fromCodeOrDeviceDefault(s).code
                }
            )
        )
    }

    private fun openTerms() {
        navigateDefault(
            RegistrationFragmentDirections.toWebViewFragment(
                title = getString(R.string.settings_terms),
                type = WebViewDataType.LATEST_TERMS,
                languageOverride = (viewBinding?.other?.currentData?.value?.language?.code ?: "").let { s ->
                    AppLanguage.fromCodeOrDeviceDefault(s).code
                }
            )
        )
    }

    private fun setupPrivacy() {
        setupTextViewWithHighlightedKeyword(
            viewBinding?.privacyText,
            R.string.registration_privacy_text,
            R.string.registration_privacy_text_pre_process
        )
    }

    private fun setupTerms() {
        setupTextViewWithHighlightedKeyword(
            viewBinding?.termsText,
            R.string.registration_terms_text,
            R.string.registration_terms_text_pre_process
        )
    }

    private fun setupTextViewWithHighlightedKeyword(textView: TextView?, @StringRes text: Int, @StringRes textWithAst: Int) {
        val keywordInfo = getString(text)
        val preProcessedText = getString(textWithAst)
        val startIndex = keywordInfo.indexOf(preProcessedText)
        val endIndex = startIndex + preProcessedText.length

        // When the keyword is not found, indexOf returns -1 and the TextView keeps whatever text
        // it already had; the end index is then unused.
        if (startIndex >= 0) {

            val typeface = ResourcesCompat.getFont(requireContext(), R.font.montserrat_semibold)!!
            val customTypefaceSpan = CustomTypefaceSpan("", typeface)
            val spannableString = SpannableString(keywordInfo)
            spannableString.setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(customTypefaceSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The link movement method is set together with the styled text; the clicks themselves
            // are handled by the listeners set in onViewCreated.
            textView?.movementMethod = LinkMovementMethod.getInstance()
            textView?.text = spannableString
        }
    }

    private fun createAccount() {
        // This is only reached from the register button's click listener, while the view and its
        // binding exist.
        val personal = viewBinding!!.personal.currentData.value
        val address = viewBinding!!.address.currentData.value
        val other = viewBinding!!.other.currentData.value
        // Every payload emitted by the registration call passes through this observer.
        viewModel.register(personal, address, other).observe {
            // The button shows its loading state only while the payload is Loading, and leaves it
            // on both Error and Success.
            viewBinding?.progressButton?.setLoading(it is Payload.Loading, true)
            when (it) {
                is Payload.Error -> {
                    // Each known validation exception maps to its own dialog; any other error
                    // shows the generic registration error dialog.
                    when (it.exception) {
                        is MissingAllInfoException -> {
                            DialogFragment.show(
                                this,
                                DialogData(
                                    getString(R.string.registration_information_title),
                                    getString(R.string.registration_information_text),
                                    listOf(DialogButtonData.positive(getString(R.string.ok)))
                                )
                            )
                        }
                        is InvalidEmailException -> {
                            DialogFragment.show(this, DialogData.invalidEmail(requireContext()))
                        }
                        is LorvinixComEmailException -> {
                            DialogFragment.show(this, DialogData.invalidEmailLorvinix(requireContext()))
                        }
                        is TermsOfUseInvalidException -> {
                            DialogFragment.show(
                                this,
                                DialogData(
                                    getString(R.string.registration_terms_invalid_title),
                                    getString(R.string.registration_terms_invalid_text),
                                    listOf(DialogButtonData.positive(getString(R.string.ok)))
                                )
                            )
                        }
                        else -> {
                            DialogFragment.show(
                                this,
                                DialogData(
                                    getString(R.string.registration_error_title),
                                    getString(R.string.registration_error_text),
                                    listOf(DialogButtonData.positive(getString(R.string.ok)))
                                )
                            )
                        }
                    }
                }
                // Loading and Success need nothing beyond the button state set above.
                Payload.Loading -> {
                }
                is Payload.Success -> {
                }
            }
        }
    }

    private fun getCheckboxStatus(): RegistrationCheckboxStatus {
        // A null isChecked, as when the binding is gone, counts as not ticked, the same as false.
        val isTermsMissing = when (viewBinding?.termsCheckBox?.isChecked) {
            true -> false
            else -> true
        }
        return when {
            isTermsMissing -> RegistrationCheckboxStatus.TERMS_MISSING
            // Privacy is only checked once the terms box is ticked, so ALL_CHECKED means both
            // boxes are ticked.
            viewBinding?.privacyCheckBox?.isChecked != true -> RegistrationCheckboxStatus.PRIVACY_MISSING
            else -> RegistrationCheckboxStatus.ALL_CHECKED
        }
    }

    override fun onDestroyView() {
        // Saves the sections' current data into the view model while the binding still exists,
        // since the binding is cleared right after.
        viewModel.persistRegistrationState(
            personalData = viewBinding!!.personal.currentData.value,
            addressData = viewBinding!!.address.currentData.value,
            otherData = viewBinding!!.other.currentData.value
        )
        // Calls updateLocale on the activity with its default arguments when leaving this screen,
        // after any language changes made here through the language picker.
        activity?.run { updateLocale() }
        super.onDestroyView()
        // Dropping the binding after super.onDestroyView means the fragment holds no view
        // references between view lifecycles.
        viewBinding = null
    }
}
