/*
 * Builds demo heating-system models from a JSON document and keeps the built list in memory until
 * refreshDemoSystems clears it. The JSON comes from a copy in the app's cache directory when one
 * exists, otherwise from the bundled asset. getDemoSystemModels parses it with Moshi, turns each
 * demo system into a SystemModel, and turns each of its components into a typed component. Each
 * component gets its OID values applied, demo programs attached, and is filed under the model's
 * list for its type. refreshDemoSystems downloads fresh JSON into the cache file, so the next
 * build reads it.
 */
package uk.co.lorvinix.android.data.demo.repo

import android.app.Application
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.io.InputStream
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.demo.DemoDataUtil
import uk.co.lorvinix.android.data.demo.model.DemoSystems
import uk.co.lorvinix.android.data.hotwater.model.HotWater
import uk.co.lorvinix.android.data.solar.model.Solar
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.ResponseMeta
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemResponseWithMetaData
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType

class DemoSystemsRepository(
    private val application: Application,
    private val demoSystemsApi: DemoSystemsApi,
) {
    /**
     * Memo of the last built list; null means not yet built or cleared by refreshDemoSystems. An
     * empty result is memoized too.
     */
    private var alreadyCreatedDemoSystems: List<SystemModel>? = null

    private val moshi: Moshi = Moshi.Builder().build()

    /**
     * Replaces the model's list for the component's type with a mutable copy plus the component,
     * or a new one-item list when the list was null. Components of any other type are not added.
     */
    private fun addComponent(model: SystemModel, component: ISystemComponent) {
        if (component is Circuit) {
            model.circuits = (model.circuits?.toMutableList() ?: mutableListOf())
                .also {
                    it.add(component)
                }
        } else if (component is Boiler) {
            model.boilers = (model.boilers?.toMutableList() ?: mutableListOf())
                .also {
                    it.add(component)
                }
        } else if (component is Buffer) {
            model.buffers = (model.buffers?.toMutableList() ?: mutableListOf())
                .also {
                    it.add(component)
                }
        } else if (component is HotWater) {
            model.hotWater = (model.hotWater?.toMutableList() ?: mutableListOf())
                .also {
                    it.add(component)
                }
        } else if (component is Solar) {
            model.solars = (model.solars?.toMutableList() ?: mutableListOf())
                .also {
                    it.add(component)
                }
        }
    }

    /**
     * Same file that refreshDemoSystems writes; resolved again on each access.
     */
    private val cachedDemoFile: File
        get() = File(application.cacheDir, DEMO_FILE_NAME)

    /**
     * The cached file wins whenever it exists, so after a refresh the bundled asset is not read
     * again. The stream is closed by the reader's use block.
     */
    private suspend fun getDemoSystems(): DemoSystems? {
        val cachedDemoJson = cachedDemoFile.takeIf(File::exists)
        val inputStream = if (cachedDemoJson != null) {
            cachedDemoJson.inputStream()
        } else {
            application.assets.open(DEMO_FILE)
        }
        return readDemoSystemsFromInputStream(inputStream)
    }

    private fun readDemoSystemsFromInputStream(input: InputStream): DemoSystems? {
        return runCatching {
            // Keys are normalised to the upper-case "OID" form before parsing
            val jsonString = input.bufferedReader().use { it.readText() }
                .replace(Regex("\"[^\"]*\"\\s*:")) { it.value.replace("oid", "OID") }
            // Any read or parse exception is printed and turned into null.
            moshi.adapter(DemoSystems::class.java).fromJson(jsonString)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    private fun setupPrograms(component: ISystemComponent) {
        if (component is Circuit) {
            component.programHeating = DemoDataUtil.createOnOffCircuitProgram()
            component.programCooling = DemoDataUtil.createOnOffCircuitProgram()
            component.program1 = DemoDataUtil.createProgram()
            component.program2 = DemoDataUtil.createProgram()
            component.program3 = DemoDataUtil.createProgram()
            component.programWater = DemoDataUtil.createWaterProgram()
        } else if (component is Buffer) {
            component.timeProgram = DemoDataUtil.createTimeProgram()
        } else if (component is HotWater) {
            component.program = DemoDataUtil.createProgram()
        }
    }

    /**
     * A null parse result or null systems list yields an empty list. Each system's id is its index
     * as a string, so the second system gets "1".
     */
    suspend fun getDemoSystemModels(): List<SystemModel> {
        alreadyCreatedDemoSystems?.let {
            return it
        }

        val demoSystemsResult = getDemoSystems()

        val demoSystemModels = demoSystemsResult?.let { demoSystems ->
            demoSystems.systems?.mapIndexed { systemIndex, demoSystem ->
                val model = SystemModel(
                    id = systemIndex.toString(),
                    name = getTranslatedValue(demoSystem.name),
                    city = getTranslatedValue(demoSystem.city),
                    status = 0,
                    ipAddress = null,
                    serialNumber = "",
                    users = listOf(DemoDataUtil.createDemoSystemUser(systemIndex.toString()))
                )
                // The !! throws if asValidComponent returns null, which aborts the whole build
                // before anything is memoized. Per component, the order is: apply values, then
                // attach programs, then add to the model.
                demoSystem.components.forEach { component ->
                    SystemComponent(
                        id = 0,
                        systemID = systemIndex.toString(),
                        remoteName = getTranslatedValue(component.name),
                        nodeId = component.nodeId,
                        // Program types are parsed from a string prefixed with six spaces
                        programType = ProgramType.parse(" ".repeat(6) + component.programType),
                        functionId = component.functionId,
                        functionType = FunctionType.parse(component.functionType) ?: FunctionType.unknown,
                    ).asValidComponent()!!.apply {
                        component.values.forEach { oid ->
                            setFromOid(model, oid, moshi, component.nodeId)
                        }
                        setupPrograms(this)
                        addComponent(model, this)
                    }
                }
                model
            }
        } ?: listOf()

        // Stored only after every system has been built.
        alreadyCreatedDemoSystems = demoSystemModels

        return demoSystemModels
    }

    suspend fun getDemoSystemsWithMetaData(): SystemResponseWithMetaData {
        val demoModels = getDemoSystemModels()
        // Paging is fixed at one page: totalCount is the list size and perPage stays 20 whatever
        // the count.
        val metaData = ResponseMeta(
            currentPage = 1,
            totalCount = demoModels.size,
            totalPages = 1,
            perPage = 20,
        )
        return SystemResponseWithMetaData(
            meta = metaData,
            systems = demoModels
        )
    }

    internal fun getTranslatedValue(input: Map<String, String>): String {
        // Looks up the device's primary locale language first, for example "de". It then falls
        // back to "en", then to an empty string.
        val string = input[application.resources.configuration.locales[0].language] ?: input["en"] ?: ""
        return string
    }

    @Throws(IOException::class)
    suspend fun refreshDemoSystems() {
        // Cleared before the download, so even if the API call throws, the next
        // getDemoSystemModels call rebuilds from whichever file exists.
        alreadyCreatedDemoSystems = null
        val response = demoSystemsApi.getDemoSystemsJson()
        response.use { body ->
            val cachedDemoJson = cachedDemoFile
            // The old file is removed, then the response bytes are copied unchanged; key renaming
            // happens only when reading.
            cachedDemoJson.delete()

            cachedDemoJson.outputStream().use { outStream ->
                body.byteStream().copyTo(outStream)
            }
        }
    }

    /**
     * DEMO_FILE is the path inside the app's assets; DEMO_FILE_NAME is the file name in the cache
     * directory.
     */
    companion object {
        private const val DEMO_FILE = "demo/demo.json"
        private const val DEMO_FILE_NAME = "demo.json"
    }
}
