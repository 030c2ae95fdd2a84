/*
 * Moshi adapter that reads and writes AssetModel as a JSON object with one key, "urls". fromJson
 * reads the keys, skips unknown ones, and clears a bit in a mask once "urls" has been seen. If
 * "urls" was seen, it calls the normal constructor. Otherwise it calls the Kotlin defaults
 * constructor through reflection, so the declared default for urls applies, and caches that
 * constructor in constructorRef. toJson writes the "urls" name and passes the map, even a null
 * one, to the map adapter.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetModelJsonAdapter(moshi: Moshi) : JsonAdapter<AssetModel?>() {
  private val options: JsonReader.Options = JsonReader.Options.of("urls")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "urls")

  @Volatile
  private var constructorRef: Constructor<AssetModel>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("AssetModel").append(')') 
  }

  override fun fromJson(reader: JsonReader): AssetModel {
    // Starts as -1 with every bit set, so a set bit means "not read"; bit 0 stands for urls.
    var mask0 = -1
    var urls: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          urls = nullableMapOfStringStringAdapter.fromJson(reader)
          // $mask is inverted, so a cleared bit means the argument is set.
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // unknown property, skip it
          reader.skipName()
          reader.skipValue()
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with only bit 0 cleared, so this branch runs only when "urls" appeared,
    // even if its value was null.
    return if (mask0 == 0xfffffffe.toInt()) {
      AssetModel(
        urls = urls
      )
    } else {
      // The reflective lookup runs only until the first success, which is stored in the volatile
      // field; two threads racing here may each look it up once.
      val localConstructor: Constructor<AssetModel> = this.constructorRef ?: AssetModel::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              this@AssetModelJsonAdapter.constructorRef = this
          }
      // The defaults constructor takes the value, the mask that marks which parameters to default
      // (bit 0 set here), and null for the marker parameter.
      localConstructor.newInstance(
        urls,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AssetModel?): Unit {
      // Writing a null model is rejected; callers must wrap the adapter with nullSafe() to emit
      // JSON null.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
    writer.name("urls")
    nullableMapOfStringStringAdapter.toJson(writer, value_.urls)
    writer.endObject()
  }
}
