/*
 * Builds a resource name of the form enum_<reference>_<key> from the two abstract properties and
 * looks up its localized text through the context.
 */
package uk.co.lorvinix.android.data.base

import android.content.Context

import uk.co.lorvinix.android.utils.extensions.getString

interface OidEnum {
    val key: Int
    val stringResourceReference: String

    /**
     * For stringResourceReference "status" and key 3 this gives "enum_status_3".
     */
    private val resourceName: String
        get() = "enum_" + stringResourceReference + "_" + key

    /**
     * A null lookup becomes an empty string.
     */
    fun localizedName(context: Context): String {
        return context.getString(resourceName).orEmpty()
    }

    /**
     * When the lookup gives null, the raw resource name is returned instead.
     */
    fun localizedNameWithFallback(context: Context): String {
        return context.getString(resourceName) ?: resourceName
    }
}
