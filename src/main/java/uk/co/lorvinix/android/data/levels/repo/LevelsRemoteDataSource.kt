/*
 * Loads level settings and translated level texts from a cache folder filled by downloads, falling
 * back to files bundled in the app's assets, and sends level OID queries to the right API.
 * downloadAndSaveLevelsConfig writes levels.json and one parameters file per non-system language
 * into cacheDir/levels. getConfigJson and getLanguageJson later read those files, preferring the
 * cache over the assets. loadLevels parses both with a single Moshi instance into one
 * LevelsParentModelRemote. downloadAndLoadLevels tries a download first, but still loads from
 * whatever files exist if the download fails.
 */
package uk.co.lorvinix.android.data.levels.repo

import com.squareup.moshi.Moshi
import timber.log.Timber
import android.app.Application
import android.content.res.Resources
import kotlinx.coroutines.delay
import org.json.JSONObject
import uk.co.lorvinix.android.data.database.AppLanguage
import uk.co.lorvinix.android.data.database.Config
import uk.co.lorvinix.android.data.levels.model.LevelOidResponse
import uk.co.lorvinix.android.data.levels.model.LevelsConfigModel
import uk.co.lorvinix.android.data.levels.model.LevelsParentModelRemote
import uk.co.lorvinix.android.data.levels.model.LevelsStringsModel
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.system.model.SystemOrigin
import uk.co.lorvinix.android.di.SystemModelNetworkHelper
import uk.co.lorvinix.android.net.ApiEnvironment
import uk.co.lorvinix.android.net.BaseUrls
import uk.co.lorvinix.android.net.OidRequest
import java.io.File
import java.io.IOException
import java.io.InputStream

class LevelsRemoteDataSource(
    private val application: Application,
    private val api: LevelsApi,
) {
    /**
     * Returns only the section of levels.json for this component, trying key "<programType
     * key>_<functionType key>" first and then "default_<functionType key>". For example, keys "a"
     * and "b" try "a_b", then "default_b". Null if no file can be read, neither key holds an
     * object, or the JSON cannot be parsed.
     */
    private fun getConfigJson(systemComponent: SystemComponent): String? {
        val fileContent = tryGetFileContent("levels.json") ?: tryGetAsset("levels.json")
            ?: return null
        val jsonStr = try {
            fileContent.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val key1 = systemComponent.programType.key + "_" + systemComponent.functionType.key
        val key2 = "default_" + systemComponent.functionType.key
        // If the cached file does not parse, the bundled asset is parsed instead, so a corrupt
        // download still falls back to the shipped config.
        val root = try {
            JSONObject(jsonStr)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                tryGetAsset("levels.json")?.bufferedReader()?.use { JSONObject(it.readText()) }
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
        } ?: return null
        val json = root.let { obj ->
            obj.optJSONObject(key1) ?: obj.optJSONObject(key2)
        }
        return json?.toString()
    }

    /**
     * Lookup order is the cached file for the current language, cached English, the asset for the
     * current language, then the English asset. A cached English file therefore wins over a
     * bundled file for the current language.
     */
    private fun getLanguageJson(): String? {
        try {
            AppLanguage.currentUsable.let {
                val file = "${it.code}-parameters.json"
                val inputStream =
                    tryGetFileContent(file) ?: tryGetFileContent("en-parameters.json")
                    ?: tryGetAsset(file) ?: tryGetAsset("en-parameters.json")
                return try {
                    inputStream?.bufferedReader()?.use { reader -> reader.readText() }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Systems with a direct connection or a LOCAL or LOCAL_AND_REMOTE origin are queried through
     * their own API from SystemModelNetworkHelper. All others use the shared api.
     */
    private suspend fun levelOidRequest(systemModel: SystemModel, oidRequest: String) =
        if (systemModel.usesDirectConnection == true
            || systemModel.origin == SystemOrigin.LOCAL
            || systemModel.origin == SystemOrigin.LOCAL_AND_REMOTE
        ) {
            SystemModelNetworkHelper.getAndInitApi(systemModel).advancedOid(oidRequest)
        } else {
            api.advancedOid(oidRequest)
        }

    // The logger under the "levels_remote" tag
    private fun taggedLog(): Timber.Tree = Timber.tag("levels_remote")

    /**
     * Assets are looked up under "levels/". Any failure to open gives null rather than an
     * exception.
     */
    private fun tryGetAsset(name: String): InputStream? {
        return try {
            application.assets.open("levels/$name").also {
                taggedLog().d("Loaded $name file")
            }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Reads from the same cacheDir/levels folder that downloadAndSaveLevelsConfig writes. A
     * missing or unreadable file gives null.
     */
    private fun tryGetFileContent(file: String): InputStream? {
        try {
            val folder = File(application.cacheDir, "levels")
            return File(folder, file).inputStream()
        } catch (_: Exception) {
            return null
        }
    }

    /**
     * Download errors are only logged. loadLevels then runs on whatever cached or bundled files
     * exist, and can still throw itself.
     */
    suspend fun downloadAndLoadLevels(systemComponent: SystemComponent): LevelsParentModelRemote {
        try {
            downloadAndSaveLevelsConfig()
        } catch (e: Exception) {
            taggedLog().e("Error downloading levels config: ${e.message}")
        }
        return loadLevels(systemComponent)
    }

    @Throws(IOException::class)
    suspend fun downloadAndSaveLevelsConfig() {
        // Only the levels config switches to a ".staging" file. Translation URLs are the same in
        // every environment.
        val stagingSuffix = if (ApiEnvironment.get() == ApiEnvironment.STAGING) ".staging" else ""
        val files = buildList {
            add("levels.json" to BaseUrls.cdn("https://cdn.example/parameters/levels$stagingSuffix.json"))
            addAll(
                AppLanguage.languages
                    .filterNot(AppLanguage::isSystem)
                    .map { "${it.code}-parameters.json" to BaseUrls.cdn("https://cdn.example/translations/${it.code}-parameters.json") }
            )
        }
        val folder = File(application.cacheDir, "levels")
        folder.mkdirs()

        files.forEach { (fileName, url) ->
            taggedLog().d("Start download: $fileName from $url")
            // The whole body is read into memory before the old file is deleted, so a failed
            // download throws before that file is touched. Files earlier in the list stay
            // replaced, and later ones are not attempted.
            val inputStream = api.download(url).bytes().inputStream()
            val file = File(folder, fileName)
            if (file.exists()) file.delete()
            file.createNewFile()
            file.outputStream().use { output -> inputStream.copyTo(output) }
        }
    }

    fun hasConfigForComponent(component: SystemComponent): Boolean {
        return getConfigJson(component) != null
    }

    /**
     * Throws Resources.NotFoundException when either JSON is missing. The !! also throws if Moshi
     * returns null, as it does for a literal JSON null.
     */
    suspend fun loadLevels(systemComponent: SystemComponent): LevelsParentModelRemote {
        val configJson = getConfigJson(systemComponent)
            ?: throw Resources.NotFoundException("Can not load levels")
        val languageJson = getLanguageJson()
            ?: throw Resources.NotFoundException("Can not load levels languages")
        val registry = Moshi.Builder().build()
        val levelsConfig = registry
            .adapter(LevelsConfigModel::class.java)
            .fromJson(configJson)!!
        val levelTexts = registry
            .adapter(LevelsStringsModel::class.java)
            .fromJson(languageJson)!!
        return LevelsParentModelRemote(levelsConfig, levelTexts)
    }

    /**
     * Outside demo mode, at most two requests are made. The object request's answer is returned as
     * is, without checking its type id again.
     */
    suspend fun oidRequest(systemModel: SystemModel, request: OidRequest): LevelOidResponse {
        val response = if (!Config.isDemoMode) {
            levelOidRequest(systemModel, request.build())
        } else {
            // Demo mode answers with a fixed response after a short delay
            delay(400L)
            // Returning here skips the type-id check below, so demo responses are never followed
            // by an object request.
            return LevelOidResponse(
                "/0/0/0/${request.params.oid}/0",
                null, null, null, null, null, null, null, null, null, null
            )
        }
        // For type ids 29 and 30 without a value, request the whole object instead
        if (response.typeId?.toInt() == 29
            || response.typeId?.toInt() == 30
        ) {
            if (response.value == null) {
                return levelOidRequest(systemModel, request.objectUrl())
            }
        }
        return response
    }
}
