/*
 * Validates a registration form split into personal, address and other sections, builds a
 * registration request from it, and reports the outcome as LiveData of Payload states. The form is
 * kept in the view model, so a screen can save it with persistRegistrationState and restore it
 * from lastRegistrationState. register checks the fields locally first. If a check fails, it
 * returns one error and makes no repository call. Only when every check passes does it fetch the
 * terms and privacy data and then submit the request that constructData builds.
 */
package uk.co.lorvinix.android.ui.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.system.repo.SystemRepository
import uk.co.lorvinix.android.data.user.model.AcceptedLegalDocuments
import uk.co.lorvinix.android.data.user.model.RegisterUserContentData
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOtherData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData
import uk.co.lorvinix.android.utils.error.InvalidEmailException
import uk.co.lorvinix.android.utils.error.MissingAllInfoException
import uk.co.lorvinix.android.utils.error.LorvinixComEmailException
import uk.co.lorvinix.android.utils.error.asApiException

class RegisterViewModel(
    private val userRepository: UserRepository,
    private val systemRepository: SystemRepository
) : ViewModel() {

    /**
     * Starting form: the personal and address sections are editable, and the password is shown in
     * plain text.
     */
    private var currentState: RegistrationState = RegistrationState(
        AccountSectionPersonalData(showPassword = true, canEdit = true),
        AccountSectionAddressData(canEdit = true),
        AccountSectionOtherData()
    )

    private fun constructData(
        personalData: AccountSectionPersonalData,
        addressData: AccountSectionAddressData,
        otherData: AccountSectionOtherData
    ): RegisterUserContentData {
        val legalDocs = AcceptedLegalDocuments(
            Config.latestTermsVersion, Config.latestPrivacyVersion
        )
        val params = RegisterUserContentData(personalData.password, legalDocs).apply {
            name = personalData.name
            email = personalData.email

            address1 = addressData.address1
            address2 = addressData.address2
            postcode = addressData.postalCode
            city = addressData.city
            region = addressData.region
            // A blank country code becomes null and then falls back to the default. For example,
            // "" sends AppCountry.default.code.
            country = addressData.country.code.ifBlank { null } ?: AppCountry.default.code

            // Choosing the system language sends the default app language code and sets the
            // from-device flag to true.
            locale_app = otherData.language.takeIf { !it.isSystem }?.code ?: AppLanguage.default.code
            locale_app_is_from_device = otherData.language.isSystem
        }

        return params
    }

    val lastRegistrationState: RegistrationState
        get() = currentState

    fun persistRegistrationState(
        personalData: AccountSectionPersonalData,
        addressData: AccountSectionAddressData,
        otherData: AccountSectionOtherData
    ) {
        // Replaces all three sections at once, with no merging into the previous state.
        currentState = RegistrationState(personalData, addressData, otherData)
    }

    fun register(
        personalData: AccountSectionPersonalData,
        addressData: AccountSectionAddressData,
        otherData: AccountSectionOtherData
    ): LiveData<Payload<Unit>> {
        // The checks run in order, and the first failure wins.
        if (personalData.email.endsWith("@vendor.example"))
            return liveData { emit(Payload.Error(LorvinixComEmailException())) }

        if (!personalData.emailValid())
            return liveData { emit(Payload.Error(InvalidEmailException())) }

        // A bad password reports the same exception as missing fields, so the user cannot tell the
        // two apart.
        if (!personalData.passwordValid())
            return liveData { emit(Payload.Error(MissingAllInfoException())) }

        if (!personalData.valid() || !addressData.valid() || !otherData.valid())
            return liveData { emit(Payload.Error(MissingAllInfoException())) }

        // The collector sees Loading first, then one Success for each emission of registerUser. If
        // either lookup returns null, the !! throws, and catch turns that into an error payload.
        // constructData runs only after both lookups succeed.
        return flow { userRepository.getLatestTerms()!!; userRepository.getLatestPrivacy()!!; emit(Unit) }
            .flatMapLatest { userRepository.registerUser(constructData(personalData, addressData, otherData)) }
            .map { Unit }
            .map<Unit, Payload<Unit>> { Payload.Success(it) }
            .onStart { emit(Payload.Loading) }
            .catch {
                // asApiException may give null. Then no code matches, and the original throwable
                // is emitted as is.
                val e = it.asApiException()
                when {
                    // An HTTP 400 is reported as an invalid email. Any other failure passes
                    // through unchanged.
                    e?.code() == 400 -> emit(Payload.Error(InvalidEmailException()))
                    else -> emit(Payload.Error(it))
                }
            }
            .asLiveData()
    }
}
