/*
 * Reads the required provider navigation argument and chooses the blinking pair of illustration
 * drawables and the instruction string for the add-system start screen. All three resource ids are
 * set once in init and are only read from outside afterwards. Construction fails with
 * IllegalArgumentException when the argument is absent.
 */
package uk.co.lorvinix.android.ui.add_system.instruction_view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.compose.navigation.AppScreen

private val screenConfig = AppScreen.SystemConnectRoot.Start

class InfoScreenViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    val provider: String = savedStateHandle.get<String>(screenConfig.ARG_PROVIDER)
        ?: throw IllegalArgumentException("Please provide a ${screenConfig.ARG_PROVIDER} argument.")

    var imageOn = R.drawable.illustration_start_add_system_biowin_on
        private set
    var imageOff = R.drawable.illustration_start_add_system_biowin_off
        private set
    var instructionText = R.string.onboarding_system_add_info_password
        private set

    init {
        // This is a substring match, so any provider containing "biowin" takes this branch. Every
        // other value gets the ecofs images and the numeric PIN text.
        if (provider.contains("biowin")) {
            imageOn = R.drawable.illustration_start_add_system_biowin_on
            imageOff = R.drawable.illustration_start_add_system_biowin_off
            instructionText = R.string.onboarding_system_add_info_password
        } else {
            imageOn = R.drawable.illustration_start_add_system_ecofs_on
            imageOff = R.drawable.illustration_start_add_system_ecofs_off
            instructionText = R.string.onboarding_system_add_info_numeric_pin
        }
    }
}
