/*
 * Holds a read-only map of tags, with one shared empty instance.
 */
package app.lifecycle

data class Tags(val tags: Map<String, Any?>) {
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
