/*
 * A three-value enum that Moshi converts with its built-in enum adapter, since no adapter is
 * generated.
 */
package uk.co.lorvinix.android.data.system.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = false
)
enum class SystemOrigin {
    LOCAL,
    REMOTE,
    LOCAL_AND_REMOTE
}
