/*
 * Fetches and changes system data over the network, choosing between a demo API and the real
 * SystemApi from Config flags. Most calls go through the no-argument getApi, which returns demoApi
 * in demo mode. lookup instead talks to a per-system DigestGenericApi and turns the remote nodes
 * and functions into SystemComponent entries, filtered by lock state, validity and the current
 * user's permissions. Attachment uploads make three requests in a fixed order: pre-sign, send the
 * bytes to the returned URL, then finalize with the signed id.
 */
package uk.co.lorvinix.android.data.system.repo

import android.app.Application
import android.net.Uri
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.component.KoinComponent
import timber.log.Timber
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.demo.DemoApi
import uk.co.lorvinix.android.data.demo.repo.DemoSystemsRepository
import uk.co.lorvinix.android.data.system.api.DigestGenericApi
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemActivation
import uk.co.lorvinix.android.data.system.model.SystemActivationRequestBody
import uk.co.lorvinix.android.data.system.model.SystemAttachmentsResponse
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.data.system.model.UpdateAttachmentRequestBody
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.data.upload.model.FinalizeUploadBody
import uk.co.lorvinix.android.data.upload.model.PreSignFile
import uk.co.lorvinix.android.data.upload.model.PreSignRequestBody
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.net.UriRequestBody
import uk.co.lorvinix.android.utils.error.RetrofitException
import uk.co.lorvinix.android.utils.extensions.metaData

/**
 * The Application is kept only to reach the content resolver when reading attachments.
 */
class SystemRemoteDataSource(
    private val app: Application,
    private val api: SystemApi,
    private val demoApi: DemoApi,
    private val demoSystemsRepository: DemoSystemsRepository,
) : KoinComponent {

    suspend fun activateSystem(activation: SystemActivation) {
        val request = SystemActivationRequestBody(activation)
        getApi().activateSystemWithoutId(request)
    }

    suspend fun get(systemId: String) = getApi().get(systemId)

    /**
     * Support mode throws UnsupportedOperationException instead of returning an empty list, so
     * callers must check Config.isSupportMode or catch it.
     */
    suspend fun getAll() = if (Config.isSupportMode) {
        throw UnsupportedOperationException("No remote systems for support user")
    } else {
        getApi().getAllSystems()
    }

    suspend fun getAllForOperator(
        page: Int = 1,
        perPage: Int = 20,
        nameOrAddress: String = "",
    ): SystemResponseWithMetaData {
        // A whitespace-only query counts as blank, so "  " falls back to getSystemsForOperator(1,
        // 20) with the defaults. Both branches call api directly, not getApi(), so demo mode does
        // not switch this method.
        return if (nameOrAddress.isNotBlank()) {
            api.searchSystemsForOperator(page, perPage, nameOrAddress)
        } else {
            api.getSystemsForOperator(page, perPage)
        }
    }

    suspend fun deleteCertificate(systemId: String) = getApi().deleteCertificate(systemId)

    suspend fun lookup(system: SystemModel, currentOriginMode: OriginMode = OriginMode.LOCAL): List<SystemComponent> {
        // In demo mode the components come from the demo system with the same id. They are added
        // in a fixed order: circuits, boilers, buffers, solars, hot water. A null list adds
        // nothing, and an unknown id gives an empty list.
        if (Config.isDemoMode) {
            // fake delay
            delay(400)
            val componentList = mutableListOf<SystemComponent>()
            val demoSystem = demoSystemsRepository.getDemoSystemModels().find { demo -> demo.id == system.id }
            return if (demoSystem != null) {
                componentList.addAll(demoSystem.circuits?.map { it.toBaseComponent() } ?: emptyList())
                componentList.addAll(demoSystem.boilers?.map { it.toBaseComponent() } ?: emptyList())
                componentList.addAll(demoSystem.buffers?.map { it.toBaseComponent() } ?: emptyList())
                componentList.addAll(demoSystem.solars?.map { it.toBaseComponent() } ?: emptyList())
                componentList.addAll(demoSystem.hotWater?.map { it.toBaseComponent() } ?: emptyList())
                componentList
            } else {
                emptyList()
            }
        }

        val componentList = mutableListOf<SystemComponent>()
        // Retries exactly once, and only when the error maps to a RetrofitException with HTTP 502.
        // Any other error, or a failure of the retry, goes to the caller.
        val lookupResult = try {
            getApi(system).lookup(BaseUrls.fullLookupRequest(system.systemUrl))
        } catch (e: Exception) {
            Timber.tag(LOG).d("Lookup failed, check for 502")
            val retrofitEx = RetrofitException.asRetrofitException(e)
            if (retrofitEx !is RetrofitException || retrofitEx.code() != 502) {
                throw e
            }

            // retry once on a bad gateway response
            Timber.tag(LOG).d("Lookup failed with 502, try again")
            getApi(system).lookup(BaseUrls.fullLookupRequest(system.systemUrl))
        }

        // This is worked out over the whole lookup result before the loop, so every component gets
        // the same flag: true if any node's program parses as tinkerBoard.
        val tinkerBoard = lookupResult.any { ProgramType.parse(it.programId) == ProgramType.tinkerBoard }
        Timber.tag(LOG).d("Got remote: ${lookupResult.size}")
        lookupResult.forEach { lookupModel ->
            val programType = ProgramType.parse(lookupModel.programId)
            Timber.tag(LOG).d("Process programType: $programType - ${lookupModel.programId}")
            lookupModel.functions?.forEach {
                val functionType = FunctionType.parse(it.fctType)
                Timber.tag(LOG).d("Process function $functionType (lock: ${it.lock}) for programType $programType")
                // Locked functions and function types that FunctionType.parse cannot recognise are
                // skipped entirely.
                if (it.lock != true && functionType != null) {
                    // Gives false when currentUserPermission is null, when the matching access
                    // flag is null, or when the type falls into none of the five categories.
                    val canUse = when {
                        functionType.isCircuit() -> system.currentUserPermission?.hasCircuitAccess
                        functionType.isBoiler() -> system.currentUserPermission?.hasBoilerAccess
                        functionType.isBuffer() -> system.currentUserPermission?.hasBufferAccess
                        functionType.isSolar() -> system.currentUserPermission?.hasSolarAccess
                        functionType.isHotWater() -> system.currentUserPermission?.hasHotWaterAccess
                        else -> false
                    } ?: false

                    Timber.tag(LOG).d("Add component $functionType (valid: ${functionType.validComponent}, canUse: $canUse) for programType $programType")
                    // For example, an unlocked circuit function with validComponent true is added
                    // only if hasCircuitAccess is true. If that flag is null or false, the
                    // function is dropped.
                    if (functionType.validComponent && canUse) {
                        componentList.add(
                            SystemComponent(
                                systemID = system.id,
                                remoteName = it.name ?: "",
                                programType = programType,
                                nodeId = lookupModel.nodeId,
                                functionId = it.fctId,
                                functionType = functionType,
                                hasTinkerboard = tinkerBoard,
                                boiler = system.boiler?.let { SystemModel.BoilerType.valueOf(it) },
                            ),
                        )
                    }
                }
            }
        }

        return componentList
    }

    suspend fun uploadAttachmentToSystem(
        systemId: String,
        name: String,
        mimeType: String,
        attachment: Uri,
    ) {
        try {
            // The stream is read once to compute the byte size and MD5 hash that the pre-sign
            // request needs, and use closes it. A null stream leaves meta null, so require throws
            // IllegalArgumentException, which the catch below logs and rethrows.
            val meta = app.contentResolver.openInputStream(attachment)?.use { stream ->
                stream.metaData
            }
            require(meta != null)

            // pre-sign request
            val requestBody = PreSignRequestBody(PreSignFile(name, meta.byteSize, meta.md5Hash, mimeType))
            val uploadRequest = getApi().preSignAttachmentFile(systemId, requestBody)

            val mediaTypeObj = mimeType.toMediaType()
            // The body is built from the Uri again rather than from the stream already read,
            // because that stream was closed after hashing.
            val uploadRequestBody = UriRequestBody(app, attachment, mediaTypeObj)

            // upload file
            getApi().uploadAttachmentFile(
                uploadRequest.data.uploadUrl,
                uploadRequest.data.headers,
                uploadRequestBody,
            )

            // finalize upload
            val finalizeBody = FinalizeUploadBody(uploadRequest.data.signedId)
            getApi().finalizeAttachmentUpload(systemId, finalizeBody)
        } catch (error: Throwable) {
            Timber.e("error: failed to upload attachment")
            error.printStackTrace()
            throw error
        }
    }

    suspend fun updateAttachmentName(systemId: String, attachmentId: String, newName: String) {
        val requestBody = UpdateAttachmentRequestBody(newName)
        getApi().updateAttachment(systemId, attachmentId, requestBody)
    }

    suspend fun updateAttachmentVisibility(systemId: String, attachmentId: String, external: Boolean) {
        // Passes null for the name together with the external flag. updateAttachmentName passes
        // only the new name.
        val requestBody = UpdateAttachmentRequestBody(null, external)
        getApi().updateAttachment(systemId, attachmentId, requestBody)
    }

    suspend fun deleteAttachment(systemId: String, attachmentId: String) {
        getApi().deleteAttachment(systemId, attachmentId)
    }

    suspend fun getAttachmentsForSystem(systemId: String): SystemAttachmentsResponse =
        getApi().getAttachmentsForSystem(systemId)

    /**
     * Builds the API from the model through SystemModelNetworkHelper and ignores the demo switch.
     * lookup handles demo mode before it reaches this call.
     */
    private fun getApi(model: SystemModel): DigestGenericApi = SystemModelNetworkHelper.getAndInitApi(model)

    /**
     * Returns demoApi while Config.isDemoMode is set, otherwise the real api. The flag is read on
     * every call, so switching modes takes effect without recreating this class.
     */
    private fun getApi() = if (Config.isDemoMode) {
        demoApi
    } else {
        api
    }

    companion object {
        /**
         * Timber tag shared by all lookup logging.
         */
        private const val LOG = "system_lookup"
    }
}
