/*
 * Holds the navigation arguments of the legal document acceptance screen and turns them into a
 * Bundle and back. toBundle writes every field under its property name. fromBundle reads the
 * fields back, requires title, type and legalDocumentType to be present and non-null, and lets the
 * other three fall back to their defaults when absent. Whether the two enum-typed fields are
 * stored as Parcelable or as Serializable depends on what their classes implement, checked at run
 * time.
 */
package uk.co.lorvinix.android.ui.setting

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import uk.co.lorvinix.android.data.user.repo.LegalDocumentType

data class LegalDocumentAcceptanceFragmentArgs(
  val title: String,
  val type: WebViewDataType,
  val legalDocumentType: LegalDocumentType,
  val languageOverride: String? = null,
  val content: String = "",
  val needsAcceptance: Boolean = false
) : NavArgs {
  /**
   * Every key is written, including a null languageOverride, so calling fromBundle on the result
   * rebuilds an equal object.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // A Kotlin enum that is not Parcelable is still Serializable through java.lang.Enum, so for
    // enum types the exception branch cannot be reached.
    if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WebViewDataType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException("${WebViewDataType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }

    if (Parcelable::class.java.isAssignableFrom(LegalDocumentType::class.java)) {
      result.putParcelable("legalDocumentType", this.legalDocumentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LegalDocumentType::class.java)) {
      result.putSerializable("legalDocumentType", this.legalDocumentType as Serializable)
    } else {
      throw UnsupportedOperationException("${LegalDocumentType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }

    // putString accepts null, so a null override is stored as a present key with a null value,
    // which fromBundle reads back as null.
    result.putString("languageOverride", this.languageOverride)
    result.putString("content", this.content)
    result.putBoolean("needsAcceptance", this.needsAcceptance)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LegalDocumentAcceptanceFragmentArgs {
      // Set so that classes from this app, such as Parcelable values, can be rebuilt when the
      // bundle is unparcelled.
      bundle.classLoader = LegalDocumentAcceptanceFragmentArgs::class.java.classLoader
      val title: String?
      if (bundle.containsKey("title")) {
        title = bundle.getString("title")
        // require throws IllegalArgumentException, the same exception type as a missing key, so
        // callers see one failure type for both cases.
        require(title != null) { "Argument \"title\" is marked as non-null but was passed a null value." }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }

      val type: WebViewDataType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(WebViewDataType::class.java) || Serializable::class.java.isAssignableFrom(
            WebViewDataType::class.java
          )
        ) {
          // Uses the untyped bundle getter; a value of another type stored under "type" fails this
          // cast with ClassCastException instead of the null check.
          type = bundle["type"] as WebViewDataType?
          requireNotNull(type) { "Argument \"type\" is marked as non-null but was passed a null value." }
        } else {
          throw UnsupportedOperationException("${WebViewDataType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }

      val legalDocumentType: LegalDocumentType?
      if (bundle.containsKey("legalDocumentType")) {
        if (Parcelable::class.java.isAssignableFrom(LegalDocumentType::class.java) || Serializable::class.java.isAssignableFrom(
            LegalDocumentType::class.java
          )
        ) {
          legalDocumentType = bundle["legalDocumentType"] as LegalDocumentType?
          requireNotNull(legalDocumentType) { "Argument \"legalDocumentType\" is marked as non-null but was passed a null value." }
        } else {
          throw UnsupportedOperationException("${LegalDocumentType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"legalDocumentType\" is missing and does not have an android:defaultValue")
      }

      val languageOverride: String?
      languageOverride = if (bundle.containsKey("languageOverride")) {
        bundle.getString("languageOverride")
      } else {
        null
      }

      val content: String
      // Unlike languageOverride, a present key holding null is rejected; only an absent key falls
      // back to the empty string.
      if (bundle.containsKey("content")) {
        val contentValue: String? = bundle.getString("content")
        require(contentValue != null) { "Argument \"content\" is marked as non-null but was passed a null value." }
        content = contentValue
      } else {
        content = ""
      }

      val needsAcceptance: Boolean
      // getBoolean already returns false for a missing key; the explicit branch just makes the
      // false default visible.
      needsAcceptance = if (bundle.containsKey("needsAcceptance")) {
        bundle.getBoolean("needsAcceptance")
      } else {
        false
      }

      return LegalDocumentAcceptanceFragmentArgs(title, type, legalDocumentType, languageOverride, content, needsAcceptance)
    }
  }
}
