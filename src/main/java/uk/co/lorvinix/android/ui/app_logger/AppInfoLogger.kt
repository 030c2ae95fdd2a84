/*
 * Keeps an in-memory, observable list of timestamped log entries grouped by key. logPairing
 * appends an entry under the "pairing" key and also writes it to Timber. The read methods render
 * the matching entries as newline-joined text, either once as a snapshot or continuously as a
 * Flow.
 */
package uk.co.lorvinix.android.ui.app_logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

object AppInfoLogger {
    private val logFlow = MutableStateFlow(emptyList<LogEntry>())

    data class LogEntry(
        private val time: LocalTime,
        val key: String,
        private val tag: String,
        private val text: String
    ) {
        // Renders 24-hour time, the tag in brackets, then the text, e.g. "14:05:09 [scan] device
        // found".
        val log = "${time.format(DateTimeFormatter.ofPattern("HH:mm:ss"))} [$tag] $text"

        override fun toString() = "($key) $log"
    }

    fun clearLog(key: String) {
        logFlow.update { log -> log.filterNot { it.key == key } }
    }

    /**
     * A null key returns every entry, each prefixed with its key through toString. A key with no
     * entries gives an empty string.
     */
    fun currentLogFor(key: String?): String = key?.let {
        logFlow.value.filter { it.key == key }.joinToString("\n") { it.log }
    } ?: logFlow.value.joinToString("\n", transform = LogEntry::toString)

    fun fullLog(): Flow<String> = logFlow.map { it.joinToString("\n") { it.toString() } }

    fun logFor(key: String?): Flow<String> = key?.let {
        logFlow.map { it.filter { it.key == key }.joinToString("\n") { it.log } }
    } ?: fullLog()

    fun logPairing(tag: String, data: String) {
        val entry = LogEntry(LocalTime.now(), "pairing", tag, data)
        val logTag = "app_logger_$tag"
        Timber.tag(logTag).i(entry.log)
        // update applies the append atomically and emits the new list to collectors of logFor and
        // fullLog.
        logFlow.update { it + entry }
    }
}
