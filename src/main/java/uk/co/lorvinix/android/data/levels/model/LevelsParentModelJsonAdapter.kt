/*
 * Reads and writes LevelsParentModel as a JSON object with four keys, handing each value to the
 * Moshi adapter for its type. fromJson collects the fields and records in a bit mask which
 * defaulted keys were seen. If all were seen, it calls the primary constructor. Otherwise it calls
 * the Kotlin defaults constructor, which it finds by reflection and caches. toJson writes all four
 * keys in a fixed order.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import uk.co.lorvinix.android.data.system.component.SystemComponent

public class LevelsParentModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LevelsParentModel>() {
    /**
     * The order here fixes the indexes 0 to 3 that selectName returns in fromJson, so adding or
     * reordering names means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "component",
        "levels",
        "permissions",
        "strings"
    )

    private val systemComponentAdapter: JsonAdapter<SystemComponent> = moshi.adapter(SystemComponent::class.java, emptySet(), "component")

    private val listOfLevelNodeAdapter: JsonAdapter<List<LevelNode>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            LevelNode::class.java), emptySet(), "levels")

    private val levelsPermissionsAdapter: JsonAdapter<LevelsPermissions> = moshi.adapter(LevelsPermissions::class.java, emptySet(), "permissions")

    private val levelsStringsModelAdapter: JsonAdapter<LevelsStringsModel> = moshi.adapter(LevelsStringsModel::class.java, emptySet(), "strings")

    @Volatile
    private var constructorRef: Constructor<LevelsParentModel>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LevelsParentModel").append(')')
    }

    /**
     * A key present with a JSON null throws unexpectedNull instead of taking the default, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): LevelsParentModel {
        reader.beginObject()
        var component: SystemComponent? = null
        var levels: List<LevelNode>? = null
        var permissions: LevelsPermissions? = null
        var strings: LevelsStringsModel? = null
        // All bits start set, and reading a defaulted property clears its bit (levels bit 1,
        // permissions bit 2, strings bit 3), so a bit still set later tells the defaults
        // constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value of keys not in options lets unknown fields pass
                    // without breaking the read.
                    reader.skipValue()
                }
                0 -> component = systemComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component",
                        "component", reader)
                1 -> {
                    levels = listOfLevelNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levels", "levels",
                            reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    permissions = levelsPermissionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permissions",
                            "permissions", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    strings = levelsStringsModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strings",
                            "strings", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 means bits 1 to 3 are all cleared, so every defaulted key was read and the
        // casts below cannot meet null. Example: JSON with only component and levels leaves mask
        // 0xFFFFFFFD, so this branch is skipped and permissions and strings get their declared
        // defaults.
        if (mask == 0xFFFFFFF1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LevelsParentModel(
                component = component ?: throw Util.missingProperty("component", "component", reader),
                levels = levels as List<LevelNode>,
                    permissions = permissions as LevelsPermissions,
                    strings = strings as LevelsStringsModel)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    LevelsParentModel::class.java.getDeclaredConstructor(SystemComponent::class.java,
                            List::class.java, LevelsPermissions::class.java,
                            LevelsStringsModel::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The four values are followed by the mask and a null marker argument; a missing
            // component is still rejected here with missingProperty, since it has no default.
            return localConstructor.newInstance(
                component ?: throw Util.missingProperty("component", "component", reader),
                levels,
                permissions,
                strings,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LevelsParentModel?) {
        // Only non-null values are accepted; callers that need to write null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("component")
        systemComponentAdapter.toJson(writer, value_.component)
        writer.name("levels")
        listOfLevelNodeAdapter.toJson(writer, value_.levels)
        writer.name("permissions")
        levelsPermissionsAdapter.toJson(writer, value_.permissions)
        writer.name("strings")
        levelsStringsModelAdapter.toJson(writer, value_.strings)
        writer.endObject()
    }
}
