/*
 * Reads the bundled statistics.json asset on the IO dispatcher, parses it with Moshi and shares
 * the result through one deferred in the given scope. Callers suspend in awaitConfiguration until
 * it completes, and failures surface as StatisticsConfigurationLoaderException subtypes.
 */
package uk.co.lorvinix.android.data.statistics.repo

import android.content.Context
import com.squareup.moshi.Moshi
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import com.squareup.moshi.JsonDataException
import uk.co.lorvinix.android.data.statistics.repo.model.StatisticsConfiguration

class StatisticsConfigurationLoader(
    private val applicationContext: Context,
    private val moshi: Moshi,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
){
    // The configuration asset is read and parsed only once, on first access
    private val configDeferred by lazy {
        // Each await returns the same stored result or rethrows the same stored exception, and the
        // default SupervisorJob keeps that failure from cancelling the scope.
        scope.async {
            runCatching {
                val json = withContext(Dispatchers.IO) {
                    applicationContext
                        .assets
                        .open("statistics.json")
                        .bufferedReader()
                        .use { it.readText() }
                }
                // A JSON null literal yields null here, so requireNotNull throws, and that is
                // reported as UnknownError.
                requireNotNull(moshi.adapter(StatisticsConfiguration::class.java).fromJson(json))
            }.getOrElse {
                throw when (it) {
                    is FileNotFoundException -> StatisticsConfigurationLoaderException.FileNotFound(it)
                    is JsonDataException -> StatisticsConfigurationLoaderException.ParseError(it)
                    else -> StatisticsConfigurationLoaderException.UnknownError(it)
                }
            }
        }
    }

    suspend fun awaitConfiguration(): StatisticsConfiguration {
        return configDeferred.await()
    }
}
