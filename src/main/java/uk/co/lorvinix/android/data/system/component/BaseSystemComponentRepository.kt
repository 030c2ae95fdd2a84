/*
 * Wraps reads and writes of OID values on a system component around the remote data source, and
 * logs each call under the "component_update" Timber tag. Each read or write has a suspend "Once"
 * form that makes the request directly and a Flow form that wraps it in a cold flow. The flow form
 * runs the request again on every collection and emits one value. Reads build a request URL
 * through BaseUrls, while writes hand node, function, OID and value to the data source directly.
 * Overloads accept either an Oids entry or a raw OID string.
 */
package uk.co.lorvinix.android.data.system.component

import timber.log.Timber

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.repo.SystemComponentRemoteDataSource
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.utils.logd

open class BaseSystemComponentRepository(
    val remoteDataSource: SystemComponentRemoteDataSource
) {

    fun logError(
        item: ISystemComponent,
        error: Throwable,
        oid: Oids? = null
    ) {
        // Drops whichever part is null, so an Oids name "X" with message "timeout" gives "X -
        // timeout". If both are null, the extra text logged is just " - ".
        val s = listOfNotNull(oid?.name, error.message).joinToString(" - ")
        logd("Error with component update: $error")
        // Priority 3 is Android's DEBUG level, one above the VERBOSE level 2 that logEvent uses by
        // default.
        logEvent(" error", item, " - $s", 3)
    }

    fun logEvent(
        event: String,
        item: ISystemComponent,
        extra: String = "",
        priority: Int = 2,
    ) {
        // Lines read as the event, a tab, then the component name, "@", its identifier and any
        // extra text appended as is.
        Timber.tag("component_update").log(priority, "${event}:\t${item.name} @ ${item.component.identifier}${extra}")
    }

    fun readOid(
        system: SystemModel,
        item: ISystemComponent,
        oid: Oids,
        cached: Boolean = true
    ): Flow<OidPayloadModel> = flow {
        // Nothing is requested until collection, and an exception thrown by readOidOnce reaches
        // the collector.
        emit(readOidOnce(system, item, oid, cached))
    }


    suspend fun readOidOnce(
        system: SystemModel,
        item: ISystemComponent,
        oid: Oids,
        cached: Boolean = true
    ): OidPayloadModel {
        logEvent("read", item, " - $oid")
        val url = BaseUrls.oidRequest(
            system,
            nodeId = item.nodeId,
            functionId = item.functionId,
            oid,
            cached
        )

        return remoteDataSource.oidRequest(system, url)
    }

    fun writeObject(
        system: SystemModel,
        nodeId: Int,
        functionId: Int,
        oid: String,
        value: WriteObjectBody,
    ): Flow<Unit> = flow {
        // Unit is emitted only after writeObject returns, so the emission marks the end of the
        // write.
        remoteDataSource.writeObject(system, nodeId, functionId, oid, value)
        emit(Unit)
    }

    fun writeValue(
        system: SystemModel,
        item: ISystemComponent,
        oid: Oids,
        value: Any
    ): Flow<OidPayloadModel> = flow {
        emit(writeValueOnce(system, item, oid, value))
    }


    suspend fun writeValueOnce(
        system: SystemModel,
        item: ISystemComponent,
        oid: Oids,
        value: Any
    ): OidPayloadModel {
        logEvent("write", item, " - $oid")
        // The read path passes the Oids entry itself to the URL builder, but the write sends its
        // key, and the value goes as its toString text.
        return remoteDataSource.writeOid(
            system,
            nodeId = item.nodeId,
            functionId = item.functionId,
            oId = oid.key,
            value = value.toString()
        )
    }

    fun readOid(
        system: SystemModel,
        item: ISystemComponent,
        oid: String,
        cached: Boolean = true,
    ): Flow<OidPayloadModel> = flow {
        emit(readOidOnce(system, item, oid, cached))
    }


    suspend fun readOidOnce(
        system: SystemModel,
        item: ISystemComponent,
        oid: String,
        cached: Boolean = true,
    ): OidPayloadModel {
        logEvent("read", item, " - $oid")
        val url = BaseUrls.oidRequest(
            system,
            nodeId = item.nodeId,
            functionId = item.functionId,
            oid,
            cached
        )

        return remoteDataSource.oidRequest(system, url)
    }

    suspend fun writeValueOnce(
        system: SystemModel,
        item: ISystemComponent,
        oid: String,
        value: Any
    ): OidPayloadModel {
        logEvent("write", item, " - $oid")
        return remoteDataSource.writeOid(
            system,
            nodeId = item.nodeId,
            functionId = item.functionId,
            oId = oid,
            value = value.toString()
        )
    }

    suspend fun loadActuatorTests(system: SystemModel, item: ISystemComponent): List<String> {
        // The API comes from the network helper for this system rather than from remoteDataSource.
        val path = SystemModelNetworkHelper.getAndInitApi(system)

        return path.level(
            url = BaseUrls.levelRequest(
                systemUrl = system.systemUrl,
                nodeId = item.nodeId,
                functionId = item.functionId,
                level = item.actuatorTestsLevel
            )
        ).mapNotNull {
            // Entries whose name is null are dropped, so the list can be shorter than the level's
            // entries.
            it.name
        }
    }


    fun loadManualsUrl(): Flow<String> = flow {
        // A null URL throws NullPointerException inside the flow, and the collector receives it as
        // an error.
        emit(remoteDataSource.getManualUrl()!!)
    }

}
