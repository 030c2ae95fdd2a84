package uk.co.lorvinix.android.data.system.component

import androidx.room.Transaction

/**
 * Base of the component DAOs (boiler, buffer, circuit, hot water, solar). The generated DAOs run
 * setForSystem inside one transaction.
 */
interface SystemComponentDao<T : ISystemComponent> {

    suspend fun delete(ids: List<Int>): Int

    suspend fun deleteForSystem(systemId: String): Int

    suspend fun getForSystemOnce(systemId: String): List<T>

    suspend fun createOrUpdate(data: T)

    /**
     * Writes only the shared SystemComponent columns onto the row with data.id.
     */
    suspend fun update(data: SystemComponent)

    /**
     * Replaces the system's components with data, matched by node and function id: a stored
     * component that is matched keeps its id and its loaded values and gets the new shared fields,
     * one that is not matched is deleted, and a new one is inserted. Returns the stored components
     * afterwards.
     */
    @Suppress("UNCHECKED_CAST")
    @Transaction
    suspend fun setForSystem(systemId: String, data: Array<SystemComponent>): List<T> {
        val existing = getForSystemOnce(systemId)
        val matched = data.map { component ->
            existing.firstOrNull { it.nodeId == component.nodeId && it.functionId == component.functionId }
        }
        delete(existing.filter { it !in matched }.map { it.id })
        data.forEachIndexed { index, component ->
            val stored = matched[index]
            if (stored != null) {
                update(component.copy(id = stored.id))
            } else {
                (component.asValidComponent() as? T)?.let { createOrUpdate(it) }
            }
        }
        return getForSystemOnce(systemId)
    }
}
