/*
 * Reads and writes SystemUser as a JSON object with the keys pid, name, email, permission and
 * systemId. fromJson gathers each field into a local variable. It then builds the object with the
 * plain constructor, or, when systemId was absent, with Kotlin's default-argument constructor,
 * which is found by reflection and cached in constructorRef. The field adapters are taken from the
 * supplied Moshi once, when the adapter is created. toJson names all five keys in a fixed order.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter generated for:
 * [uk.co.lorvinix.android.data.system.model.SystemUser].
 */
class SystemUserJsonAdapter(moshi: Moshi) : JsonAdapter<SystemUser>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pid", "name", "email", "permission",
      "systemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pid")

  private val nullableUserPermissionAdapter: JsonAdapter<UserPermission?> =
      moshi.adapter(UserPermission::class.java, emptySet(), "permission")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "systemId")

  @Volatile
  private var constructorRef: Constructor<SystemUser>? = null

  override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(SystemUser)") }

  override fun fromJson(reader: JsonReader): SystemUser? {
    var pid: String? = null
    var name: String? = null
    var email: String? = null
    var permission: UserPermission? = null
    var systemId: String? = null
    // A set bit 16 means systemId was not read and must take its default. Only the systemId branch
    // clears a bit, so pid, name, email and permission have no default-tracking bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for pid, name or email throws at once, but a missing key is only caught
          // after the loop. A repeated key keeps its last value.
          pid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        }
        3 -> {
          permission = nullableUserPermissionAdapter.fromJson(reader)
        }
        4 -> {
          systemId = nullableStringAdapter.fromJson(reader)
          // -17 is -1 with bit 16 cleared.
          mask = mask and -17
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input that includes systemId leaves mask at -17, so the direct constructor call is
    // used. Input without it leaves mask at -1, so the reflective path passes bit 16 set.
    if (mask == -17) {
      return SystemUser(
        pid = pid ?: throw Util.missingProperty("pid", "pid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        permission = permission,
        systemId = systemId
      )
    } else {
      val localConstructorRef = constructorRef
      val componentConstructor: Constructor<SystemUser>
      // The constructor is looked up once and then reused. Two threads may both look it up, and
      // each stores an equivalent reference.
      if (localConstructorRef == null) {
        componentConstructor = SystemUser::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            UserPermission::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      } else {
        componentConstructor = localConstructorRef
      }
      // The trailing null fills the marker parameter that only sets this constructor's signature
      // apart.
      return componentConstructor.newInstance(
            pid ?: throw Util.missingProperty("pid", "pid", reader), 
        name ?: throw Util.missingProperty("name", "name", reader), 
        email ?: throw Util.missingProperty("email", "email", reader), 
        permission, 
        systemId, 
        mask, 
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SystemUser?) {
    // A null value is rejected rather than written as JSON null; callers that need nulls must use
    // the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pid")
    stringAdapter.toJson(writer, value_.pid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("permission")
    nullableUserPermissionAdapter.toJson(writer, value_.permission)
    writer.name("systemId")
    nullableStringAdapter.toJson(writer, value_.systemId)
    writer.endObject()
  }
}
