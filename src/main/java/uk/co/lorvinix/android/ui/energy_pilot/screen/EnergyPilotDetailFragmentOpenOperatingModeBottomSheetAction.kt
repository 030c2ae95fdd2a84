/*
 * A no-argument callback that opens the fragment's energy pilot operating mode bottom sheet each
 * time it is invoked.
 */
package uk.co.lorvinix.android.ui.energy_pilot.screen

class EnergyPilotDetailFragmentOpenOperatingModeBottomSheetAction(
    private val fragment: EnergyPilotDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.openEnergyPilotOperatingModeBottomSheet()
    }
}
