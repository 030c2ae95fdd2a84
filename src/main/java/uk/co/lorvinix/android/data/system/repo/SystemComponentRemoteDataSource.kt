/*
 * Sends a system's component reads and writes to a demo API, the cloud API or a per-system API
 * from SystemModelNetworkHelper. Config.isDemoMode is read on every call, so changing it redirects
 * later requests. Outside demo mode, systems added by QR code or using a direct connection are
 * written through their per-system API. Fetched manual assets are kept in an in-memory map keyed
 * by URL.
 */
package uk.co.lorvinix.android.data.system.repo

import kotlinx.coroutines.delay
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.system.component.WriteObjectBody
import uk.co.lorvinix.android.data.system.model.AssetModel
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseSettingsRequest
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.net.OidRequest

/*
 * All network operations associated with [SystemModel]'s components
 * and its settings methods.
 */
class SystemComponentRemoteDataSource(
    private val api: SystemApi, private val demoApi: DemoApi
) {

    private fun getApi(): SystemApi =
        if (Config.isDemoMode)
            demoApi
        else
            api

    val assetCache = HashMap<String, AssetModel>()

    suspend fun getManualUrl(): String? {
        val assetUrl = BaseUrls.cdn("https://connect-assets.heating.example/manuals.json")
        // A miss is fetched from the real api even in demo mode and then stored under its URL.
        // Nothing removes the entry later.
        val asset = assetCache[assetUrl] ?: run {
            val asset = api.getAssetForUrl(assetUrl)
            assetCache[assetUrl] = asset
            asset
        }
        return asset.urlForLanguage(AppLanguage.currentUsable.code)
    }

    suspend fun oidRequest(systemModel: SystemModel, request: OidRequest): OidPayloadModel {
        return if (Config.isDemoMode) {
            // Demo mode answers after 400 ms with no value fields and a path built from the oid.
            // For example, oid "7" gives "/0/0/0/7/0".
            delay(400)
            val path = "/0/0/0/${request.params.oid}/0"
            return OidPayloadModel(path, null, null, null)
        } else {
            SystemModelNetworkHelper.getAndInitApi(systemModel).oid(request.build())
        }
    }

    suspend fun writeObject(
        system: SystemModel, nodeId: Int, functionId: Int, oId: String, data: WriteObjectBody
    ) {
        // The == true checks treat null flags as false, so those systems take the cloud route.
        if (!Config.isDemoMode && (system.addedByQrCode == true || system.usesDirectConnection == true)) {
            SystemModelNetworkHelper.getAndInitApi(system).writeObject(
                BaseSettingsRequest(system).objectRequest(), data
            )
        } else {
            // Demo mode also lands here, and getApi() then hands back the demo API.
            getApi().writeObject(system.id, nodeId, functionId, oId, data)
        }
    }

    suspend fun writeOid(
        system: SystemModel,
        nodeId: Int,
        functionId: Int,
        oId: String,
        value: String
    ): OidPayloadModel {
        return if (!Config.isDemoMode && (system.addedByQrCode == true || system.usesDirectConnection == true)) {
            val request = BaseUrls.oidWriteRequest(system, nodeId, functionId, oId, value)
            SystemModelNetworkHelper.getAndInitApi(system).callPut(request.systemWriteUrl())
        } else {
            getApi().writeOid(system.id, nodeId, functionId, oId, value)
        }
    }
}
