/*
 * Builds and serves the statistics shown for one heating system at a time. For each system,
 * getConfigurationForSystem matches the system's components against the loaded configuration and
 * keeps only oids the backend reports datapoints for; the result is cached per system id. load
 * starts fetchData when collected, and fetchData seeds a single shared state flow with Loading
 * entries, then requests each entry one after another. activateOidCollection and toggleOid work
 * only once that state holds a loaded Statistics, and they patch its filter and data in place.
 * Every emission seen by a load collector is also recorded, with the system id, for
 * getCurrentStatistics.
 */
package uk.co.lorvinix.android.data.statistics.repo

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tariff.Loadable
import text.holder.ReferenceByNameStringHolder
import text.holder.JoinedStringHolder
import text.holder.LiteralStringHolder
import text.holder.LocalizedText
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.statistics.domain.model.MultiValueStatisticsTile
import uk.co.lorvinix.android.data.statistics.domain.model.QualifiedStatisticsOid
import uk.co.lorvinix.android.data.statistics.domain.model.Statistics
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsChartType
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsComponent
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsConfigurationForSystem
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrame
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsDateFrameFilter
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsFilter
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsOidQualification
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsPackage
import uk.co.lorvinix.android.data.statistics.domain.model.StatisticsValuePoints
import uk.co.lorvinix.android.data.statistics.repo.model.StatisticsDatapoint
import uk.co.lorvinix.android.data.system.component.BaseSystemComponentRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.utils.extensions.transform
import uk.co.lorvinix.android.utils.extensions.toInternalException
import org.threeten.bp.ZoneId
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt

/**
 * One Statistics state is held at a time and shared by all callers; fetching for another system
 * replaces it rather than keeping one per system.
 */
class StatisticsRepository(
    private val configurationLoader: StatisticsConfigurationLoader,
    private val statisticsApi: StatisticsApi,
    private val baseSystemComponentRepository: BaseSystemComponentRepository
) {
    /**
     * Entries are only ever added, so each system's configuration is built once for the life of
     * this repository and later changes to its components are not picked up.
     */
    private val configurations = mutableStateOf(mapOf<String, StatisticsConfigurationForSystem>())

    /**
     * Starts as Loading; fetchData sets it to Value for the current system, or to Failure when
     * configuration or setup throws.
     */
    private val mutableStatistics: MutableStateFlow<Loadable<Statistics>> =
        MutableStateFlow(Loadable.Loading())

    /**
     * Written on every emission passed to a load collector and read by getCurrentStatistics; null
     * until a load flow has emitted.
     */
    private val mutableCurrentStatisticsCache =
        MutableStateFlow<Pair<String, Loadable<Statistics>>?>(null)

    /**
     * Only systems with a Boiler for which isAeroWinDeluxe holds get the three derived tiles; any
     * other system returns at once and its tiles stay untouched.
     */
    private suspend fun fetchAndUpdateAdditionalDataForSystem(system: SystemModel) {
        val CGB =
            system.components.firstOrNull { it is Boiler && it.isAeroWinDeluxe() } ?: return
        // The three tiles are set to Loading inside the runCatching, so a throw from that update
        // also ends up as Failure tiles.
        runCatching {
            mutableStatistics.transform {
                this.copy(
                    data = this.data.updateMultivalueTiles(
                        listOf(
                            MultiValueStatisticsTile.SavedKeroseneCard(Loadable.Loading()),
                            MultiValueStatisticsTile.TreesCard(Loadable.Loading()),
                            MultiValueStatisticsTile.OilConsumptionCard(Loadable.Loading()),
                        )
                    )
                )
            }
            // A failed read counts as 0.0, so one missing heat amount still yields tiles from the
            // other; only when the sum is not above zero does the throw below turn all three tiles
            // into failures.
            val heatingKW = runCatching {
                baseSystemComponentRepository.readOidOnce(
                    system = system,
                    item = CGB,
                    oid = Oids.heatAmountHeatingAeroWinDeluxe,
                    cached = false
                ).asDouble
            }.getOrNull() ?: 0.0

            val coolingKW = runCatching {
                baseSystemComponentRepository.readOidOnce(
                    system = system,
                    item = CGB,
                    oid = Oids.heatAmountCoolingAeroWinDeluxe,
                    cached = false
                ).asDouble
            }.getOrNull() ?: 0.0

            val totalKWH = heatingKW + coolingKW
            if (totalKWH > 0.0) {
                totalKWH / 1000 // megawatt hours
            } else {
                throw Exception("total energy consumption not defined!")
            }
        }.onSuccess { totalMWH ->
            val oilConsumptionLitres = totalMWH * 100
            val treesPlanted = (oilConsumptionLitres * 2.6 / 10).roundToInt()
            val savedKerosene = oilConsumptionLitres * 2.6 * 1000 / 205
            val multivalueTiles = listOf(
                MultiValueStatisticsTile.SavedKeroseneCard(
                    Loadable.Value(
                        savedKerosene
                    )
                ),
                MultiValueStatisticsTile.TreesCard(Loadable.Value(treesPlanted)),
                MultiValueStatisticsTile.OilConsumptionCard(
                    Loadable.Value(oilConsumptionLitres)
                ),
            )
            mutableStatistics.transform {
                this.copy(data = this.data.updateMultivalueTiles(multivalueTiles))
            }
        }.onFailure { e ->
            val error = e.toInternalException()
            mutableStatistics.transform {
                this.copy(
                    data = this.data.updateMultivalueTiles(
                        listOf(
                            MultiValueStatisticsTile.SavedKeroseneCard(Loadable.Failure(error)),
                            MultiValueStatisticsTile.TreesCard(Loadable.Failure(error)),
                            MultiValueStatisticsTile.OilConsumptionCard(Loadable.Failure(error)),
                        )
                    )
                )
            }
        }
    }

    /**
     * Updates only the entry for one oid, so other entries keep their state while this request
     * runs.
     */
    private suspend fun fetchAndUpdateDataEntry(
        systemId: String,
        oid: QualifiedStatisticsOid,
        filter: StatisticsFilter,
    ) {
        runCatching {
            request(oid = oid, systemId = systemId, filter = filter)
        }.onFailure { e ->
            if (e is CancellationException) throw e
            mutableStatistics.transform {
                this.copy(data = this.data.updateFrom(oid, Loadable.Failure(e.toInternalException())))
            }
        }.onSuccess { data ->
            mutableStatistics.transform {
                // request returns null when the filter has no date frame or the API gives no
                // response; both show up as a "No value" failure rather than an empty success.
                val loadedPoints: Loadable<StatisticsValuePoints> = data?.let(Loadable<StatisticsValuePoints>::Value)
                    ?: Loadable.Failure(Exception("No value").toInternalException())
                this.copy(data = this.data.updateFrom(oid, loadedPoints))
            }
        }
    }

    /**
     * Order matters: the configuration must exist before the filter can be sanitized, and the
     * state must hold a Value for this system before entries can be patched into it. Any
     * non-cancellation error, including one from building the configuration, replaces the whole
     * state with Failure.
     */
    suspend fun fetchData(
        system: SystemModel,
        filter: StatisticsFilter,
    ) {
        try {
            val targetConfiguration = configurations.value[system.id] ?: run {
                // Loading is shown only while a configuration is being built for the first time; a
                // cached one skips straight to the fetch.
                mutableStatistics.update { Loadable.Loading() }
                getConfigurationForSystem(system = system).also { configuration ->
                    configurations.value += system.id to configuration
                }
            }
            val sanitizedFilter = getSanitizedFilter(
                filter = filter,
                configuration = targetConfiguration,
            )
            val sameSystemIsLoaded =
                mutableStatistics.value.isSuccess() && mutableStatistics.value.getOrNull()?.systemId == system.id
            // When the same system is already loaded, the existing Statistics (packages, oids,
            // components) is kept and only its data and filter are replaced below.
            if (!sameSystemIsLoaded) {
                mutableStatistics.update {
                    Loadable.Value(
                        value = Statistics(
                            systemId = system.id,
                            packages = targetConfiguration.packages,
                            oids = targetConfiguration.oids,
                            components = targetConfiguration.components,
                            filter = sanitizedFilter,
                        )
                    )
                }
            }
            if (!mutableStatistics.value.isSuccess()) return

            // Every oid that supports the filter gets a Loading entry before any request,
            // so all of them are present from the start.
            val initialData = targetConfiguration.oids
                .filter { it.supportsFilter(sanitizedFilter) }
                .fold(Statistics.StatisticsData()) { acc, oid -> acc.updateFrom(oid, Loadable.Loading()) }
            // This replaces all earlier data, so entries from a previous date frame or selection
            // never mix with the new ones.
            mutableStatistics.transform {
                this.copy(data = initialData, filter = sanitizedFilter)
            }

            // Requests run one at a time in source order, each awaited before the next, so entries
            // turn from Loading to loaded one by one.
            mutableStatistics
                .value
                .getOrNull()
                ?.data
                ?.getSources()
                ?.forEach { dataEntry ->
                    fetchAndUpdateDataEntry(systemId = system.id, oid = dataEntry, filter = sanitizedFilter)
                }
            // The derived tiles are fetched only after every regular entry has finished.
            fetchAndUpdateAdditionalDataForSystem(system = system)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            mutableStatistics.update { Loadable.Failure(e.toInternalException()) }
        }
    }

    /**
     * The when covers every StatisticsDateFrame value, so adding a frame stops compilation until
     * it gets an interval; only bar chart spreads use this.
     */
    private fun getQueryInterval(dateFrame: StatisticsDateFrameFilter) = when (dateFrame.dateFrame) {
        StatisticsDateFrame.DAY -> "1d"
        StatisticsDateFrame.WEEK -> "1d"
        StatisticsDateFrame.MONTH -> "1d"
        StatisticsDateFrame.YEAR -> "1mo"
    }

    /**
     * A filter with no selected oids (null, not empty) gets the first package; packages are sorted
     * by descending priority, so that is the highest priority one. With no packages the filter is
     * left as it is, and the date frame is sanitized either way.
     */
    private fun getSanitizedFilter(
        filter: StatisticsFilter,
        configuration: StatisticsConfigurationForSystem,
    ): StatisticsFilter {
        val firstTriggeredPackage =
            configuration.packages.firstOrNull()?.takeIf { filter.selectedOids == null }
        return filter
            .let { firstTriggeredPackage?.let(filter::withStatisticsPackage) ?: it }
            .withSanitizedDateFrame()
    }

    // Keeps only the oids for which the system reports a matching datapoint.
    private fun removeUnavailableOids(
        oids: List<QualifiedStatisticsOid>,
        datapoints: List<StatisticsDatapoint>
    ): List<QualifiedStatisticsOid> {
        // A datapoint must match the oid name, node id and function id together; an empty
        // datapoint list removes every oid.
        return oids.filter { oid ->
            datapoints.any { datapoint ->
                datapoint.matches(
                    oid = oid.oid.oid,
                    nodeId = oid.qualification.nodeId,
                    functionId = oid.qualification.functionId
                )
            }
        }
    }

    /**
     * The chart type picks the endpoint: line charts and states cards read the history, bar charts
     * read the spread with an interval from the date frame, and progress and water cards read only
     * the last datapoint.
     */
    private suspend fun request(
        oid: QualifiedStatisticsOid,
        systemId: String,
        filter: StatisticsFilter,
    ): StatisticsValuePoints? {
        val dateFrame = filter.dateFrame ?: return null

        val (queryFrom, queryTo) = toQueryParams(dateFrame, filter.zoneId)

        val response = when (oid.oid.chartType) {
            StatisticsChartType.GraphChart.LineChart -> statisticsApi.getDatapointHistory(
                systemId = systemId,
                nodeId = oid.qualification.nodeId.toString(),
                functionId = oid.qualification.functionId.toString(),
                oid = oid.oid.oid,
                from = queryFrom,
                to = queryTo,
            )

            StatisticsChartType.GraphChart.BarChart -> statisticsApi.getDatapointSpread(
                systemId = systemId,
                nodeId = oid.qualification.nodeId.toString(),
                functionId = oid.qualification.functionId.toString(),
                oid = oid.oid.oid,
                from = queryFrom,
                to = queryTo,
                interval = getQueryInterval(dateFrame)
            )

            StatisticsChartType.TileChart.StatesCard -> statisticsApi.getDatapointHistory(
                systemId = systemId,
                nodeId = oid.qualification.nodeId.toString(),
                functionId = oid.qualification.functionId.toString(),
                oid = oid.oid.oid,
                from = queryFrom,
                to = queryTo,
            )

            StatisticsChartType.TileChart.ProgressCard,
            StatisticsChartType.TileChart.WaterCard -> statisticsApi.getLastDatapoint(
                systemId = systemId,
                nodeId = oid.qualification.nodeId.toString(),
                functionId = oid.qualification.functionId.toString(),
                oid = oid.oid.oid,
                from = queryFrom,
                to = queryTo,
            )
        }
        // The zone of the filter is passed on so that converted points line up with the same frame
        // the query range was built from.
        return response?.toDomain(filter.zoneId)
    }

    private fun toQueryParams(dateFrame: StatisticsDateFrameFilter, zoneId: ZoneId): Pair<String, String> {
        // Both bounds come from the date frame in the given zone and are sent as decimal strings
        // of seconds.
        val (start, end) = dateFrame.toSecondsRange(zoneId = zoneId)
        return start.toString() to end.toString()
    }

    /**
     * Does nothing unless a Statistics is loaded. Only the difference is reloaded: with old
     * selection [A, B] and new [B, C], A's entry is removed, C gets Loading, and B keeps its
     * loaded data.
     */
    suspend fun activateOidCollection(
        oids: List<QualifiedStatisticsOid>,
        statisticsPackageId: String? = null,
        isCustomPackage: Boolean = false
    ) {
        val loadedStatistics = mutableStatistics.value.getOrNull() ?: return
        val initialFilter = loadedStatistics.filter
        // customSelectedOids is set only for a custom package; any other activation clears it.
        val updatedFilter = initialFilter.copy(
            selectedOids = oids,
            selectedPackageIdentifier = statisticsPackageId,
            customSelectedOids = if (isCustomPackage) oids else null
        ).withSanitizedDateFrame()

        // When the old selection is null, nothing is removed and every new oid counts as added.
        val removedOids =
            initialFilter.selectedOids.orEmpty().filterNot { updatedFilter.selectedOids?.contains(it) == true }
        val addedOids =
            updatedFilter.selectedOids.orEmpty().filterNot { initialFilter.selectedOids?.contains(it) == true }

        var updatedData = loadedStatistics.data.let {
            removedOids.fold(it) { acc, oid ->
                acc.removeFrom(oid)
            }
        }.let { data ->
            addedOids.fold(data) { acc, oid ->
                acc.updateFrom(oid, Loadable.Loading())
            }
        }
        mutableStatistics.transform { this.copy(data = updatedData, filter = updatedFilter) }

        // Requests go out only after the new filter and data are published, and they cover every
        // entry the data reports as not loaded, one at a time.
        updatedData.getNotLoadedSources().forEach {
            fetchAndUpdateDataEntry(systemId = loadedStatistics.systemId, oid = it, filter = updatedFilter)
        }
    }

    /**
     * A system package is never custom, so activating one clears any custom selection.
     */
    suspend fun activateSystemPackage(
        statisticsPackage: StatisticsPackage
    ) {
        return activateOidCollection(
            oids = statisticsPackage.oids,
            statisticsPackageId = statisticsPackage.identifier
        )
    }

    /**
     * Matching uses the id "<programType.key>_<functionType.key>"; system components with no
     * configured entry are dropped. Errors from the loader or the datapoint request are thrown to
     * the caller, which in fetchData become a Failure state.
     */
    suspend fun getConfigurationForSystem(system: SystemModel): StatisticsConfigurationForSystem {
        val configuration = configurationLoader.awaitConfiguration()
        val systemOidsResponse = statisticsApi.getDatapoints(systemId = system.id)
        val activeComponents = system.components.mapNotNull { component ->
            configuration.components
                .firstOrNull { it.id == component.programType.key + "_" + component.functionType.key }
                ?.let { it to component }
        }
        // A configured oid with a null functionId fits any component; otherwise it must match the
        // component's functionId, and the first fitting entry wins. Each resulting oid carries the
        // node and function ids of the component it came from.
        val availableActiveOids = activeComponents
            .flatMap { (componentData, component) ->
                componentData.oids
                    .mapNotNull { oid ->
                        configuration.oids
                            .firstOrNull { candidate -> candidate.oid == oid && (candidate.functionId == null || candidate.functionId == component.functionId) }
                            ?.getAsDomainModel()
                            ?.map {
                                QualifiedStatisticsOid(
                                    oid = it,
                                    qualification = StatisticsOidQualification(
                                        nodeId = component.nodeId,
                                        functionId = component.functionId
                                    )
                                )
                            }
                    }
                    .flatten()
            }
            .let { with(StatisticsSpecialRules) { it.sanitizeFuelLevelOids() } }
            .let { removeUnavailableOids(it, systemOidsResponse.datapoints) }
        // A component keeps only available oids with its own qualification, in the order its
        // configuration lists them; oids removed as unavailable simply drop out.
        val components = activeComponents.map { (componentData, component) ->
            val qualification = StatisticsOidQualification(
                nodeId = component.nodeId,
                functionId = component.functionId
            )
            StatisticsComponent(
                id = componentData.id,
                name = component.name.toStringHolder(),
                packageIds = componentData.packages,
                oids = componentData.oids.flatMap { oid -> availableActiveOids.filter { it.oid.oid == oid && it.qualification == qualification } },
                qualification = qualification,
            )
        }
        // Package ids with no configured package are skipped, and a package listed by two
        // components appears twice, once for each component's qualification and name.
        val triggeredPackages = components.flatMap { component ->
            component.packageIds.mapNotNull { packageId ->
                configuration.packages.find { it.id == packageId }?.let {
                    StatisticsPackage(
                        id = packageId,
                        name = listOf(
                            ReferenceByNameStringHolder(it.name),
                            component.name
                        ).joinToStringHolder(" ".toStringHolder()),
                        oids = it.oids.mapNotNull { oid ->
                            availableActiveOids.find { oidObjects ->
                                val sameComponent = oidObjects.oid.component == it.component
                                val componentQualificationMatches = oidObjects.qualification == component.qualification
                                // An oid of the package's own component type must belong to this
                                // component; oids of other component types are taken from
                                // whichever component matches first. For example, a package
                                // listing a name present on nodes 1 and 2 picks node 2's oid when
                                // built for node 2.
                                oidObjects.oid.oid == oid && !(sameComponent && !componentQualificationMatches)
                            }
                        },
                        priority = it.priority,
                        qualification = component.qualification
                    )
                }
            }
        }.sortedByDescending { it.priority }
        return StatisticsConfigurationForSystem(
            oids = availableActiveOids,
            packages = triggeredPackages,
            components = components
        )
    }

    /**
     * Statistics of the system for the date frame. The loaded filter (selected oids and package)
     * is kept while the system stays the same; the date frame always replaces its own (null: the
     * first available frame is taken when the filter is sanitized).
     */
    fun observeStatistics(system: SystemModel, dateFrame: StatisticsDateFrameFilter?): Flow<Loadable<Statistics>> {
        // Loading, Failure, or another system's statistics give a default StatisticsFilter, so
        // selection starts over for a new system.
        val currentFilter = mutableStatistics.value.getOrNull()?.takeIf { it.systemId == system.id }?.filter
        return load(system, (currentFilter ?: StatisticsFilter()).copy(dateFrame = dateFrame))
    }

    fun getCurrentStatistics(systemId: String): Flow<Loadable<Statistics>?> {
        // Emits null until a load for this system id has emitted, and whenever the latest emission
        // belongs to another system.
        return mutableCurrentStatisticsCache.map { cache -> cache?.takeIf { it.first == systemId }?.second }
    }

    fun load(
        system: SystemModel,
        filter: StatisticsFilter,
    ): Flow<Loadable<Statistics>> {
        // A system without components gets a single Loading emission: no fetch starts and the
        // cache is not updated.
        if (system.components.isEmpty()) return flowOf(Loadable.Loading())
        return mutableStatistics
            .asStateFlow()
            .onStart {
                // The scope takes the collector's context, so the fetch runs beside the collection
                // as a child of its job and is cancelled with it. Each new collector starts its
                // own fetchData against the same shared state.
                CoroutineScope(coroutineContext).launch {
                    fetchData(system = system, filter = filter)
                }
            }
            .onEach { statistics -> mutableCurrentStatisticsCache.update { system.id to statistics } }
    }

    /**
     * Does nothing unless a Statistics is loaded; the filter is toggled before the data is
     * changed.
     */
    suspend fun toggleOid(oid: QualifiedStatisticsOid) {
        mutableStatistics.value.getOrNull()?.let { loadedStatistics ->
            val updatedFilter = loadedStatistics.filter.withToggledOid(oid)
            mutableStatistics.transform { this.copy(filter = updatedFilter) }
            // An oid that already has an entry is removed without any request.
            if (loadedStatistics.data.getSources().contains(oid)) {
                mutableStatistics.transform { this.copy(data = this.data.removeFrom(oid)) }
            } else if (oid.hasDateFrame(loadedStatistics.filter)) {
                mutableStatistics.transform {
                    this.copy(data = this.data.updateFrom(oid, Loadable.Loading()))
                }
                fetchAndUpdateDataEntry(
                    systemId = loadedStatistics.systemId,
                    oid = oid,
                    filter = updatedFilter
                )
            }
        }
    }
}

/**
 * Wraps the raw text as literal text that is shown as is.
 */
private fun String.toStringHolder(): LocalizedText = LiteralStringHolder(this)

/**
 * Keeps the parts and separator as one LocalizedText, used for package names built from the
 * package name and the component name.
 */
private fun List<LocalizedText>.joinToStringHolder(separator: LocalizedText): LocalizedText = JoinedStringHolder(this, separator)
