/*
 * Holds the navigation arguments for a time-and-temperature edit screen and converts them to and
 * from an Android Bundle under fixed string keys. toBundle writes each value with putParcelable or
 * putSerializable, chosen by a run-time check of which interface the declared type implements, and
 * fromBundle reads the same keys back. settingProgramType is the only required argument. The other
 * three objects default to null, and fromSettings defaults to true both in the constructor and
 * when its key is absent. equals, hashCode and toString cover all five properties.
 */
package uk.co.lorvinix.android.ui.setting.temp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.SettingProgramType
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.system.model.SystemModel

class TimeAndTempEditFragmentArgs(
    val settingProgramType: SettingProgramType,
    val system: SystemModel? = null,
    val circuit: Circuit? = null,
    val hotwater: HotWater? = null,
    val fromSettings: Boolean = true
) : NavArgs {
    /**
     * The keys written here must match the ones fromBundle reads. Null optional values are still
     * written, so their keys are present and read back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // If SettingProgramType is an enum, it takes the Serializable branch, because
        // java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
            result.putParcelable("settingProgramType", this.settingProgramType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
            result.putSerializable("settingProgramType", this.settingProgramType as Serializable)
        } else {
            // Only the required argument fails here. For the optional ones below, a type that
            // implements neither interface makes the key be left out, and fromBundle then gives
            // null for it.
            throw UnsupportedOperationException(SettingProgramType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch, so a SystemModel that is neither Parcelable nor Serializable is
        // never stored.
        if (Parcelable::class.java.isAssignableFrom(SystemModel::class.java)) {
            result.putParcelable("system", this.system as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SystemModel::class.java)) {
            result.putSerializable("system", this.system as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Circuit::class.java)) {
            result.putParcelable("circuit", this.circuit as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Circuit::class.java)) {
            result.putSerializable("circuit", this.circuit as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(HotWater::class.java)) {
            result.putParcelable("hotwater", this.hotwater as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HotWater::class.java)) {
            result.putSerializable("hotwater", this.hotwater as Serializable?)
        }
        // fromSettings is always written, so a bundle made here never falls back to the default in
        // fromBundle.
        result.putBoolean("fromSettings", this.fromSettings)
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimeAndTempEditFragmentArgs {
            // The bundle is given this class's class loader so that stored Parcelable values of
            // app classes can be rebuilt when they are read.
            bundle.setClassLoader(TimeAndTempEditFragmentArgs::class.java.getClassLoader())
            // The whole parse depends on this key. Without it, the method throws at the else
            // branch at the end.
            if (bundle.containsKey("settingProgramType")) {
                val settingProgramType: SettingProgramType?
                if (Parcelable::class.java.isAssignableFrom(SettingProgramType::class.java) ||
                    Serializable::class.java.isAssignableFrom(SettingProgramType::class.java)) {
                    // bundle.get returns whatever is stored under the key. If a value of another
                    // type is there, the cast throws ClassCastException.
                    settingProgramType =
                        bundle.get("settingProgramType") as SettingProgramType?
                    if (settingProgramType == null) {
                        throw IllegalArgumentException("Argument \"settingProgramType\" is marked as non-null " +
                                "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(SettingProgramType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // For each optional object, a missing key and a stored null both end up as null.
                var system: SystemModel? = null
                if (bundle.containsKey("system")) {
                    if (Parcelable::class.java.isAssignableFrom(SystemModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(SystemModel::class.java)) {
                        system = bundle.get("system") as SystemModel?
                    } else {
                        throw UnsupportedOperationException(SystemModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                var circuit: Circuit? = null
                if (bundle.containsKey("circuit")) {
                    if (Parcelable::class.java.isAssignableFrom(Circuit::class.java) ||
                        Serializable::class.java.isAssignableFrom(Circuit::class.java)) {
                        circuit = bundle.get("circuit") as Circuit?
                    } else {
                        throw UnsupportedOperationException(Circuit::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                var hotwater: HotWater? = null
                if (bundle.containsKey("hotwater")) {
                    if (Parcelable::class.java.isAssignableFrom(HotWater::class.java) ||
                        Serializable::class.java.isAssignableFrom(HotWater::class.java)) {
                        hotwater = bundle.get("hotwater") as HotWater?
                    } else {
                        throw UnsupportedOperationException(HotWater::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                val fromSettings: Boolean
                // With this default, a bundle that has no fromSettings key behaves like the
                // constructor default of true.
                if (bundle.containsKey("fromSettings")) {
                    fromSettings = bundle.getBoolean("fromSettings")
                } else {
                    fromSettings = true
                }
                return TimeAndTempEditFragmentArgs(
                    settingProgramType = settingProgramType, system = system,
                    circuit = circuit, hotwater = hotwater, fromSettings = fromSettings
                )
            } else {
                throw IllegalArgumentException("Required argument \"settingProgramType\" is missing and does not have an android:defaultValue")
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false
        other as TimeAndTempEditFragmentArgs
        if (settingProgramType != other.settingProgramType) return false
        if (system != other.system) return false
        if (circuit != other.circuit) return false
        if (hotwater != other.hotwater) return false
        if (fromSettings != other.fromSettings) return false
        return true
    }
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next property's hash, with 0 for nulls. Example:
        // with all three objects null, the result is 31^4·h = 923521·h, where h is
        // settingProgramType's hash. Adding fromSettings gives +1231 for true or +1237 for false,
        // the Boolean hash values.
        var result = settingProgramType.hashCode()
        result = 31 * result + (system?.hashCode() ?: 0)
        result = 31 * result + (circuit?.hashCode() ?: 0)
        result = 31 * result + (hotwater?.hashCode() ?: 0)
        result = 31 * result + fromSettings.hashCode()
        return result
    }
    /**
     * The nested objects appear through their own toString, and null ones print as "null".
     */
    override fun toString(): String {
        return "TimeAndTempEditFragmentArgs(settingProgramType=$settingProgramType, system=$system, " +
                "circuit=$circuit, hotwater=$hotwater, fromSettings=$fromSettings)"
    }
}
