package uk.co.lorvinix.android.data.database

import android.content.Context
import androidx.core.content.edit
import app.restart.AppContextHolder
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import org.threeten.bp.Duration
import prefstore.PrefStore
import uk.co.lorvinix.android.net.ApiEnvironment

/**
 * App configuration settings and user preferences.
 * 
 * Manages different types of app data:
 * - **Secure user data**: Encrypted preferences for auth tokens, user settings
 * - **Secure app data**: Encrypted preferences for app settings
 * - **Legacy data**: Migration support from older app versions
 */
object Config {
    
    // region Feature Flags
    
    /** Feature flag: enable system activation support */
    const val systemActivationEnabled = true
    
    /** Feature flag: enable boiler mode controls */
    const val boilerModesEnabled = true
    
    /** Feature flag: enable actuator testing features */
    const val actuatorTestsEnabled = true
    
    // endregion
    
    // region Storage Instances
    
    /** Tutorial state preferences */
    private val tutorialPrefs = PrefStore(
        AppContextHolder.context.getSharedPreferences("tutorial_prefs", Context.MODE_PRIVATE),
    )
    
    /** Encrypted user preferences (authentication, user settings) */
    private val secureSharedDataUser by lazy { createSecureSharedDataUser() }
    
    /** Encrypted app preferences (app-specific settings) */
    private val secureSharedDataApp by lazy { createSecureSharedDataApp() }
    
    // endregion
    
    // region User Data - Authentication & Identity
    
    /** User's authentication token */
    var token: String
        get() = secureSharedDataUser.getString(keyToken, "") ?: ""
        set(value) = secureSharedDataUser.prefs.edit(commit = true) { putString(keyToken, value) }
    
    /** User's refresh token for token renewal */
    var refreshToken: String
        get() = secureSharedDataUser.getString(keyRefreshToken, "") ?: ""
        set(value) = secureSharedDataUser.prefs.edit(commit = true) { putString(keyRefreshToken, value) }
    
    /** User's email address */
    var email: String
        get() = secureSharedDataUser.getString(keyEmail, "") ?: ""
        set(value) {
            // Token, refresh token and the version fields commit synchronously. This setter and
            // the others use the store's own put methods.
            secureSharedDataUser.putString(keyEmail to value)
        }
    
    /** User's push notification token */
    var pushToken: String
        get() = secureSharedDataUser.getString(keyPushToken, "") ?: ""
        set(value) {
            secureSharedDataUser.putString(keyPushToken to value)
        }
    
    /** Whether user's email has been verified */
    var isEmailVerified: Boolean
        get() = secureSharedDataUser.getBoolean(keyEmailVerified, true)
        set(value) {
            secureSharedDataUser.putBoolean(keyEmailVerified to value)
        }
    
    // endregion
    
    // region User Data - System Selection
    
    /** Currently selected system ID; an empty stored value counts as none */
    var currentSelectedSystemId: String?
        get() = secureSharedDataUser.getString(keySelectedSystemId, null).takeUnless { it.isNullOrEmpty() }
        set(value) {
            // A null value is ignored, so this setter can never clear the selection. An empty
            // stored string reads back as null.
            if (value != null) {
                secureSharedDataUser.putString(keySelectedSystemId to value)
            }
        }
    
    // endregion
    
    // region User Data - Settings
    
    /** User's preferred language code */
    var appLanguage: String
        get() = secureSharedDataUser.getString(keyAppLanguage, "") ?: ""
        set(value) {
            secureSharedDataUser.putString(keyAppLanguage to value)
        }
    
    /** User's preferred country code */
    var appCountry: String
        get() = secureSharedDataUser.getString(keyAppCountry, AppCountry.default.code)
            ?: AppCountry.default.code
        set(value) {
            secureSharedDataUser.putString(keyAppCountry to value)
        }
    
    /** Whether to show error messages to user */
    var settingErrorMessages: Boolean
        get() = secureSharedDataUser.getBoolean(keySettingErrorMessages, true)
        set(value) {
            secureSharedDataUser.putBoolean(keySettingErrorMessages to value)
        }
    
    /** Whether to show informational messages to user */
    var settingInfoMessages: Boolean
        get() = secureSharedDataUser.getBoolean(keySettingInfoMessages, true)
        set(value) {
            secureSharedDataUser.putBoolean(keySettingInfoMessages to value)
        }
    
    /** Development mode toggle */
    var devMode: Boolean?
        get() = null
        set(value) {
            // Reads always return null. Writes go to app storage, and null removes the key instead
            // of storing false.
            when(value) {
                null -> {
                    secureSharedDataApp.remove(keyDevMode)
                }
                else -> {
                    secureSharedDataApp.putBoolean(keyDevMode to value)
                }
            }
        }
    
    /** Ultegra demo mode toggle */
    var ultegraDemoMode: Boolean
        get() = isDemoMode
        set(value) {
            // The getter returns isDemoMode, which is derived from the token, so this stored flag
            // is not what reads return.
            secureSharedDataApp.putBoolean(keyUltegraDemoMode to value)
        }
    
    /** Latest privacy policy version */
    var latestPrivacyVersion: String
        get() = secureSharedDataUser.getString(keyLatestPrivacyVersion, "") ?: ""
        set(value) = secureSharedDataUser.prefs.edit(commit = true) { putString(keyLatestPrivacyVersion, value) }
    
    /** User's accepted privacy policy version */
    var acceptedPrivacyVersion: String
        get() = secureSharedDataUser.getString(keyPrivacyVersion, "") ?: ""
        set(value) = secureSharedDataUser.prefs.edit(commit = true) { putString(keyPrivacyVersion, value) }
    
    /** Latest terms and conditions version */
    var latestTermsVersion: String
        get() = secureSharedDataUser.getString(keyLatestTermsVersion, "") ?: ""
        set(value) = secureSharedDataUser.prefs.edit(commit = true) { putString(keyLatestTermsVersion, value) }
    
    /** User's accepted terms and conditions version */
    var acceptedTermsVersion: String
        get() = secureSharedDataUser.getString(keyTermsVersion, "") ?: ""
        set(value) = secureSharedDataUser.prefs.edit(commit = true) { putString(keyTermsVersion, value) }
    
    /** Whether user needs to accept terms and conditions */
    var needsToAcceptTerms: Boolean
        get() = secureSharedDataUser.getBoolean(keyTermsNeedsAcceptance, false)
        set(value) {
            secureSharedDataUser.putBoolean(keyTermsNeedsAcceptance to value)
        }
    
    /** Whether user needs to accept privacy policy */
    var needsToAcceptPrivacy: Boolean
        get() = secureSharedDataUser.getBoolean(keyPrivacyNeedsAcceptance, false)
        set(value) {
            secureSharedDataUser.putBoolean(keyPrivacyNeedsAcceptance to value)
        }
    
    // endregion
    
    // region User Data - App State
    
    /** Whether user has been asked for notification permission */
    var askedForNotificationsPermission: Boolean
        get() = secureSharedDataApp.getBoolean(keyDidAskForPushNotifications, false)
        set(value) {
            secureSharedDataApp.putBoolean(keyDidAskForPushNotifications to value)
        }
    
    // endregion
    
    // region User Data - Comfort Settings
    
    /** User's preferred comfort temperature setting, stored as raw double bits */
    var comfortSettingTemp: Float
        get() = if (secureSharedDataUser.contains(keyComfortTemp)) {
            // The stored value is read as a Long and its bits are reinterpreted as a Double, then
            // narrowed to Float.
            Double.fromBits(
                secureSharedDataUser.getLong(keyComfortTemp, 22.0.toRawBits()),
            )
        } else {
            // With no stored key the comfort temperature defaults to 22.0.
            22.0
        }.toFloat()
        set(value) {
            secureSharedDataUser.putLong(keyComfortTemp to value.toDouble().toRawBits())
        }
    
    /** User's preferred comfort duration setting */
    var comfortSettingDuration: Duration
        get() = Duration.ofSeconds(
            secureSharedDataUser.getLong(
                keyComfortDuration,
                Duration.ofHours(3).seconds,
            ),
        )
        set(value) {
            // Stored as whole seconds, so any sub-second part is dropped. Unset reads as 3 hours,
            // or 10800 seconds.
            secureSharedDataUser.putLong(keyComfortDuration to value.seconds)
        }
    
    // endregion
    
    // region User Data - Eco Settings
    
    /** User's preferred eco temperature setting, stored as raw double bits */
    var ecoSettingTemp: Float
        get() = if (secureSharedDataUser.contains(keyEcoTemp)) {
            // The stored value is read as a Long and its bits are reinterpreted as a Double, then
            // narrowed to Float.
            Double.fromBits(
                secureSharedDataUser.getLong(keyEcoTemp, 10.0.toRawBits()),
            )
        } else {
            // With no stored key the eco temperature defaults to 10.0.
            10.0
        }.toFloat()
        set(value) {
            secureSharedDataUser.putLong(keyEcoTemp to value.toDouble().toRawBits())
        }
    
    /** User's preferred eco duration setting */
    var ecoSettingDuration: Duration
        get() = Duration.ofSeconds(
            secureSharedDataUser.getLong(
                keyEcoDuration,
                Duration.ofHours(3).seconds,
            ),
        )
        set(value) {
            // Stored as whole seconds, so any sub-second part is dropped. Unset reads as 3 hours,
            // or 10800 seconds.
            secureSharedDataUser.putLong(keyEcoDuration to value.seconds)
        }
    
    // endregion
    
    // region User Data - User Settings Snapshot
    
    /** Whether current user settings allow use of the remote API */
    val canUseRemote: Boolean
        get() = token.isNotBlank() && !isDemoMode && !isSupportMode
    
    // endregion
    
    // region Migration
    
    /**
     * Runs all necessary migrations to update stored data.
     */
    fun migrate() {
        // Each step acts only when its legacy keys are present and then removes them, so repeated
        // calls after the first run do nothing.
        migrateFromV2()
        migrateToAppPreferences()
    }
    
    /** Whether a stored token exists without a refresh token */
    val shouldMigrateToken: Boolean
        get() = email.isNotBlank() && token.isNotBlank() && refreshToken.isBlank()
    
    /**
     * Migrates data from the V2 app storage.
     * 
     * Transfers the token to the new secure storage if none is stored yet,
     * then removes the old preference file and database.
     */
    private fun migrateFromV2() {
        val context = AppContextHolder.context
        // Legacy storage from the V2 app lives in the unencrypted "sharedPref" file.
        val legacyPrefs = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
        
        // Check if legacy data exists
        if (legacyPrefs.contains("token")) {
            // Transfer token to new storage
            if (token.isBlank()) {
                // An existing secure token takes precedence, and the legacy token only fills a
                // blank one.
                token = legacyPrefs.getString("token", "") ?: ""
            }
            
            // Clean up legacy data
            legacyPrefs.edit().clear().commit()
            // The legacy "token" key is cleared first, so this block won't run again even if the
            // deletes fail.
            context.deleteSharedPreferences("sharedPref")
            context.deleteDatabase("confort.db")
        }
    }

    /**
     * Moves the dev mode setting from the user storage to the app storage and
     * replaces a stored environment with the production environment.
     */
    private fun migrateToAppPreferences() {
        // The value is read before removal. The devMode setter writes it to app storage, so it
        // outlives logout.
        if (secureSharedDataUser.contains(keyDevMode)) {
            devMode = secureSharedDataUser.getBoolean(keyDevMode, false)
            secureSharedDataUser.remove(keyDevMode)
        }
        if (secureSharedDataUser.contains(keyApiEnvironment)) {
            // Whatever environment was stored, it is replaced by PRODUCTION in app storage.
            environment = ApiEnvironment.PRODUCTION
            secureSharedDataUser.remove(keyApiEnvironment)
        }
    }
    
    /**
     * Creates encrypted preferences for shared app data.
     * 
     * @return Configured PrefStore with encrypted storage
     */
    private fun createSecureSharedDataApp(): PrefStore {
        val context = AppContextHolder.context
        // Each encrypted store builds its own master key from the same MasterKey.Builder configuration.
        val masterKey = MasterKey.Builder(context).run {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            build()
        }
        
        // This uses a file separate from the user store, so logout leaves these app settings in
        // place.
        return PrefStore(EncryptedSharedPreferences.create(context, "shared_prefs_app", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM))
    }
    
    /**
     * Creates encrypted preferences for user-specific data
     * like authentication tokens, preferences, and personal settings.
     * 
     * @return Configured PrefStore with encrypted storage
     */
    private fun createSecureSharedDataUser(): PrefStore {
        val context = AppContextHolder.context
        val masterKey = MasterKey.Builder(context).run {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            build()
        }
        
        // This file holds everything that logout clears.
        return PrefStore(EncryptedSharedPreferences.create(context, "shared_prefs_user", masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM))
    }
    
    // endregion
    
    // region Support Mode Configuration
    
    /** Support mode flag (currently disabled) */
    val isSupportMode: Boolean
        get() = false
    
    // endregion
    
    // region Demo Mode
    
    /** Whether app is in demo mode (using demo token) */
    val isDemoMode: Boolean
        get() = token == "demo"
    
    // endregion
    
    // region Logout
    
    /**
     * Clears all user data and preferences.
     * 
     * Removes all stored user information including authentication tokens,
     * preferences, and personal settings.
     */
    fun logout() {
        // Only user storage is cleared. App storage (dev mode, demo flag, environment,
        // notification prompt) and the tutorial flags are kept.
        secureSharedDataUser.edit { clear() }
    }
    
    // endregion
    
    // region Coachmarks
    
    /**
     * Clears cached coachmark state.
     * 
     * Resets tutorial tracking to allow coachmarks to show again.
     */
    fun clearCoachmarks() {
        // Every "shown_" flag is removed, so isTutorialShown returns false for all ids afterwards.
        tutorialPrefs.edit { clear() }
    }
    
    // endregion
    
    // region Environment Configuration
     /**
     * API environment configuration.
     * 
     * @return Current environment, always PRODUCTION
     */
    var environment: ApiEnvironment?
        get() = ApiEnvironment.PRODUCTION
        set(value) {
            when(value) {
                // Reads ignore the stored value and always return PRODUCTION. Null removes the
                // key, and anything else stores the enum name.
                null -> secureSharedDataApp.remove(keyApiEnvironment)
                else -> secureSharedDataApp.putString(keyApiEnvironment to value.name)
            }
        }
    
    // endregion
    
    // region Tutorial Management
    
    /**
     * Checks if a specific tutorial has been shown to the user.
     * 
     * @param id The unique identifier of the tutorial to check
     * @return true if the tutorial has been shown, false otherwise
     */
    fun isTutorialShown(id: String) = tutorialPrefs.getBoolean("shown_$id", false)
    
    /**
     * Marks a specific tutorial as shown to the user.
     * 
     * @param id The unique identifier of the tutorial to mark as shown
     */
    fun setTutorialShown(id: String) = tutorialPrefs.putBoolean("shown_$id" to true)
    
    // endregion
    
    // region Preference Keys - Authentication & Identity
    
    private const val keyToken = "prefs.key.token"
    /**
     * These strings are the persisted keys. Changing one leaves values saved under the old key
     * unreadable.
     */
    private const val keyRefreshToken = "prefs.key.refreshToken"
    private const val keyEmail = "prefs.key.email"
    private const val keyPushToken = "prefs.key.pushToken"
    private const val keyEmailVerified = "prefs.key.email.verified"
    
    // endregion
    
    // region Preference Keys - System Selection
    
    private const val keySelectedSystemId = "prefs.key.selected.system.id"
    
    // endregion
    
    // region Preference Keys - Settings
    
    private const val keyAppLanguage = "prefs.key.setting.appLanguage"
    private const val keyAppCountry = "prefs.key.setting.appCountry"
    private const val keySettingErrorMessages = "prefs.key.setting.errorMessages"
    private const val keySettingInfoMessages = "prefs.key.setting.infoMessages"
    /**
     * keyDevMode and keyApiEnvironment are checked in user storage by migration but written to app
     * storage.
     */
    private const val keyDevMode = "prefs.key.setting.devMode"
    private const val keyUltegraDemoMode = "prefs.key.setting.ultegraDemo"
    private const val keyApiEnvironment = "prefs.key.setting.environment"
    private const val keyLatestPrivacyVersion = "prefs.key.setting.latestPrivacyVersion"
    private const val keyPrivacyVersion = "prefs.key.setting.privacyVersion"
    private const val keyLatestTermsVersion = "prefs.key.setting.latestTermsVersion"
    private const val keyTermsVersion = "prefs.key.setting.termsVersion"
    private const val keyTermsNeedsAcceptance = "prefs.key.setting.termsAccept"
    private const val keyPrivacyNeedsAcceptance = "prefs.key.setting.privacyAccept"
    
    // endregion
    
    // region Preference Keys - App State
    
    private const val keyDidAskForPushNotifications = "prefs.key.permission.push_notifications.asked"
    
    // endregion
    
    // region Preference Keys - Comfort Settings
    
    private const val keyComfortTemp = "prefs.key.comfort.temp"
    private const val keyComfortDuration = "prefs.key.comfort.duration"
    
    // endregion
    
    // region Preference Keys - Eco Settings
    
    private const val keyEcoTemp = "prefs.key.eco.temp"
    private const val keyEcoDuration = "prefs.key.eco.duration"
    
    // endregion
}
