/*
 * Holds the navigation arguments for the forgot-password screen and builds them from a Bundle
 * through fromBundle.
 */
package uk.co.lorvinix.android.ui.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(
    val email: String?
)
: NavArgs {

    @Suppress("CanBeVal", "LocalVariableName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.classLoader = ForgotPasswordFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                // The key must be present, but a key with a null value still yields a null email.
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return ForgotPasswordFragmentArgs(
                __email
            )
        }
    }
}
