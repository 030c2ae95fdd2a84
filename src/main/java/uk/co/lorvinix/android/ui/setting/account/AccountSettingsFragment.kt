/*
 * Shows the account settings screen, in personal, address, other and password sections, and sends
 * the user's edits to AccountSettingsViewModel. Each emission of the view model's account LiveData
 * sets every section's mData, and saving reads each section's currentData back; when a valid
 * password change is present, a dialog first asks whether to keep the current session. Country and
 * language are picked in a CountrySelectionDialog, and picking a language switches the activity
 * locale at once and rebuilds the section fields. Deleting asks for confirmation, then shows a
 * result dialog, logs out and restarts the app. Save and delete results arrive as Payload values,
 * which drive the button loading state and the result dialogs.
 */
package uk.co.lorvinix.android.ui.setting.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import databinding.FragmentAccountSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.base.updateLocale
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOtherData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPasswordData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData
import uk.co.lorvinix.android.ui.shared.MainProgressButtonData
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment
import uk.co.lorvinix.android.utils.error.ChangePasswordException
import uk.co.lorvinix.android.utils.error.InvalidEmailException
import uk.co.lorvinix.android.utils.error.MissingAllInfoException
import uk.co.lorvinix.android.utils.error.LorvinixComEmailException
import app.ui.util.DisplayUtils

class AccountSettingsFragment : BaseFragment(R.layout.fragment_account_settings) {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding lives in vb from here until onDestroyView clears it, so the methods below
        // use vb? and do nothing when a callback arrives after the view is gone, while the click
        // handlers use vb!! because they only run while the view exists.
        vb = FragmentAccountSettingsBinding.inflate(
            inflater,
            container,
            false
        )
        return vb!!.root
    }

    /**
     * Obtained lazily through Koin on first access, not when the fragment is constructed.
     */
    private val viewModel by viewModel<AccountSettingsViewModel>()
    private var vb: FragmentAccountSettingsBinding? = null

    /**
     * onLanguageSelected changes the activity locale but never writes Config.appLanguage in this
     * code, so the check below undoes that preview whenever the stored language and the displayed
     * one differ on leaving.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // revert to the saved app language if the displayed locale differs from it
        if (AppLanguage.fromCodeOrDeviceDefault(Config.appLanguage).code != context?.resources?.configuration?.locales?.get(0)?.language) {
            activity?.updateLocale(true)
        }
        // Cleared after the locale check, which does not need the binding, so the fragment holds
        // no views once its view is destroyed.
        vb = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb?.apply {
            toolbar.setOnNavButtonClickListener { navController?.navigateUp() }
            btnSave.setContent(getString(R.string.account_save_button))
            btnDelete.mData = MainProgressButtonData(
                text = getString(R.string.account_delete_button),
                buttonTint = R.color.button_delete_background,
                foregroundColor = R.color.button_delete_text,
                id = "deleteButton",
                contentDescription = "",
            )
            // Initial value only; onAccountModelChanged replaces it with the view model's
            // personalData on the first emission.
            personal.mData = AccountSectionPersonalData(showPassword = true, false)

            btnSave.setOnClickListener {
                // The session dialog appears only if the password section both hasData and is
                // valid; for example, with all password fields left empty, hasData is false and
                // the save goes straight to updateAccount(null).
                if ((vb!!.password.currentData.value as AccountSectionPasswordData).let { d -> d.hasData() && d.valid() }) {
                    // Marked not cancelable, so the dialog closes only through a button; a
                    // negative key maps to keepSession = true, and the positive key or any other
                    // key maps to false.
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData(
                            title = getString(R.string.account_password_dialog_title),
                            message = getString(R.string.account_password_dialog_description),
                            buttons = listOf(
                                DialogButtonData.positive(getString(R.string.account_password_dialog_positive)),
                                DialogButtonData.negative(getString(R.string.account_password_dialog_negative)),
                            ),
                            cancelable = false
                        )
                    ) { key -> // the negative button keeps the current session
                        updateAccount(DialogButtonData.keyButtonNegative == key)
                    }
                } else
                    updateAccount(null)
            }

            address.onCountryClicked = {
                showCountryDialog()
            }

            other.onLanguageClicked = {
                showLanguageDialog()
            }

            // Each emission overwrites all four sections, so anything typed into the fields is
            // replaced whenever accountLiveData emits again.
            viewModel.accountLiveData.observe {
                onAccountModelChanged(it)
            }
            btnDelete.setOnClickListener {
                // Skipped when the fragment has no context, and only the positive key goes on to
                // deleteAccount; any other key just closes the dialog.
                context?.let { context ->
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData.deleteAccount(context),
                    ) { key ->
                        if (key == DialogButtonData.keyButtonPositive) {
                            deleteAccount()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called after a locale switch so that text resolved through getString is read again in the
     * new language; address.mData is set back to its own currentData, which rebinds the section
     * with the values already entered, and then each section reinitialises its fields.
     */
    private fun adjustForLanguage() {
        vb?.run {
            toolbar.setTitle(R.string.account_title)
            btnSave.setContent(getString(R.string.account_save_button))
            address.mData = address.currentData.value as AccountSectionAddressData?
            personal.initFields()
            address.initFields()
            other.initFields()
            password.initFields()
        }
    }

    private fun showCountryDialog() {
        // The preselected code is the address section's current country, falling back to
        // AppCountry.current.code when there is no binding, no address data or no country.
        CountrySelectionDialog.show(
            fragmentManager = childFragmentManager,
            options = AppCountry.countries,
            title = getString(R.string.account_address_country_chooser_title),
            selected = vb?.let { (it.address.currentData.value as AccountSectionAddressData?)?.country?.code }
                ?: AppCountry.current.code,
        ) { item ->
            onCountrySelected(item)
        }
    }

    private fun showLanguageDialog() {
        CountrySelectionDialog.show(
            fragmentManager = childFragmentManager,
            options = AppLanguage.languages,
            title = getString(R.string.account_language_chooser_title),
            selected = vb?.let { (it.other.currentData.value as AccountSectionOtherData?)?.language?.code }
                ?: AppLanguage.current.code,
        ) { item ->
            onLanguageSelected(item)
        }
    }

    /**
     * A null item id becomes an empty country code; if the address section has no current data,
     * the copy is null and mData is set to null.
     */
    private fun onCountrySelected(it: BottomSheetActionData) {
        vb?.address?.run {
            mData = (currentData.value as AccountSectionAddressData?)?.copy(
                country = AppCountry(it.id ?: "")
            )
        }
    }

    /**
     * The locale is switched first so that adjustForLanguage resolves its strings in the new
     * language; the other section's language value is updated only afterwards, once its fields
     * have been reinitialised.
     */
    private fun onLanguageSelected(it: BottomSheetActionData) {
        // apply the selected language right away, without restarting
        activity?.updateLocale(
            language = AppLanguage.fromCodeOrDeviceDefault(it.id ?: ""),
            recreate = false
        )
        adjustForLanguage()
        vb?.other?.run {
            mData = (currentData.value as AccountSectionOtherData?)?.copy(
                language = AppLanguage(it.id ?: ""),
            )
        }
    }

    private fun onAccountModelChanged(it: AccountUiModel) {
        vb?.personal?.mData = it.personalData
        vb?.address?.mData = it.addressData
        vb?.other?.mData = it.otherData
        vb?.password?.mData = it.passwordData
        // Both flags come from the model, so the password section and the delete button are hidden
        // for accounts that may not use them.
        vb?.password?.isVisible = it.canChangePassword
        vb?.btnDelete?.isVisible = it.canDeleteAccount
    }

    private fun updateAccount(keepSession: Boolean?) {
        // A null keepSession, from a save without a password change, is sent as keepSession
        // = false, the same as picking the positive button.
        viewModel.update(
            personalData = vb!!.personal.currentData.value as AccountSectionPersonalData,
            addressData = vb!!.address.currentData.value as AccountSectionAddressData,
            otherData = vb!!.other.currentData.value as AccountSectionOtherData,
            passwordData = (vb!!.password.currentData.value as AccountSectionPasswordData).copy(keepSession = keepSession == true),
        ).observe {
            // Every Payload that update emits, loading included, is handled by
            // onUpdateAccountPayload.
            onUpdateAccountPayload(it)
        }
    }

    private fun onUpdateAccountPayload(it: Payload<Unit>) {
        // The save button shows its loading state only while the payload is Loading; Error and
        // Success both clear it.
        vb?.btnSave?.setLoading(it is Payload.Loading, true)
        // Errors map by exception type to specific dialogs, and any type not listed falls through
        // to the generic could-not-be-saved dialog; Loading needs no action beyond the button
        // state.
        when (it) {
            is Payload.Error -> when (it.exception) {
                is ChangePasswordException -> {
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData(
                            title = getString(R.string.error_account_change_password_title),
                            message = getString(R.string.error_account_change_password_message),
                            buttons = listOf(
                                DialogButtonData.positive(getString(R.string.common_button_ok)),
                            )
                        ),
                    )
                }

                is MissingAllInfoException -> {
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData.missingAllInfo(requireContext()),
                    )
                }

                is InvalidEmailException -> {
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData.invalidEmail(requireContext()),
                    )
                }

                is LorvinixComEmailException -> {
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData.invalidEmailLorvinix(requireContext()),
                    )
                }

                else -> {
                    DialogFragment.show(
                        this@AccountSettingsFragment,
                        DialogData(
                            title = getString(R.string.error_account_could_not_be_saved_title),
                            message = getString(R.string.error_account_could_not_be_saved_message),
                            buttons = listOf(
                                DialogButtonData.positive(getString(R.string.common_button_ok)),
                            )
                        ),
                    )
                }
            }

            Payload.Loading -> {}
            is Payload.Success -> {
                // The dialog callback navigates up, so the screen closes only after the user
                // dismisses the success dialog.
                DialogFragment.show(
                    this@AccountSettingsFragment,
                    DialogData(
                        title = getString(R.string.account_changed_title),
                        message = getString(R.string.account_changed_message),
                        buttons = listOf(
                            DialogButtonData.positive(getString(R.string.common_button_ok)),
                        )
                    ),
                ) {
                    navController?.navigateUp()
                }
            }
        }
    }

    /**
     * On success the app is restarted through DisplayUtils, provided the activity is still
     * attached; on failure a generic error dialog is shown and the user stays on this screen.
     */
    private fun logout() {
        viewModel.logout().observe { success ->
            if (success) {
                activity?.let { DisplayUtils.restartApp(it) }
            } else {
                DialogFragment.show(this, DialogData.genericError(requireContext()))
            }
        }
    }

    private fun deleteAccount() {
        viewModel.deleteAccount().observe {
            // Here the delete button, not the save button, shows the loading state, cleared again
            // by either result.
            vb?.btnDelete?.setLoading(it is Payload.Loading, true)
            when (it) {
                is Payload.Error -> DialogFragment.show(
                    this,
                    DialogData.genericError(requireContext())
                )

                Payload.Loading -> Unit
                is Payload.Success -> DialogFragment.show(
                    this,
                    DialogData.accountDeleted(requireContext())
                ) {
                    // Logout waits for the account-deleted dialog's callback, so the app restart
                    // happens only after the user dismisses it.
                    logout()
                }
            }
        }
    }
}
