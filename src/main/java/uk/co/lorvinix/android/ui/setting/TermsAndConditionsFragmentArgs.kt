/*
 * Carries navigation arguments for the terms screen: title, document type, optional language
 * override, inline content and whether acceptance is required. toBundle stores each field under a
 * fixed string key, and fromBundle reads the same keys back. fromBundle throws on a missing or
 * null required value and fills defaults for the optional ones. The type is stored as a Parcelable
 * or Serializable, depending on what WebViewDataType implements at runtime.
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

class TermsAndConditionsFragmentArgs(
    val title: String,
    val type: WebViewDataType,
    val languageOverride: String? = null,
    val content: String = "",
    val needsAcceptance: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        // Kotlin enums implement Serializable, so an enum type takes the second branch unless it
        // also implements Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(WebViewDataType::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null languageOverride is still stored under its key, so fromBundle finds the key and
        // reads back null.
        result.putString("languageOverride", this.languageOverride)
        result.putString("content", this.content)
        result.putBoolean("needsAcceptance", this.needsAcceptance)
        return result
    }

    /**
     * Compares all five fields, consistent with hashCode, so equal args hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TermsAndConditionsFragmentArgs) return false
        if (this.title != other.title) return false
        if (this.type != other.type) return false
        if (this.languageOverride != other.languageOverride) return false
        if (this.content != other.content) return false
        if (this.needsAcceptance != other.needsAcceptance) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null languageOverride, so this never throws.
        result = 31 * result + languageOverride.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + needsAcceptance.hashCode()
        return result
    }

    override fun toString() =
        "TermsAndConditionsFragmentArgs(title=$title, type=$type, languageOverride=$languageOverride, content=$content, needsAcceptance=$needsAcceptance)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsAndConditionsFragmentArgs {
            // Lets the Bundle unmarshal a Parcelable or Serializable type with this app's classes.
            bundle.classLoader = TermsAndConditionsFragmentArgs::class.java.classLoader
            // The title is required: a missing key or a null value throws
            // IllegalArgumentException.
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val type: WebViewDataType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java) ||
                    Serializable::class.java.isAssignableFrom(WebViewDataType::class.java)
                ) {
                    // The same Parcelable/Serializable check as toBundle guards this cast of the
                    // raw stored value.
                    type = bundle.get("type") as WebViewDataType?
                    if (type == null) {
                        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(WebViewDataType::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val languageOverride: String?
            languageOverride = if (bundle.containsKey("languageOverride")) {
                bundle.getString("languageOverride")
            } else {
                null
            }
            // The content may be absent, which defaults it to "", but a present key holding null
            // throws.
            val content: String?
            if (bundle.containsKey("content")) {
                content = bundle.getString("content")
                if (content == null) {
                    throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                }
            } else {
                content = ""
            }
            val needsAcceptance: Boolean
            // An absent key means acceptance is not required.
            needsAcceptance = if (bundle.containsKey("needsAcceptance")) {
                bundle.getBoolean("needsAcceptance")
            } else {
                false
            }
            return TermsAndConditionsFragmentArgs(title, type, languageOverride, content, needsAcceptance)
        }
    }
}
