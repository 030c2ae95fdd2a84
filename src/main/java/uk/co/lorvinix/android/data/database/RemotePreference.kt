/*
 * A closed set of options: three fixed choices plus CACHE, which carries a key, a time in
 * milliseconds and a failOnError flag that defaults to false.
 */
package uk.co.lorvinix.android.data.database

sealed class RemotePreference {
    object IGNORE : RemotePreference()
    object PREFER : RemotePreference()
    object FORCE : RemotePreference()
    data class CACHE(
        val key: String,
        val timeMillis: Long,
        val failOnError: Boolean = false
    ) : RemotePreference()
}
