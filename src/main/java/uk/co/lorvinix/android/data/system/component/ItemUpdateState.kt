/*
 * Tracks how far one item's OID loading has got, using loadedOids both as the record and as the
 * lock for addOid, reset and stop. reset begins a new round at 0, while stop clears the list yet
 * reports full progress.
 */
package uk.co.lorvinix.android.data.system.component

import uk.co.lorvinix.android.data.types.Oids

class ItemUpdateState(
    val systemId: String,
    val itemId: String,
    val loadedOids: MutableList<Oids> = mutableListOf(),
    var loading: Boolean = true,
    var progress: Int = 0,
    var loadedForSystemUpdateTime: Boolean = false
) {
    fun addOid(item: ISystemComponent, oid: Oids) {
        synchronized(loadedOids) {
            if (!loadedOids.contains(oid)) {
                loadedOids.add(oid)
            }

            loadedForSystemUpdateTime = item.oidsForSystemUpdateTime.all {
                loadedOids.contains(it)
            }

            // With 3 of 4 OIDs loaded this gives 75; an empty oidsToLoad gives infinity, which
            // clamps to 100.
            val value = (loadedOids.size.toFloat() / item.oidsToLoad.size.toFloat()) * 100f
            progress = value.toInt().coerceIn(0, 100)
        }
    }

    fun reset() {
        synchronized(loadedOids) {
            loadedOids.clear()
        }

        loading = true
        progress = 0
        loadedForSystemUpdateTime = false
    }

    fun stop() {
        synchronized(loadedOids) {
            loadedOids.clear()
        }

        loading = false
        loadedForSystemUpdateTime = true
        progress = 100
    }
}
