/*
 * Carries this screen's navigation arguments: a required notification id and an optional alarm
 * component. toBundle and fromBundle use the same keys, so a bundle built by one can be read back
 * by the other. The component is stored as Parcelable or as Serializable, depending on which
 * interface SystemComponent implements.
 */
package uk.co.lorvinix.android.ui.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import uk.co.lorvinix.android.data.system.component.SystemComponent

data class NotificationInstructionFragmentArgs(
    val notificationId: String,
    val alarmComponent: SystemComponent? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("notificationId", notificationId)
        // Parcelable is checked first, so a type that implements both is stored as a Parcelable. A
        // type that implements neither leaves the component out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            result.putParcelable("alarmComponent", this.alarmComponent as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
            result.putSerializable("alarmComponent", this.alarmComponent as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationInstructionFragmentArgs {
            // Setting the class loader lets the stored component be unmarshalled using the app's
            // classes.
            bundle.classLoader = NotificationInstructionFragmentArgs::class.java.classLoader
            // A missing key and a key mapped to null both throw IllegalArgumentException, each
            // with its own message.
            val __notificationId : String?
            if (bundle.containsKey("notificationId")) {
                val notificationId = bundle.getString("notificationId")
                if (notificationId != null) {
                    __notificationId = notificationId
                } else {
                    throw IllegalArgumentException("Argument \"notificationId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"notificationId\" is missing and does not have an android:defaultValue")
            }
            val __alarmComponent : SystemComponent?
            if (bundle.containsKey("alarmComponent")) {
                if (Parcelable::class.java.isAssignableFrom(SystemComponent::class.java) || Serializable::class.java.isAssignableFrom(SystemComponent::class.java)) {
                    __alarmComponent = bundle.get("alarmComponent") as SystemComponent?
                } else {
                    throw UnsupportedOperationException(SystemComponent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // If the key is absent, the component falls back to its declared default of null.
                __alarmComponent  = null
            }
            return NotificationInstructionFragmentArgs(__notificationId, __alarmComponent)
        }
    }
}
