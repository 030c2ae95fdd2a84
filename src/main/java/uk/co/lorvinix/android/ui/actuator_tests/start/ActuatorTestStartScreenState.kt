/*
 * Start screen render state, defaulting to an empty message and the boiler image.
 */
package uk.co.lorvinix.android.ui.actuator_tests.start

import androidx.annotation.DrawableRes
import uk.co.lorvinix.android.R

data class ActuatorTestStartScreenState(
    val ready: Boolean = false,
    val infoMessage: String = "",
    @DrawableRes val imageRes: Int = R.drawable.ic_boiler,
)
