/*
 * Ignition modes keyed by integer, with none as the fallback for unmatched or null keys. The modes
 * that allow cancelling are also marked here.
 */
package uk.co.lorvinix.android.data.boiler.model

enum class LogWinIgnitionMode(val key: Int) {
    none(0),
    immediately(1),
    automatic(2),
    lockTime(3),
    remote(4),
    ;

    companion object {
        fun parse(key: Int?): LogWinIgnitionMode = entries.firstOrNull { it.key == key } ?: none
    }

    /**
     * True only for immediately, automatic and lockTime; none and remote give false.
     */
    val canBeCancelled: Boolean
        get() = listOf(immediately, automatic, lockTime).contains(this)
}
