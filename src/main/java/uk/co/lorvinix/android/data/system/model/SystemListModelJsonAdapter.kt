/*
 * Converts SystemListModel to and from JSON objects with Moshi, giving each property to an adapter
 * that is obtained once when the adapter is built. fromJson matches each key to a position in
 * options and records, in a bit mask, which properties that have defaults were present. It then
 * builds the model with the primary constructor when all of them appeared. Otherwise it uses the
 * reflective defaults constructor, which is looked up once and cached in constructorRef. toJson
 * writes all nine keys in declaration order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class SystemListModelJsonAdapter(moshi: Moshi) : JsonAdapter<SystemListModel>() {
  /**
   * selectName returns the index of the matched key in this list, so the numbered branches in
   * fromJson depend on this exact order.
   */
  private val options: Options = Options.of(
      "id", "name", "city", "url", "username",
      "password", "ip_address", "users", "origin"
  )

  /**
   * This adapter is for non-null Strings, and fromJson turns a JSON null for id into
   * Util.unexpectedNull instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableListOfSystemUserAdapter:
      JsonAdapter<List<SystemUser>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, SystemUser::class.java), emptySet(),
      "users"
  )

  private val systemOriginAdapter: JsonAdapter<SystemOrigin> =
      moshi.adapter(SystemOrigin::class.java, emptySet(), "origin")

  @Volatile
  private var constructorRef: Constructor<SystemListModel>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SystemListModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): SystemListModel {
    // Starts with every bit set. Reading a property that has a default clears the bit at its
    // options index: url is 3, username 4, password 5, users 7 and origin 8. A bit still set tells
    // the defaults constructor to use that property's default.
    var mask0 = -1
    var id: String? = null
    var name: String? = null
    var city: String? = null
    var url: String? = null
    var username: String? = null
    var password: String? = null
    var ipAddress: String? = null
    var users: List<SystemUser>? = null
    var origin: SystemOrigin? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // id has no default, so it clears no bit, and its absence is reported after endObject
        // through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "id", reader)
        // name, city and ip_address have no default but are nullable, so a missing key leaves null
        // and changes no mask bit.
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          username = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          password = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> ipAddress = nullableStringAdapter.fromJson(reader)
        7 -> {
          users = nullableListOfSystemUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          origin = systemOriginAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
              "origin", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // 0xfffffe47 is every bit set except bits 3, 4, 5, 7 and 8, which means every defaulted key
    // was present. For example, JSON with only id and url leaves mask0 at 0xfffffff7, so the else
    // branch is taken.
    return if (mask0 == 0xfffffe47.toInt()) {
      @Suppress("DEPRECATION")
      SystemListModel(
          id ?:
              throw Util.missingProperty("id", "id", reader),
          name,
          city,
          url,
          username,
          password,
          ipAddress,
          users,
          origin as SystemOrigin
      )
    } else {
      // The defaults constructor takes the nine properties, the mask and a marker. For each set
      // bit it uses the default declared in SystemListModel, so the null passed for a missing
      // origin becomes SystemOrigin.LOCAL.
      val localConstructor = this.constructorRef ?: SystemListModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, SystemOrigin::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it}
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          city,
          url,
          username,
          password,
          ipAddress,
          users,
          origin,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SystemListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("ip_address")
    nullableStringAdapter.toJson(writer, value_.ipAddress)
    writer.name("users")
    // The users list is written with the parameterized List adapter, which hands each element to
    // whatever adapter moshi supplies for SystemUser.
    nullableListOfSystemUserAdapter.toJson(writer, value_.users)
    writer.name("origin")
    systemOriginAdapter.toJson(writer, value_.origin)
    writer.endObject()
  }
}
