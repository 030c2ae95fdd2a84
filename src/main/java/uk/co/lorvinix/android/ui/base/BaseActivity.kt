/*
 * Switches an activity's resources to the chosen AppLanguage, and BaseActivity runs updateLocale
 * before super.onCreate so the screen is built in that language.
 */
package uk.co.lorvinix.android.ui.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.content.res.Configuration
import java.util.Locale
import uk.co.lorvinix.android.data.database.AppLanguage

private fun configForAppLanguage(language: AppLanguage): Configuration {
    val languageCode = language.code.ifBlank { AppLanguage.default.code }
    // Keeps the device's country, so the language code "de" on a device set to GB gives the locale
    // de_GB.
    val locale = Locale(languageCode, Locale.getDefault().country)
    Locale.setDefault(locale)
    return Configuration().apply { setLocale(locale) }
}

fun Activity.updateLocale(recreate: Boolean = false, language: AppLanguage = AppLanguage.current) {
    configForAppLanguage(language).let { config ->
        resources.updateConfiguration(config, resources.displayMetrics)
        // The application's resources are updated too, so strings read through the application
        // context match the activity's.
        application.resources.updateConfiguration(config, resources.displayMetrics)
    }
    if (recreate) recreate()
}

/**
 * Base of the app's activities: applies the chosen app language before the screen is built.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        updateLocale()
        super.onCreate(savedInstanceState)
    }
}
