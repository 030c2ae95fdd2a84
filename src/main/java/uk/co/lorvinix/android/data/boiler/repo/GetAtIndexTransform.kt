/*
 * Maps one boiler value, possibly null, into a stream for the collector: AeroWin eheater and
 * hybrid types are swapped for a boilerAeroWin lookup, anything else, null included, passes
 * through.
 */
package uk.co.lorvinix.android.data.boiler.repo

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.types.FunctionType

class GetAtIndexTransform(
    private val repository: BoilerRepository,
    private val systemId: String,
    private val index: Int
) {

    suspend fun invoke(collector: FlowCollector<Boiler?>, value: Boiler?) {
        // AeroWin eheater/hybrid boilers are resolved to the AeroWin boiler stored at index + 60
        val availableFlow = if (value?.functionType == FunctionType.boilerAeroWinEheater ||
            value?.functionType == FunctionType.boilerAeroWinHybrid
        ) {
            // For example index 3 looks up index 63 under the same systemId.
            val newIndex = index + 60
            repository.dao.getByFunctionType(
                systemId,
                newIndex,
                functionType = FunctionType.boilerAeroWin
            )
        } else {
            flowOf(value)
        }
        // emitAll collects availableFlow to its end, so invoke returns only once it finishes.
        return collector.emitAll(availableFlow)
    }
}
