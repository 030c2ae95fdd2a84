/*
 * Holds the custom packages destination's single argument, an array of
 * ComponentWithChartGraphOptions, and moves it into and out of a Bundle or SavedStateHandle under
 * the key "componentsWithOptions". toBundle stores the array as parcelables. Both factory
 * functions read it back, cast each element, and throw IllegalArgumentException when the key is
 * missing or holds null.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import uk.co.lorvinix.android.ui.statistics.shared.ComponentWithChartGraphOptions

data class CustomPackagesFragmentArgs(
        val componentsWithOptions: Array<ComponentWithChartGraphOptions>
) : NavArgs {
    /**
     * The array cast needs the elements to be Parcelable at runtime, and the annotation only
     * silences the static warning about it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("componentsWithOptions",
                this.componentsWithOptions as Array<out Parcelable>?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomPackagesFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel the app's own
            // Parcelable classes.
            bundle.classLoader = CustomPackagesFragmentArgs::class.java.classLoader
            val __componentsWithOptions : Array<ComponentWithChartGraphOptions>?
            if(bundle.containsKey("componentsWithOptions")) {
                val componentsWithOptionsParcelables =
                        bundle.getParcelableArray("componentsWithOptions")
                __componentsWithOptions =
                        componentsWithOptionsParcelables?.let {
                            // An element of another type throws ClassCastException, not
                            // IllegalArgumentException.
                            it.map {
                                it as ComponentWithChartGraphOptions
                            }.toTypedArray()
                        }
                // A present key holding null is rejected just like a missing key.
                if (__componentsWithOptions == null) throw
                        IllegalArgumentException("Argument \"componentsWithOptions\" is marked as non-null but was passed a null value.")
            } else {
                throw
                        IllegalArgumentException("Required argument \"componentsWithOptions\" is missing and does not have an android:defaultValue")
            }
            // Every other branch has thrown, so the value is non-null here.
            return CustomPackagesFragmentArgs(__componentsWithOptions)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomPackagesFragmentArgs {
            val __componentsWithOptions : Array<ComponentWithChartGraphOptions>?
            if(savedStateHandle.contains("componentsWithOptions")) {
                val componentsWithOptionsParcelables =
                        savedStateHandle.get<Array<Parcelable>?>("componentsWithOptions")
                __componentsWithOptions =
                        componentsWithOptionsParcelables?.let {
                            it.map {
                                it as ComponentWithChartGraphOptions
                            }.toTypedArray()
                        }
                if (__componentsWithOptions == null) throw
                        IllegalArgumentException("Argument \"componentsWithOptions\" is marked as non-null but was passed a null value")
            } else {
                throw
                        IllegalArgumentException("Required argument \"componentsWithOptions\" is missing and does not have an android:defaultValue")
            }
            return CustomPackagesFragmentArgs(__componentsWithOptions)
        }
    }
}
