/*
 * Builds the navigation action that opens the web view screen from registration. It carries the
 * title, content type, optional language override, content and acceptance flag. ToWebViewFragment
 * holds these values and rebuilds a Bundle under fixed string keys each time arguments is read,
 * and the companion function is the factory callers use.
 */
package uk.co.lorvinix.android.ui.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.setting.WebViewDataType

class RegistrationFragmentDirections private constructor() {
  data class ToWebViewFragment(
    private val title: String,
    private val type: WebViewDataType,
    private val languageOverride: String? = null,
    private val content: String = "",
    private val needsAcceptance: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        // The type value goes in as Parcelable if WebViewDataType implements it, otherwise as
        // Serializable; a Kotlin enum is Serializable, so it takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(WebViewDataType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null languageOverride is still written, so the receiving side finds the key present
        // with a null value.
        result.putString("languageOverride", this.languageOverride)
        result.putString("content", this.content)
        result.putBoolean("needsAcceptance", this.needsAcceptance)
        return result
      }
  }

  companion object {
    /**
     * Keeps the same defaults as the data class: an empty string for content and false for
     * needsAcceptance.
     */
    fun toWebViewFragment(
      title: String,
      type: WebViewDataType,
      languageOverride: String? = null,
      content: String = "",
      needsAcceptance: Boolean = false
    ): NavDirections = ToWebViewFragment(title, type, languageOverride, content,
        needsAcceptance)
  }
}
