/*
 * Carries the web-view screen's arguments and converts them to and from a Bundle under fixed
 * string keys. toBundle writes all five values, and fromBundle reads them back. fromBundle fails
 * with IllegalArgumentException when title or type is missing or null, and falls back to null, an
 * empty string or false for the optional values. The type value takes the Parcelable or
 * Serializable path, depending on which interface WebViewDataType implements.
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class WebViewFragmentArgs(
  val title: String,
  val type: WebViewDataType,
  val languageOverride: String? = null,
  val content: String = "",
  val needsAcceptance: Boolean = false,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // Picks the Bundle put method by what WebViewDataType implements; the throw runs only if it
    // implements neither interface.
    if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(WebViewDataType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("languageOverride", this.languageOverride)
    result.putString("content", this.content)
    result.putBoolean("needsAcceptance", this.needsAcceptance)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      // Lets the bundle unmarshal Parcelable or Serializable values of this module's classes, such
      // as the type value.
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      val __title: String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __type: WebViewDataType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java) ||
          Serializable::class.java.isAssignableFrom(WebViewDataType::class.java)
        ) {
          // Reads the value untyped and casts it, which covers both the Parcelable and
          // Serializable paths.
          __type = bundle.get("type") as WebViewDataType?
        } else {
          throw UnsupportedOperationException(WebViewDataType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      // A missing key and a stored null both give null here, so no null check is needed.
      val __languageOverride: String? = if (bundle.containsKey("languageOverride")) {
        bundle.getString("languageOverride")
      } else {
        null
      }
      val __content: String?
      if (bundle.containsKey("content")) {
        __content = bundle.getString("content")
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        }
      } else {
        __content = ""
      }
      // An absent key gives false.
      val __needsAcceptance: Boolean = if (bundle.containsKey("needsAcceptance")) {
        bundle.getBoolean("needsAcceptance")
      } else {
        false
      }
      return WebViewFragmentArgs(__title, __type, __languageOverride, __content, __needsAcceptance)
    }
  }
}
