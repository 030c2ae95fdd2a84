/*
 * Shows one circuit's heating programs as a pager page, in one of two modes picked by the
 * "waterPrograms" argument: the hot-water program with a single-charge button, or programs 1 to 3.
 * onViewCreated first sets which views are visible for the mode, then registers observers on the
 * view model's current circuit, and only then asks the view model to load the circuit, so the
 * observers are already in place when its data arrives. Tapping a program item opens the program
 * edit graph with a ComponentProgram payload for that circuit and program type. The single-charge
 * button sends a toggle request through the repository and shows its progress or errors on the
 * button.
 */
package uk.co.lorvinix.android.ui.program.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import java.util.NoSuchElementException
import org.koin.androidx.viewmodel.ext.android.viewModel
import uk.co.lorvinix.android.NavGraphProgramEditArgs
import uk.co.lorvinix.android.R
import androidx.core.os.bundleOf
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.circuit.model.HeatingProgramType
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.ui.base.BaseFragment
import uk.co.lorvinix.android.ui.program.ProgramItemView
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload
import uk.co.lorvinix.android.ui.shared.MainProgressButton
import uk.co.lorvinix.android.ui.shared.dialog.DialogButtonData
import uk.co.lorvinix.android.ui.shared.dialog.DialogData
import uk.co.lorvinix.android.ui.shared.dialog.DialogFragment

class CircuitProgramsFragment : BaseFragment(R.layout.fragment_circuit_programs) {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * One pager page: the circuit's id and whether its water program is shown.
         */
        fun newInstance(circuit: Circuit, waterPrograms: Boolean) = CircuitProgramsFragment().apply {
            // These two keys must match the keys read in onViewCreated.
            arguments = bundleOf("circuitId" to circuit.id, "waterPrograms" to waterPrograms)
        }
    }

    /**
     * Supplies the current circuit, the system model, the repository and the hot-water
     * single-charge status used below.
     */
    val viewModel: CircuitHeatingProgramsViewModel by viewModel()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 when the key is missing from a bundle that exists, so this is
        // null only when the fragment has no arguments at all.
        val circuitId: Int? = this.arguments?.getInt("circuitId")
        // Comparing with true sends a missing bundle or missing flag to the programs 1 to 3
        // branch.
        if (arguments?.getBoolean("waterPrograms") == true) {
            // Water mode shows the single-charge button and the hot-water item and hides the three
            // numbered programs.
            this.requireView().findViewById<MainProgressButton>(R.id.btSingleCharge).visibility =
                View.VISIBLE
            this.requireView().findViewById<ProgramItemView>(R.id.itemHotWater).visibility =
                View.VISIBLE
            this.requireView().findViewById<ProgramItemView>(R.id.itemProgram1).visibility =
                View.GONE
            this.requireView().findViewById<ProgramItemView>(R.id.itemProgram2).visibility =
                View.GONE
            this.requireView().findViewById<ProgramItemView>(R.id.itemProgram3).visibility =
                View.GONE
            // In this mode the hot-water item is always marked active, whereas the numbered items
            // follow the circuit's heatingProgram.
            this.requireView().findViewById<ProgramItemView>(R.id.itemHotWater).setActive(true)

            // Each new circuit value sets the item's visibility again and sets a new click
            // listener. The listener captures that value, so a tap opens the most recently
            // received circuit with program type water.
            observe(viewModel.currentCircuit) {
                this.requireView().findViewById<ProgramItemView>(R.id.itemHotWater).visibility =
                    if (it.programWater != null) View.VISIBLE else View.GONE

                if (it.programWater != null) {
                    this.view?.findViewById<ProgramItemView>(R.id.itemHotWater)
                        ?.setOnClickListener { _ ->
                            navigateDefault(
                                R.id.nav_graph_program_edit,
                                NavGraphProgramEditArgs(
                                    ProgramScreenPayload.ComponentProgram(it.toBaseComponent(), HeatingProgramType.water)
                                ).toBundle()
                            )
                        }
                }
            }
            // When the status is true the button shows the stop label and the active icon. When it
            // is false it shows the start label and the plain icon.
            val hotWaterActive = viewModel.hotWaterSingleChargeStatus()
            observe(hotWaterActive) {
                this.view?.findViewById<MainProgressButton>(R.id.btSingleCharge)
                    ?.setContent(
                        this@CircuitProgramsFragment.requireContext().getString(
                            if (it) R.string.heating_programs_stop_single_charge
                            else R.string.heating_programs_start_single_charge
                        ),
                        if (it) R.drawable.ic_setting_water_single_charge_active
                        else R.drawable.ic_setting_water_single_charge
                    )
            }
            this.requireView().findViewById<MainProgressButton>(R.id.btSingleCharge)?.setOnClickListener {
                // The request is only built when both the system and the circuit already have
                // values. Otherwise the fallback LiveData already holds an error, so the error
                // dialog appears as soon as it is observed.
                val request = viewModel.systemModel.value?.let { system ->
                    viewModel.currentCircuit.value?.let { circuit ->
                        viewModel.circuitRepo.singleChargeToggle(system, circuit).asLiveData()
                    }
                } ?: MutableLiveData(
                    Payload.Error(NoSuchElementException("No data"))
                )
                // Loading turns the button spinner on. Error turns it off and shows a dialog. Any
                // other payload turns loading off and passes true as the second setLoading
                // argument.
                observe(request) { payload ->
                    if (payload is Payload.Error) {
                        this.view?.findViewById<MainProgressButton>(R.id.btSingleCharge)
                            ?.setLoading(false, false)
                        // The dialog has a single positive button labelled OK.
                        val okButton = DialogButtonData(
                            "keyButtonPositive",
                            this@CircuitProgramsFragment.requireContext().getString(R.string.button_ok),
                            R.style.MainButton_Red
                        )
                        val dialog = DialogData(
                            this@CircuitProgramsFragment.requireContext(),
                            R.string.alert_error_generic_title,
                            R.string.alert_error_generic_message,
                            listOf(
                                okButton
                            ),
                            true
                        )
                        // The result callback is empty, so closing the dialog triggers nothing
                        // further.
                        DialogFragment.show(this@CircuitProgramsFragment, dialog) {}
                    } else if (payload is Payload.Loading) {
                        this.view?.findViewById<MainProgressButton>(R.id.btSingleCharge)
                            ?.setLoading(true, false)
                    } else {
                        this.view?.findViewById<MainProgressButton>(R.id.btSingleCharge)
                            ?.setLoading(false, true)
                    }
                }

            }
        } else {
            // Program mode is the reverse of water mode: the button and the hot-water item are
            // hidden and the three numbered items are shown.
            this.requireView().findViewById<MainProgressButton>(R.id.btSingleCharge).visibility =
                View.GONE
            this.requireView().findViewById<ProgramItemView>(R.id.itemHotWater).visibility =
                View.GONE
            this.requireView().findViewById<ProgramItemView>(R.id.itemProgram1).visibility =
                View.VISIBLE
            this.requireView().findViewById<ProgramItemView>(R.id.itemProgram2).visibility =
                View.VISIBLE
            this.requireView().findViewById<ProgramItemView>(R.id.itemProgram3).visibility =
                View.VISIBLE

            // A click listener is set only for programs the circuit actually has. Each one
            // captures the circuit value of this emission and opens the editor for its own program
            // type.
            observe(viewModel.currentCircuit) {
                if (it.program1 != null) {
                    this.view?.findViewById<ProgramItemView>(R.id.itemProgram1)
                        ?.setOnClickListener { _ ->
                            navigateDefault(
                                R.id.nav_graph_program_edit,
                                NavGraphProgramEditArgs(
                                    ProgramScreenPayload.ComponentProgram(it.toBaseComponent(), HeatingProgramType.program1)
                                ).toBundle()
                            )
                        }
                }
                if (it.program2 != null) {
                    this.view?.findViewById<ProgramItemView>(R.id.itemProgram2)
                        ?.setOnClickListener { _ ->
                            navigateDefault(
                                R.id.nav_graph_program_edit,
                                NavGraphProgramEditArgs(
                                    ProgramScreenPayload.ComponentProgram(it.toBaseComponent(), HeatingProgramType.program2)
                                ).toBundle()
                            )
                        }
                }
                if (it.program3 != null) {
                    this.view?.findViewById<ProgramItemView>(R.id.itemProgram3)
                        ?.setOnClickListener { _ ->
                            navigateDefault(
                                R.id.nav_graph_program_edit,
                                NavGraphProgramEditArgs(
                                    ProgramScreenPayload.ComponentProgram(it.toBaseComponent(), HeatingProgramType.program3)
                                ).toBundle()
                            )
                        }
                }

                // At most one of the three items is active, namely the one matching
                // heatingProgram. If heatingProgram is not program1, program2 or program3, all
                // three items are shown as inactive.
                this.requireView().findViewById<ProgramItemView>(R.id.itemProgram1)
                    .setActive(it.heatingProgram == HeatingProgramType.program1)
                this.requireView().findViewById<ProgramItemView>(R.id.itemProgram2)
                    .setActive(it.heatingProgram == HeatingProgramType.program2)
                this.requireView().findViewById<ProgramItemView>(R.id.itemProgram3)
                    .setActive(it.heatingProgram == HeatingProgramType.program3)
            }
        }

        // does nothing when no circuit id was passed
        viewModel.loadCircuit(circuitId)
    }
}
