package uk.co.lorvinix.android.ui.energy_pilot.screen

import e9.s_2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/**
 * Builds one progress flow for every circuit, every hot water component and the boiler,
 * combines them and emits the combined progress to the collector.
 */
internal class EnergyPilotViewModelSubscribeToProgressInlinedFlatMapLatest1(
    private val viewModel: EnergyPilotViewModel
) {

    suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        return with(viewModel) {
            // Fails with ClassCastException unless the upstream value is an
            // EnergyPilotSystemComponents.
            with(value as EnergyPilotViewModel.EnergyPilotSystemComponents) {
                // A null item state becomes null progress, so a circuit with no state still gets
                // an entry.
                val circuitProgressList = circuits.map { component ->
                    s_2.n(
                        circuitRepository.getProgressForItem(component.component)
                            .map { it?.progress }
                    )
                }

                val hotWaterProgressList = hotWater.map { component ->
                    s_2.n(
                        EnergyPilotViewModelSubscribeToProgressLambda13Lambda10InlinedMap1(
                            hotWaterRepository.getProgressForItem(component.component)
                        )
                    )
                }

                val boilerProgress = s_2.n(
                    EnergyPilotViewModelSubscribeToProgressLambda13InlinedMap1(
                        boilerRepository.getProgressForItem(args.model.component)
                    )
                )
                // The order is circuits, then hot water, then the boiler. With 2 circuits and 1
                // hot water component, that gives 4 flows. The boiler flow is always added, so the
                // array is never empty, even with no circuits or hot water.
                val progressList = circuitProgressList + hotWaterProgressList + boilerProgress

                // Combine all the flows into an Array to allow the combine operator with varargs
                val flows = progressList.toTypedArray()
                collector.emitAll(EnergyPilotViewModelSubscribeToProgressLambda13InlinedCombine1(flows))
            }
        }
    }
}
