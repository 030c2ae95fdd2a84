/*
 * Carries one legal document entry between JSON and Android parcels. Moshi fills it through
 * LegalDocumentDataJsonAdapter, while writeToParcel and CREATOR write and read the same field
 * order: version, a null flag with size-prefixed urls pairs, then the type's enum name.
 */
package uk.co.lorvinix.android.data.user.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import uk.co.lorvinix.android.data.user.repo.LegalDocumentType

@JsonClass(generateAdapter = true)
data class LegalDocumentData(
  @Json(name = "version")
  val version: String,
  @Json(name = "urls")
  val urls: Map<String, String>?,
  @Json(name = "document_type")
  val document_type: LegalDocumentType,
): Parcelable {
  /**
   * Looks up the given key and falls back to the "en" entry, so with urls {"en": a, "fr": b}, "fr"
   * gives b and "de" gives a. A null map gives null.
   */
  fun urlForLanguage(language: String): String? {
    return urls?.get(language) ?: urls?.get("en")
  }

  override fun describeContents() = 0
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) = dest.run {
    writeString(version)
    // The 0/1 flag tells createFromParcel whether a count and pairs follow.
    if (urls == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(urls.size)
      urls.forEach { (key, value) ->
        writeString(key)
        writeString(value)
      }
    }
    // Stored by enum name, so renaming a LegalDocumentType constant breaks reading parcels written
    // before the rename.
    writeString(document_type.name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LegalDocumentData> = object: Parcelable.Creator<LegalDocumentData> {
      override fun createFromParcel(parcel: Parcel): LegalDocumentData = parcel.run {
        // Arguments are evaluated in order, so reads match the write order, and each pair reads
        // its key before its value.
        LegalDocumentData(
          readString()!!,
          if (readInt() == 0) null else (0 until readInt()).associateTo(mutableMapOf()) { _ -> readString()!! to readString()!! },
          LegalDocumentType.valueOf(readString()!!),
        )
      }

      override fun newArray(size: Int): Array<out LegalDocumentData?> = arrayOfNulls(size)
    }
  }
}
