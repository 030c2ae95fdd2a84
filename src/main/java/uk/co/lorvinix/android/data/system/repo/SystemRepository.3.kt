package uk.co.lorvinix.android.data.system.repo

import b9.C_2
import b9.N_2
import b9.o0_2
import e9.g0_2
import e9.i_2
import e9.s_2
import e9.x_2
import I2.t_2
import unnamed.a_2
import unnamed.b
import kotlinx.coroutines.flow.combine
import uk.co.lorvinix.android.data.boiler.repo.BoilerRepository
import uk.co.lorvinix.android.data.buffer.repo.BufferRepository
import uk.co.lorvinix.android.data.circuit.repo.CircuitRepository
import uk.co.lorvinix.android.data.database.BaseRepository
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.hotwater.repo.HotWaterRepository
import uk.co.lorvinix.android.data.solar.repo.SolarRepository
import uk.co.lorvinix.android.data.types.Oids

class SystemRepository(
    val local: SystemLocalDataSource,
    val circuitRepo: CircuitRepository,
    val boilerRepo: BoilerRepository,
    val bufferRepo: BufferRepository,
    val solarRepo: SolarRepository,
    val hotWaterRepo: HotWaterRepository,
    private val currentSelectedSystem: g0_2<String>,
    val systemUpdateScope: C_2,
) : BaseRepository() {

    val systemUpdateMap: List<String> = mutableListOf()

    /**
     * 2 * 1000 = 2000, passed to N_2.b on each rescheduling.
     */
    private val systemRefreshDelay = 2 * 1000L

    private var refreshJob: o0_2? = null

    // sets the explicit log tag on every planted log tree
    private fun logTagsSetComponentUpdate() {
        // Iterates an array copy of a_2.a, so changes to it during the loop don't affect this
        // pass.
        for (tree in a_2.a.toTypedArray()) {
            tree.a.set("component_update-system")
        }
    }

    suspend fun schedulePartialRefreshJobForCurrentSystems() {
        if (Config.token.isBlank()) {
            // only refresh if user login
            refreshJob?.f(null)
            return
        }

        if (!isOnline()) {
            logTagsSetComponentUpdate()
            b.b.g(null, " offline")
            refreshJob?.f(null)
            // retry once the delay has passed
            refreshJob = s_2.x(
                x_2(t_2 { schedulePartialRefreshJobForCurrentSystems() }) { N_2.b(systemRefreshDelay) },
                systemUpdateScope
            )
            return
        }

        logTagsSetComponentUpdate()
        b.b.g(null, " schedule partial update for all systems")
        val systems: List<SystemModel>? = s_2.t(local.getAll())
        // Offline systems and ids already in systemUpdateMap are left out.
        val updatableSystems = systems?.filter { !it.isOffline && !systemUpdateMap.contains(it.id) }
            ?: emptyList()
        val selectedSystem = currentSelectedSystem.value
        val flows = updatableSystems.map { system ->
            val isSelected = system.id == selectedSystem
            // The selected system that reports shouldUpdate gets a full lookupSystem and skips the
            // per-component partial reloads.
            if (isSelected && system.shouldUpdate()) {
                lookupSystem(system, true)
                return@map t_2(3, true)
            } else {
                val circuitResult = circuitRepo.getForSystem(system.id)
                    .map {
                        // force is true only for the selected system; circuits reload just the
                        // outside temperature oid.
                        circuitRepo.reloadPartially(
                            system,
                            it,
                            force = isSelected,
                            oids = listOf(Oids.temperatureOutside)
                        )
                    }

                val boilerResults = boilerRepo.getForSystem(system.id)
                    .map {
                        boilerRepo.reloadPartially(
                            system,
                            it,
                            force = isSelected,
                        )
                    }

                val bufferResults = bufferRepo.getForSystem(system.id)
                    .map {
                        bufferRepo.reloadPartially(
                            system,
                            it,
                            force = isSelected,
                        )
                    }

                val solarResults = solarRepo.getForSystem(system.id)
                    .map {
                        solarRepo.reloadPartially(
                            system,
                            it,
                            force = isSelected,
                        )
                    }

                val hotWaterResults = hotWaterRepo.getForSystem(system.id)
                    .map {
                        hotWaterRepo.reloadPartially(
                            system,
                            it,
                            force = isSelected,
                        )
                    }

                val executeFlow = circuitResult + boilerResults + bufferResults + solarResults + hotWaterResults

                // combine over an empty list emits nothing, so a system with no components gets a
                // fixed entry instead of a combined flow.
                if (executeFlow.isEmpty()) {
                    return@map t_2(3, false)
                }

                // A system counts as true only if every component reload emitted true.
                x_2(combine(executeFlow) { results -> results.all { it == true } }) {}
            }
        }

        // With no updatable systems, including when local.getAll() yields null, the scheduled flow
        // calls this function again, so the cycle keeps going.
        val flow: i_2<*> = if (flows.isEmpty()) {
            logTagsSetComponentUpdate()
            b.b.g(null, " restarting partial update for all systems")
            t_2 {
                schedulePartialRefreshJobForCurrentSystems()
                emit(Unit)
            }
        } else {
            logTagsSetComponentUpdate()
            b.b.g(null, " starting partial update for all systems")
            // The overall result is true if any system's result is true.
            combine(flows) { results -> results.any { it == true } }
        }
        // As in the offline branch, the old job gets f(null) before refreshJob is reassigned.
        refreshJob?.f(null)
        refreshJob = s_2.x(x_2(flow) { N_2.b(systemRefreshDelay) }, systemUpdateScope)
    }

}
