/*
 * Holds the two required string navigation arguments and converts them to and from a Bundle under
 * the keys "systemId" and "boiler". fromBundle throws IllegalArgumentException when a key is
 * missing or holds null, so every instance has both values. toBundle writes both keys, so a bundle
 * it produces reads back into an equal object. Equality and the hash code both depend on both
 * fields.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

class DirectConnectionInfoFragmentArgs(
    val systemId: String,
    val boiler: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("systemId", this.systemId)
        result.putString("boiler", this.boiler)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as DirectConnectionInfoFragmentArgs

        if (systemId != other.systemId) return false
        if (boiler != other.boiler) return false

        return true
    }

    override fun hashCode(): Int {
        var result = systemId.hashCode()
        // Combines as 31 * hash(systemId) + hash(boiler), so two args with their values swapped
        // usually hash differently.
        result = 31 * result + boiler.hashCode()
        return result
    }

    override fun toString(): String {
        return "DirectConnectionInfoFragmentArgs(systemId=$systemId, boiler=$boiler)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DirectConnectionInfoFragmentArgs {
            // Uses this class's loader when reading from the bundle.
            bundle.classLoader = DirectConnectionInfoFragmentArgs::class.java.classLoader
            val __systemId : String?
            if (bundle.containsKey("systemId")) {
                __systemId = bundle.getString("systemId")
                if (__systemId == null) {
                    throw IllegalArgumentException("Argument \"systemId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"systemId\" is missing and does not have an android:defaultValue")
            }
            val __boiler : String?
            if (bundle.containsKey("boiler")) {
                __boiler = bundle.getString("boiler")
                if (__boiler == null) {
                    throw IllegalArgumentException("Argument \"boiler\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boiler\" is missing and does not have an android:defaultValue")
            }
            return DirectConnectionInfoFragmentArgs(
                __systemId,
                __boiler
            )
        }
    }
}
