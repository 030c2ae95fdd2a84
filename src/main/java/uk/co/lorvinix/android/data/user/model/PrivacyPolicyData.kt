/*
 * Holds a policy version and an optional language-to-URL map, and picks a URL for a language with
 * an English fallback. It also flattens itself into a Parcel so Android components can pass it
 * along. writeToParcel and CREATOR must agree on order: version first, then a 0/1 null flag, then
 * the map size and the key/value pairs.
 */
package uk.co.lorvinix.android.data.user.model

import android.os.Parcel
import android.os.Parcelable

data class PrivacyPolicyData(
    val version: String,
    val urls: Map<String, String>?,
) : Parcelable {
    /**
     * Yields null when urls is null or has neither the language nor "en"; e.g. "fr" absent but
     * "en" present returns the "en" URL.
     */
    fun urlForLanguage(language: String) = urls?.get(language) ?: urls?.get("en")

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        // Null marker, then size and key/value pairs
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(urls.size)
            for ((key, value) in urls) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicyData> = object : Parcelable.Creator<PrivacyPolicyData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PrivacyPolicyData {
                // Parcel reads are positional, so this must stay the first read to match
                // writeString(version).
                val version = parcel.readString()!!
                val urls: LinkedHashMap<String?, String?>?
                if (parcel.readInt() == 0) {
                    urls = null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written.
                    urls = LinkedHashMap(size)
                    for (i in 0 until size) {
                        // The key argument is evaluated before the value, matching the
                        // key-then-value write loop.
                        urls[parcel.readString()] = parcel.readString()
                    }
                }
                return PrivacyPolicyData(
                    version,
                    urls as Map<String, String>?,
                )
            }

            override fun newArray(size: Int): Array<PrivacyPolicyData?> = arrayOfNulls(size)
        }
    }
}
