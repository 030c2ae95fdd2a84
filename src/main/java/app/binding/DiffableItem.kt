/*
 * Gives an item a string identity and an optional change payload, null by default.
 */
package app.binding

interface DiffableItem {
    fun getIdentifier(): String
    fun getChangePayload(other: Any): String? = null
}
