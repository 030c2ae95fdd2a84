/*
 * Pairs a reassignable system id with a status that may be null.
 */
package uk.co.lorvinix.android.data.system.model

data class SystemStatusUpdate (
    var id: String,
    val status: Int?
)
