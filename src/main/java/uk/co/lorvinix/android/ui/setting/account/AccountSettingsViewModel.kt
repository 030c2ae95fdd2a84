/*
 * Backs the account settings screen by turning each non-null locally stored user into an
 * AccountUiModel, which it holds in a StateFlow and also exposes as LiveData. update compares the
 * submitted sections against that model and then makes no call, a language-only update, or a
 * profile update with an optional password change. It reports progress as Payload values: Loading,
 * then Success or Error. deleteAccount wraps a repository call and logout wraps the logout
 * control, each returning LiveData. update reads uiModel.value, so its decisions depend on the
 * latest user the collector has seen.
 */
package uk.co.lorvinix.android.ui.setting.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import uk.co.lorvinix.android.data.database.AppCountry
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.LogoutControl
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.user.model.UpdateUserContentData
import uk.co.lorvinix.android.data.user.repo.UserRepository
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionAddressData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionOtherData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPasswordData
import uk.co.lorvinix.android.ui.setting.account.sections.AccountSectionPersonalData
import uk.co.lorvinix.android.utils.error.ChangePasswordException
import uk.co.lorvinix.android.utils.error.InvalidEmailException
import uk.co.lorvinix.android.utils.error.MissingAllInfoException
import uk.co.lorvinix.android.utils.error.LorvinixComEmailException
import uk.co.lorvinix.android.utils.error.asApiException
import uk.co.lorvinix.android.utils.logw

class AccountSettingsViewModel(
	private val userRepository: UserRepository,
	private val logout: LogoutControl,
) : ViewModel() {

	/**
	 * Holds a default AccountUiModel until the first stored user arrives, and update compares
	 * against whatever it holds at call time.
	 */
	val uiModel = MutableStateFlow(AccountUiModel())

	val accountLiveData = uiModel.asLiveData()

	init {
		// Null users are filtered out, so a missing user leaves the previous model in place.
		// Collection runs in viewModelScope until the ViewModel is cleared.
		userRepository.getUserLocally()
			.filterNotNull()
			.onEach { user ->
				val canEdit = user.can_change == true
				val personalData = AccountSectionPersonalData(
					showPassword = false,
					canEdit = canEdit,
					name = user.name.orEmpty(),
					email = user.email.orEmpty()
				)
				val addressData = AccountSectionAddressData(
					address1 = user.address1.orEmpty(),
					address2 = user.address2.orEmpty(),
					postalCode = user.postcode.orEmpty(),
					city = user.city.orEmpty(),
					region = user.region.orEmpty(),
					country = AppCountry(user.country.orEmpty()),
					canEdit = canEdit
				)
				val otherData = AccountSectionOtherData(
					language = AppLanguage.fromCodeOrDeviceEmpty(
						Config.appLanguage.takeIf { it.isNotBlank() } ?: ""
					)
				)
				val newModel = AccountUiModel(
					personalData = personalData,
					addressData = addressData,
					otherData = otherData,
					canEditProfile = canEdit,
					canChangePassword = canEdit,
					canDeleteAccount = canEdit,
				)
				uiModel.value = newModel
			}
			.launchIn(viewModelScope)
	}

	/**
	 * Builds the full profile payload. A blank country code falls back to AppCountry.default.code.
	 * A system language sends AppLanguage.default.code with locale_app_is_from_device true, while
	 * an explicit choice sends its own code with false.
	 */
	private fun constructData(
		personalData: AccountSectionPersonalData,
		addressData: AccountSectionAddressData,
		otherData: AccountSectionOtherData,
	): UpdateUserContentData {
		return UpdateUserContentData(
			name = personalData.name,
			email = personalData.email,
			address1 = addressData.address1,
			address2 = addressData.address2,
			postcode = addressData.postalCode,
			city = addressData.city,
			region = addressData.region,
			country = addressData.country.code.takeIf { it.isNotBlank() } ?: AppCountry.default.code,
			locale_app = otherData.language.takeIf { !it.isSystem }?.code ?: AppLanguage.default.code,
			locale_app_is_from_device = otherData.language.isSystem
		)
	}

	/**
	 * Sends only the language fields, for users whose profile can't be edited.
	 */
	private fun constructLanguageUpdateData(
		otherData: AccountSectionOtherData,
	): UpdateUserContentData {
		return UpdateUserContentData(
			locale_app = otherData.language.takeIf { !it.isSystem }?.code ?: AppLanguage.default.code,
			locale_app_is_from_device = otherData.language.isSystem
		)
	}

	/**
	 * The block runs once the result is observed. Any exception from deleteUser becomes an Error
	 * payload instead of propagating.
	 */
	fun deleteAccount(): LiveData<Payload<Unit>> = liveData {
		emit(Payload.Loading)
		try {
			userRepository.deleteUser()
			emit(Payload.Success(Unit))
		} catch (e: Exception) {
			emit(Payload.Error(e))
		}
	}

	/**
	 * Errors from the logout flow are logged and turned into a single false emission.
	 */
	fun logout(): LiveData<Boolean> = logout.logout().catch {
		logw("Error while logging out", it)
		emit(false)
	}.asLiveData()

	fun update(
		personalData: AccountSectionPersonalData,
		addressData: AccountSectionAddressData,
		otherData: AccountSectionOtherData,
		passwordData: AccountSectionPasswordData,
	): LiveData<Payload<Unit>> {
		// Uses data-class equality on all three sections. When nothing differs and no password was
		// entered, update returns Success without calling the repository.
		val profileChanged = !(personalData == uiModel.value.personalData &&
				addressData == uiModel.value.addressData &&
				otherData == uiModel.value.otherData)
		if (!profileChanged && !passwordData.hasData()) return liveData { emit(Payload.Success(Unit)) }

		// Users who can't edit may still change the language, and invalid otherData gives a
		// generic error.
		return if (!uiModel.value.canEditProfile) {
			if (otherData.valid()) {
				userRepository.updateUser(constructLanguageUpdateData(otherData))
					.map<Unit, Payload<Unit>> { Payload.Success(it) }
					.onStart { emit(Payload.Loading) }
					.catch { emit(Payload.Error(it)) }
					.asLiveData()
			} else liveData { emit(Payload.Error(Throwable("Can't update profile"))) }
		} else {
			// An email on this fixed domain is rejected only when it differs from the current one,
			// so an existing address there still passes.
			if (personalData.email.endsWith("@company.example") && personalData.email != uiModel.value.personalData.email) {
				liveData { emit(Payload.Error(LorvinixComEmailException())) }
			} else if (!personalData.emailValid()) {
				liveData { emit(Payload.Error(InvalidEmailException())) }
			} else if (personalData.valid() && addressData.valid() && otherData.valid()) {
				val changePasswordFlow = if (passwordData.hasData()) {
					if (!passwordData.valid()) {
						// Returns straight from update, so neither the password change nor the
						// profile update is requested.
						return liveData { emit(Payload.Error(ChangePasswordException())) }
					}
					userRepository.changePassword(
						currentPassword = passwordData.currentPassword,
						newPassword = passwordData.newPassword,
						keepSession = passwordData.keepSession
					).catch {
						// An HTTP 400 from the password change becomes ChangePasswordException,
						// and other errors are rethrown to the outer catch.
						val apiException = it.asApiException()
						if (apiException?.code() == 400) throw ChangePasswordException() else throw it
					}
				} else flowOf(Unit)
				val updateUserFlow = if (profileChanged) {
					userRepository.updateUser(
						constructData(
							personalData = personalData,
							addressData = addressData,
							otherData = otherData
						)
					)
				} else flowOf(Unit)

				// combine emits only after both flows have emitted once, and a skipped operation
				// uses flowOf(Unit) so combine still fires. A failure in either flow ends as one
				// Error payload.
				updateUserFlow.combine(changePasswordFlow) { _, _ -> }
					.map<Unit, Payload<Unit>> { Payload.Success(it) }
					.onStart { emit(Payload.Loading) }
					.catch { emit(Payload.Error(it)) }
					.asLiveData()
			} else liveData { emit(Payload.Error(MissingAllInfoException())) }
		}

	}
}
