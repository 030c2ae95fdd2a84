/*
 * Keeps one ItemUpdateState per component identifier, and every method locks on the list so
 * callers on different threads see a consistent set. start creates or resets an entry, and stop
 * marks it finished.
 */
package uk.co.lorvinix.android.data.system.component

import kotlin.random.Random

data class ItemUpdateStateHolder(
    val map: MutableList<ItemUpdateState> = mutableListOf(),
    val id: Int = Random.Default.nextInt(),
) {
    fun clear(item: ISystemComponent) {
        synchronized(map) {
            map.removeAll { it.itemId == item.component.identifier }
        }
    }

    fun getProgressForItem(component: SystemComponentDescriptor): ItemUpdateState? = synchronized(map) {
        // Searches a copy of the list but returns the live state object, not a copy.
        map.toList().firstOrNull { it.itemId == component.identifier }
    }

    fun isLoading(id: String): Boolean = synchronized(map) {
        val state = map.firstOrNull { it.itemId == id }
        state != null && state.loading
    }

    fun loadedForSystem(systemId: String): Boolean = synchronized(map) {
        // An empty list gives false, and a single entry from another system makes the whole result
        // false.
        map.isNotEmpty() && map.all { it.systemId == systemId && it.loadedForSystemUpdateTime }
    }

    fun start(item: ISystemComponent) {
        synchronized(map) {
            val state = map.firstOrNull { it.itemId == item.component.identifier }
            if (state != null) {
                state.reset()
            } else {
                map.add(ItemUpdateState(item.systemID, item.component.identifier))
            }
        }
    }

    fun stop(item: ISystemComponent) = synchronized(map) {
        val state = map.firstOrNull { it.itemId == item.component.identifier }
        if (state != null) {
            state.stop()
        }
    }

    fun clear() = synchronized(map) {
        map.clear()
    }
}
