/*
 * Wraps one SharedPreferences with typed reads that fall back to a default when the key is absent.
 * The put methods write several pairs in a single edit, so their values are applied together.
 */
package prefstore

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * A key-value store over one SharedPreferences file. Each put writes its pairs in one edit and
 * applies it.
 */
class PrefStore(val prefs: SharedPreferences) {

    fun contains(key: String): Boolean = prefs.contains(key)

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)

    /**
     * An empty call still applies an empty edit. If a key repeats, the later pair wins. A null
     * value removes the key.
     */
    fun putString(vararg pairs: Pair<String, String?>) = prefs.edit {
        pairs.forEach { (key, value) -> putString(key, value) }
    }

    fun putBoolean(vararg pairs: Pair<String, Boolean>) = prefs.edit {
        pairs.forEach { (key, value) -> putBoolean(key, value) }
    }

    fun putLong(vararg pairs: Pair<String, Long>) = prefs.edit {
        pairs.forEach { (key, value) -> putLong(key, value) }
    }

    fun remove(key: String) = prefs.edit { remove(key) }

    /**
     * The action runs on the editor, and the changes are applied asynchronously rather than
     * committed.
     */
    fun edit(action: SharedPreferences.Editor.() -> Unit) = prefs.edit(action = action)
}
