/*
 * Pairs each system component from the incoming stream with the levels the repository loads for
 * it, then picks the program the program screen should show, which may be null. Each component is
 * emitted once with empty levels before its levels arrive, and consecutive pairs that compare
 * equal are dropped before a program is chosen by payload kind.
 */
package uk.co.lorvinix.android.domain.usecases.program

import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.levels.repo.LevelsRepository
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.ui.program.ProgramScreenPayload

class GetProgramForProgramScreenPayloadUseCase(
    private val levelsRepository: LevelsRepository,
) {
    operator fun invoke(
        componentFlow: Flow<ISystemComponent>,
        programScreenPayload: ProgramScreenPayload
    ): Flow<Pair<ISystemComponent, Program?>> {
        // flatMapLatest cancels the level subscription of the previous component when a new one
        // arrives, so an older component's levels are never paired with a newer component.
        return componentFlow
            .flatMapLatest { component ->
                levelsRepository
                    .getLevels(component.toBaseComponent())
                    .map { Optional.ofNullable(it) }
                    // Emit the component right away, before any levels have been loaded
                    .onStart { emit(Optional.empty()) }
                    .map {
                        component to it
                    }
            }
            .distinctUntilChanged()
            .map { (component, levels) ->
                val program = when (programScreenPayload) {
                    is ProgramScreenPayload.ComponentProgram -> {
                        // The component's own program for the heating type wins; only when it
                        // returns null is the level node matching the payload's oid used.
                        component.programFor(programScreenPayload.heatingProgramType)
                            ?: levels.getOrNull()?.let { levels ->
                                levels.levels
                                    ?.find { it.oid == programScreenPayload.oid }?.program
                            }
                    }

                    is ProgramScreenPayload.RawProgram -> {
                        val node = levels
                            .getOrNull()?.levels
                            ?.find { it.oid == programScreenPayload.oid }

                        // Before levels load, or when no node with that oid has a program, the
                        // program carried in the payload is used.
                        node?.program ?: programScreenPayload.lastKnownProgram
                    }
                }

                Pair(component, program)
            }
    }
}
