/*
 * Holds a response made of one metadata object and a list of system models, and lets it travel in
 * an Android Parcel. writeToParcel writes the metadata, then a count, then each model, and the
 * nested Creator must read them back in exactly that order.
 */
package uk.co.lorvinix.android.data.system.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemResponseWithMetaData(
    @Json(name = "_metadata") val meta: ResponseMeta,
    @Json(name = "systems") val systems: List<SystemModel>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        meta.writeToParcel(dest, flags)
        // The size written here is the loop bound in createFromParcel; it must sit between the
        // metadata and the models.
        dest.writeInt(systems.size)
        systems.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<SystemResponseWithMetaData> {
        override fun createFromParcel(source: Parcel): SystemResponseWithMetaData {
            return SystemResponseWithMetaData(
                meta = parcelableCreator<ResponseMeta>().createFromParcel(source),
                systems = mutableListOf<SystemModel>().apply {
                    // The range is built once from a single readInt, so the count is consumed
                    // before any model is read; a count of 3 reads three SystemModel entries, and
                    // 0 gives an empty list.
                    for (i in 0 until source.readInt()) {
                        this += SystemModel.CREATOR.createFromParcel(source)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SystemResponseWithMetaData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SystemResponseWithMetaData> = Creator()
    }
}
