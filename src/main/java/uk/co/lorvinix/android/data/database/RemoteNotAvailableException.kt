/*
 * Exception whose message embeds the given status, which is also kept readable as a field.
 */
package uk.co.lorvinix.android.data.database

class RemoteNotAvailableException(val status: String) :
    Exception("Remote is not available, status: $status")
