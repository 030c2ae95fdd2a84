/*
 * Holds a language-to-URL map. urlForLanguage falls back to the en entry: with urls {en, de},
 * asking for fr returns the en URL, and a null map gives null.
 */
package uk.co.lorvinix.android.data.system.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AssetModel(
  @param:Json(name = "urls") val urls: Map<String, String>? = null,
) : Parcelable {
  fun urlForLanguage(language: String): String? = urls?.get(language) ?: urls?.get("en")

  companion object {
    const val manualAssetUrl = "https://connect-assets.example/manuals.json"
  }
}
