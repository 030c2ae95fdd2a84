package uk.co.lorvinix.android.data.system.component

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import uk.co.lorvinix.android.data.circuit.model.Program
import uk.co.lorvinix.android.data.circuit.model.ProgramBlockJson
import uk.co.lorvinix.android.data.circuit.model.ProgramSettingType
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.database.Payload
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.net.OidRequest
import kotlin.random.Random

/**
 * Base of the component repositories. Keeps the components of one kind in Room through [dao],
 * loads their oids from the controller through the remote data source and tracks the loading
 * progress of every component.
 *
 * A component's full load reads all its oidsToLoad (at most two at a time), stores each result on
 * the component and saves it; the progress of the load is published per component.
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class SystemComponentRepository<T : ISystemComponent>(
    private val dao: SystemComponentDao<T>,
    private val moshi: Moshi?,
    remoteDataSource: SystemComponentRemoteDataSource,
    private val demoSystemsRepository: DemoSystemsRepository,
) : BaseSystemComponentRepository(remoteDataSource) {

    abstract fun getComponent(id: Int): Flow<T?>

    // region Update state

    private val updateStateHolder = ItemUpdateStateHolder()

    /**
     * Every change publishes a copy with a new id, so collectors see each change although the
     * states themselves are changed in place.
     */
    private val updateState = MutableStateFlow(updateStateHolder)

    /**
     * Systems whose last lookup gave no component of this kind count as loaded.
     */
    private val systemsWithoutComponents = mutableSetOf<String>()

    private fun publishUpdateState() {
        updateState.value = updateStateHolder.copy(id = Random.nextInt())
    }

    fun getProgressForItem(component: SystemComponentDescriptor): Flow<ItemUpdateState?> =
        updateState.map { it.getProgressForItem(component) }

    fun getProgress(id: Int): Flow<Int?> =
        getComponent(id).flatMapLatest { component ->
            component?.let { getProgressForItem(it.component).map { state -> state?.progress } } ?: flowOf(null)
        }

    fun loadedForSystemState(systemId: String): Flow<Boolean> =
        updateState.map {
            synchronized(systemsWithoutComponents) { systemId in systemsWithoutComponents } ||
                it.loadedForSystem(systemId)
        }.distinctUntilChanged()

    fun clearAllUpdateStates() {
        updateStateHolder.clear()
        synchronized(systemsWithoutComponents) { systemsWithoutComponents.clear() }
        publishUpdateState()
    }

    fun stopUpdating(item: T) {
        item.isCardUpdating = false
        updateStateHolder.stop(item)
        publishUpdateState()
    }

    /**
     * A component is loaded again when asked to (force) or when its last load is too old, and only
     * if it is not loading already.
     */
    fun shouldUpdate(item: T, force: Boolean): Boolean =
        (force || item.shouldUpdate()) && !updateStateHolder.isLoading(item.identifier)

    fun setFullyUpdating(item: T) {
        item.isCardUpdating = true
        item.setUpdating()
        updateStateHolder.start(item)
        publishUpdateState()
    }

    // endregion

    // region Saving

    suspend fun updateComponent(item: T) {
        dao.createOrUpdate(item)
    }

    /**
     * Stores the components of one system from a lookup: known ones keep their values, the others
     * are added or removed.
     */
    suspend fun setAndSaveComponents(system: SystemModel, components: List<SystemComponent>): List<T> {
        return dao.setForSystem(system.id, components.toTypedArray())
    }

    /**
     * Applies a read result to the component and counts it for the component's progress. The demo
     * controller answers reads without a value, so in demo mode the stored demo values are kept.
     */
    fun setResult(system: SystemModel, item: T, data: OidPayloadModel, nodeId: Int? = null) {
        if (!(Config.isDemoMode && data.value == null)) {
            item.setFromOid(system, data, moshi, nodeId)
        }
        val oid = data.oid ?: return
        updateStateHolder.getProgressForItem(item.component)?.let {
            it.addOid(item, oid)
            publishUpdateState()
        }
    }

    suspend fun saveResultToComponent(system: SystemModel, item: T, data: OidPayloadModel) {
        setResult(system, item, data)
        updateComponent(item)
    }

    // endregion

    // region Reading

    fun readAndSaveOid(system: SystemModel, item: T, oid: Oids, cached: Boolean = true): Flow<OidPayloadModel> =
        readOid(system, item, oid, cached).onEach { saveResultToComponent(system, item, it) }

    /**
     * Reads one oid, given by its key, without the cache and saves it to the component.
     */
    fun reloadOid(system: SystemModel, component: T, oid: String): Flow<OidPayloadModel> =
        readOid(system, component, oid, false).onEach { saveResultToComponent(system, component, it) }

    /**
     * Reads the oids one after another (without the cache), saves each result and emits the
     * oids read successfully.
     */
    private suspend fun readOidsOnce(system: SystemModel, item: T, oids: List<Oids>): Array<Oids> {
        val loaded = ArrayList<Oids>()
        for (oid in oids) {
            try {
                saveResultToComponent(system, item, readOidOnce(system, item, oid, false))
                loaded.add(oid)
            } catch (e: Exception) {
                logError(item, e, oid)
            }
        }
        return loaded.toTypedArray()
    }

    /**
     * Reads the oids (two at a time) and saves the results; emits Success(true) once all reads are
     * done, or the error of the first read that failed.
     */
    fun readOids(system: SystemModel, item: T, oids: List<Oids>): Flow<Payload<Boolean>> = flow<Payload<Boolean>> {
        val results = oids.map { oid ->
            flow<Payload<*>> {
                saveResultToComponent(system, item, readOidOnce(system, item, oid, false))
                emit(Payload.Success(true))
            }.catch {
                logError(item, it, oid)
                emit(Payload.Error<Boolean>(it))
            }
        }.asFlow().flattenMerge(2).toList()
        val error = results.firstOrNull { it is Payload.Error<*> }
        emit(if (error != null) Payload.Error((error as Payload.Error<*>).exception) else Payload.Success(true))
    }.onStart { emit(Payload.Loading) }

    /**
     * After each successful result, emits it at once, waits [delay] ms for the controller to apply
     * the write, reads the oids back and emits the result again.
     */
    fun Flow<Payload<Boolean>>.readDelayedOids(
        system: SystemModel,
        component: T,
        oids: List<Oids>,
        delay: Long = DEFAULT_READ_DELAY,
    ): Flow<Payload<Boolean>> = flatMapLatest { result ->
        if (result is Payload.Success) {
            flow {
                emitDelayedOids(result, oids.map { oid -> readBackFlow(system, component, oid) }, delay)
            }
        } else {
            flowOf(result)
        }
    }

    fun Flow<Payload<Boolean>>.readDelayedOid(
        system: SystemModel,
        component: T,
        oid: Oids,
        delay: Long = DEFAULT_READ_DELAY,
    ): Flow<Payload<Boolean>> = readDelayedOids(system, component, listOf(oid), delay)

    private fun readBackFlow(system: SystemModel, item: T, oid: Oids): Flow<Boolean> =
        readOid(system, item, oid, false)
            .onEach { saveResultToComponent(system, item, it) }
            .mapOidPayloadToTrue()
            .catch { emitOidError(oid, it) }

    /**
     * Wraps each value in Success, starts with Loading and turns an error into Error.
     */
    fun <R> Flow<R>.mapFlowStart(): Flow<Payload<R>> =
        map<R, Payload<R>> { Payload.Success(it) }
            .onStart { emit(Payload.Loading) }
            .catch { emit(Payload.Error(it)) }

    /**
     * A flow that already carries payloads keeps them; it only starts with Loading and turns an
     * error into Error.
     */
    @JvmName("mapPayloadFlowStart")
    fun <R> Flow<Payload<R>>.mapFlowStart(): Flow<Payload<R>> =
        onStart { emit(Payload.Loading) }
            .catch { emit(Payload.Error(it)) }

    // endregion

    // region Loading

    /**
     * Reads the given oids, then, if allowFullReload, reloads the component fully when it is due:
     * oids already read in this call are counted and not read again. Emits true when done.
     */
    fun reloadPartially(
        system: SystemModel,
        item: T,
        allowFullReload: Boolean,
        oids: List<Oids> = emptyList(),
    ): Flow<Boolean> = flow<Any> {
        val loaded = readOidsOnce(system, item, oids)
        logEvent(" extra", item, " - got ${loaded.size}")
        ReloadPartiallyFlatMapLatest(this@SystemComponentRepository, item, allowFullReload, system)(this, loaded)
    }.map { it == true }

    /**
     * Loads all the component's oids, whatever the time of its last load.
     */
    fun reloadComponent(system: SystemModel, item: T): Flow<Boolean> =
        startFullReload(system, item)

    fun startFullReload(system: SystemModel, item: T): Flow<Boolean> = flow<Any> {
        setFullyUpdating(item)
        StartFullReloadFlatMapLatest(this@SystemComponentRepository, system, item)(this, emptyArray())
    }.map { it == true }

    /**
     * Saves the components of a lookup and reloads each of them: fully when forceLoad, otherwise
     * when its last load is due. Emits true once all are done.
     */
    fun setAndReloadAll(
        system: SystemModel,
        components: List<SystemComponent>,
        forceLoad: Boolean,
    ): Flow<Boolean> = flow {
        val stored = setAndSaveComponents(system, components)
        synchronized(systemsWithoutComponents) {
            if (stored.isEmpty()) systemsWithoutComponents.add(system.id) else systemsWithoutComponents.remove(system.id)
        }
        publishUpdateState()
        val reloads = stored.map { item -> if (forceLoad) startFullReload(system, item) else reloadPartially(system, item, true) }
        emitAll(SetAndReloadAllMapFlow(flow { SetAndReloadAllCombine(reloads)(this) }))
    }

    /**
     * Counts the oids already read and loads the others.
     */
    fun startLoading(system: SystemModel, item: T, loaded: Array<Oids>): Flow<Any> = flow {
        updateStateHolder.getProgressForItem(item.component)?.let { state ->
            loaded.forEach { state.addOid(item, it) }
        }
        publishUpdateState()
        StartLoadingFlatMapLatest(this@SystemComponentRepository, system, item)(this, loaded)
    }

    /**
     * Reads every oid of the component not in [loaded], and its extra requests, at most two at a
     * time. Each result is stored on the component; a failed read is logged (and stored as an
     * error where the component asks for it) and does not stop the others. At the end the
     * component is stamped as updated, saved, and true is emitted.
     */
    fun loadRemainingOids(system: SystemModel, item: T, loaded: Array<Oids>): Flow<Any> = flow {
        logEvent(" load", item)
        val requests = item.oidsToLoad
            .filter { it !in loaded }
            .map { BaseUrls.oidRequest(system, item.nodeId, item.functionId, it) } + item.extraOidRequests(system)
        requests.map { request -> loadRequest(system, item, request) }
            .asFlow()
            .flattenMerge(2)
            .collect(SystemComponentRepositoryFinalFlowCollector)
        item.stopUpdate()
        updateStateHolder.stop(item)
        publishUpdateState()
        updateComponent(item)
        logEvent(" done", item)
        emit(true)
    }

    private fun loadRequest(
        system: SystemModel,
        item: T,
        request: OidRequest,
    ): Flow<Payload<Pair<OidRequest, OidPayloadModel>>> = flow<Payload<Pair<OidRequest, OidPayloadModel>>> {
        logEvent("read", item, " - ${request.params.oid}")
        val result = remoteDataSource.oidRequest(system, request)
        setResult(system, item, result, request.params.nodeId)
        updateComponent(item)
        emit(Payload.Success(Pair(request, result)))
    }.catch {
        if (item.needsErrorResultForOid(request.params.oids?.key)) {
            setResult(system, item, OidPayloadModel(request.params.oids?.key, null, null, it), request.params.nodeId)
        }
        logError(item, it, request.params.oids)
        emit(Payload.Error(it))
    }

    // endregion

    // region Programs

    /**
     * Writes a program as an object to the component's oid (key such as "3/50"). Programs are
     * object type 30; the subtype follows the program's kind (time/temperature 7, on/off 14,
     * start/stop 15, the program subtypes LevelNode knows).
     */
    fun writeCustomProgram(
        system: SystemModel,
        component: ISystemComponent,
        oid: String,
        program: Program,
    ): Flow<Unit> {
        val subtypeId = when (program.type) {
            ProgramSettingType.timeTemperature -> 7
            ProgramSettingType.timeToggle -> 14
            ProgramSettingType.startStop -> 15
        }
        val body = WriteObjectBody(
            "/1/${component.nodeId}/${component.functionId}/$oid/0",
            30, subtypeId, program.toPostJson()
        )
        return writeObject(system, component.nodeId, component.functionId, oid, body)
            .catch { onWriteCustomProgramError(it) }
    }

    /**
     * Writes the program and, once written, stores it on the component and saves it.
     */
    fun writeAndSaveCustomProgram(
        system: SystemModel,
        component: T,
        oid: String,
        program: Program,
    ): Flow<Unit> = writeCustomProgram(system, component, oid, program).onEach {
        val type = Types.newParameterizedType(List::class.java, ProgramBlockJson::class.java)
        val value = moshi?.adapter<List<ProgramBlockJson>>(type)?.toJsonValue(program.toPostJson())
        component.setFromOid(system, OidPayloadModel(oid, null, null, value), moshi)
        updateComponent(component)
    }

    // endregion

    companion object {
        const val DEFAULT_READ_DELAY = 1000L
    }
}
