/*
 * Keeps per-system caches of electricity tariff lists and supplier details in StateFlows keyed by
 * system id. Public getters go through getOrLoad: an entry that is stale or missing triggers a
 * background load. That load first writes a Loading entry and then a Value or Failure entry, and
 * callers see these as they arrive. updateSupplierDetails writes the supplier to the system and
 * patches the supplier cache. It then refreshes the tariff cache from the connect API. Per-system
 * API clients are created lazily and reused.
 */
package uk.co.lorvinix.android.data.energypilot.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import tariff.Loadable
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierDetails
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierPayload
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.utils.extensions.toInternalException

/**
 * True when at least one boiler asks for tariffs; a null or empty boiler list gives false.
 */
val SystemModel.shouldLoadElectricityTariffs: Boolean
    get() {
        boilers?.forEach { boiler ->
            if (boiler.shouldLoadElectricityTariffs) return true
        }

        return false
    }

class EnergyPilotRepository(
    private val connectApi: ElectricityTariffsConnectApi,
) {

    /**
     * SupervisorJob keeps one failed load from cancelling the others. Loads run in this scope, not
     * in the collector's, so they finish even after collection stops.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val cachedSystemApis = MutableStateFlow<Map<String, DigestGenericApi>>(emptyMap())

    private val mutableCachedTariffLists: MutableStateFlow<Map<String, CachedElectricityTariffLists>> =
        MutableStateFlow(emptyMap())

    private val mutableCachedTariffSupplier: MutableStateFlow<Map<String, CachedElectricityTariffSupplier>> =
        MutableStateFlow(emptyMap())

    suspend fun updateSupplierDetails(system: SystemModel, supplier: String) {
        // Read before the write so the name can be put back on failure.
        val originalSupplierName = mutableCachedTariffSupplier.value[system.id]?.details?.getOrNull()?.supplier
        var supplierWritten = false

        runCatching {
            system.api.putElectricityTariffSupplier(
                system.getCurrentTariffSupplierUrl(),
                ElectricityTariffSupplierPayload(supplier = supplier)
            )

            supplierWritten = true
            // Patches the name only if the system already has a supplier entry; otherwise the
            // cache stays unchanged.
            mutableCachedTariffSupplier.updateSupplierDetails(system.id, supplier)

            // Today's date goes in as year-month-day text, so the fetched list is the new
            // supplier's tariffs for today.
            connectApi.getElectricityTariffList(
                supplier,
                LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            ).toDomain()
        }.onSuccess {
            // Replaces the list and resets its cache time, but only when a tariff entry already
            // exists for the system.
            mutableCachedTariffLists.updateElectricityTariffList(system.id, it)
        }.onFailure {
            // Undo change of supplier name in another flow
            if (!supplierWritten && originalSupplierName != null) {
                mutableCachedTariffSupplier.updateSupplierDetails(system.id, originalSupplierName)
            }
            // Every failure reaches the caller. If the tariff fetch fails after the write
            // succeeded, the cache keeps the new supplier name.
            throw it
        }
    }

    fun getTariff(
        system: SystemModel,
        forDateTime: LocalDateTime = LocalDateTime.now(),
        cached: Boolean = true,
    ): Flow<Loadable<ElectricityTariff?>?> {
        // take(2) ends the flow after two emissions, typically the Loading entry from a fresh load
        // and then its Value or Failure.
        return system.getOrLoadTariff(cached)
            .map { it?.getTariffFor(forDateTime) }
            .take(2)
    }

    fun getTariffList(
        system: SystemModel,
        cached: Boolean = true,
    ): Flow<Loadable<List<ElectricityTariff>>?> {
        return system.getOrLoadTariff(cached)
            .map { it?.tariffs }
            .take(2)
    }

    fun getSupplierDetails(
        system: SystemModel,
        cached: Boolean = true
    ): Flow<Loadable<ElectricityTariffSupplierDetails>?> {
        return system.getOrLoadSupplierDetails(cached)
            .map { it?.details }
            .take(2)
    }

    private val SystemModel.api: DigestGenericApi
        get() = cachedSystemApis.value[id]
            ?: SystemModelNetworkHelper.getAndInitApi(this).also { cachedSystemApis.putEntry(id, it) }

    private fun SystemModel.getTariffSupplierListUrl() = "$systemUrl/api/1.0/ElectricityTariff/supplier/list"

    private fun SystemModel.getCurrentTariffSupplierUrl() = "$systemUrl/api/1.0/ElectricityTariff/supplier"

    private fun SystemModel.getTariffListUrl() = "$systemUrl/api/1.0/ElectricityTariff/list"

    private fun SystemModel.getOrLoadSupplierDetails(cached: Boolean = true): Flow<CachedElectricityTariffSupplier?> {
        return mutableCachedTariffSupplier.getOrLoad(
            key = id,
            cached = cached,
            load = { loadSupplierDetails() }
        )
    }

    private fun SystemModel.getOrLoadTariff(cached: Boolean = true): Flow<CachedElectricityTariffLists?> {
        return mutableCachedTariffLists.getOrLoad(
            key = id,
            cached = cached,
            load = { loadTariff() }
        )
    }

    /**
     * Yields the entry for key while it is younger than the timeout, otherwise starts load() and
     * waits for its entry. By default, an entry cached at time t counts as fresh until t + 10 minutes.
     */
    private fun <T : Cacheable> Flow<Map<String, T>>.getOrLoad(
        key: String,
        cached: Boolean = true,
        cacheTimeout: Duration = Duration.ofMinutes(10),
        load: suspend () -> Unit,
    ): Flow<T?> {
        // Without caching, only entries from the last second count as fresh
        val notOlderThan = if (cached) cacheTimeout else Duration.ofSeconds(1)
        // Example: with cached false and an entry written 2 seconds ago, 2 s is not inside the 1 s
        // window. The lookup yields null, load() runs, and the null is filtered out until the new
        // entry appears.
        return map { cachedEntries ->
            cachedEntries[key]?.takeIf { (notOlderThan.addTo(it.cachedAt) as Instant) > Instant.now() }
        }.onEach { if (it == null) load() }.filterNotNull()
    }

    private fun SystemModel.loadTariff() {
        scope.launch {
            runCatching {
                // The Loading entry is stamped now, so it counts as fresh and is passed on to
                // collectors while the request runs.
                mutableCachedTariffLists.putEntry(id, CachedElectricityTariffLists(Loadable.Loading()))

                val liftTariff = api.getElectricityTariffList(this@loadTariff.getTariffListUrl())

                liftTariff.toDomain()
            }.onSuccess {
                mutableCachedTariffLists.putEntry(id, CachedElectricityTariffLists(Loadable.Value(it)))
            }.onFailure {
                // A Failure entry also carries a fresh cachedAt, so it is served from cache for
                // the whole timeout just like a value.
                mutableCachedTariffLists.putEntry(id, CachedElectricityTariffLists(Loadable.Failure(it.toInternalException())))
            }
        }
    }

    private fun SystemModel.loadSupplierDetails() {
       scope.launch {
            runCatching {
                mutableCachedTariffSupplier.putEntry(id, CachedElectricityTariffSupplier(Loadable.Loading()))

                // Both requests run in sequence, and a failure in either one turns the whole entry
                // into a Failure.
                val supplierList = api.getElectricityTariffSupplierList(getTariffSupplierListUrl()).supplierList
                val currentSupplier = api.getCurrentElectricityTariffSupplier(getCurrentTariffSupplierUrl()).supplier

                ElectricityTariffSupplierDetails(supplierList, currentSupplier)
            }.onSuccess {
                mutableCachedTariffSupplier.putEntry(id, CachedElectricityTariffSupplier(Loadable.Value(it)))
            }.onFailure {
                mutableCachedTariffSupplier.putEntry(id, CachedElectricityTariffSupplier(Loadable.Failure(it.toInternalException())))
            }
        }
    }

    private fun MutableStateFlow<Map<String, CachedElectricityTariffLists>>.updateElectricityTariffList(systemId: String, tariffs: List<ElectricityTariff>) {
        update {
            it[systemId]?.let { loadedElectricityTariffs ->
                it + (systemId to loadedElectricityTariffs.copy(
                    tariffs = Loadable.Value(tariffs),
                    cachedAt = Instant.now()
                ))
            } ?: it
        }
    }

    /**
     * Keeps the entry's cachedAt and applies the rename through details.map. A system with no
     * entry is left unchanged.
     */
    private fun MutableStateFlow<Map<String, CachedElectricityTariffSupplier>>.updateSupplierDetails(systemId: String, supplier: String) {
        update {
            it[systemId]?.let { loadedElectricityTariffs ->
                val oldDetails = loadedElectricityTariffs.details
                it + (systemId to loadedElectricityTariffs.copy(
                    details = oldDetails.map { loadedTariffDetails -> loadedTariffDetails.copy(supplier = supplier) }
                ))
            } ?: it
        }
    }

    private fun <T> MutableStateFlow<Map<String, T>>.putEntry(id: String, cached: T) {
        // update applies the change atomically, so concurrent puts for different keys do not
        // overwrite each other's maps.
        update {
            it + (id to cached)
        }
    }

    interface Cacheable {
        val cachedAt: Instant
    }

    data class CachedElectricityTariffLists(
        val tariffs: Loadable<List<ElectricityTariff>>,
        override val cachedAt: Instant = Instant.now()
    ) : Cacheable {

        /**
         * Both bounds are inclusive. If ranges touch at a boundary, the earlier tariff in the list
         * wins, and no match gives null.
         */
        fun getTariffFor(dateTime: LocalDateTime): Loadable<ElectricityTariff?> {
            return tariffs.map { loadedTariffs ->
                loadedTariffs.firstOrNull { dateTime >= it.startDateTime && dateTime <= it.endDateTime }
            }
        }
    }

    data class CachedElectricityTariffSupplier(
        val details: Loadable<ElectricityTariffSupplierDetails>,
        override val cachedAt: Instant = Instant.now()
    ) : Cacheable
}
