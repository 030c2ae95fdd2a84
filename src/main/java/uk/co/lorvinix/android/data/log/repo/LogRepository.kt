/*
 * Contract for writing pairing log files and uploading the ones still stored.
 */
package uk.co.lorvinix.android.data.log.repo

interface LogRepository {

    fun setMacAddressOfConnectingSystem(macAddress: String)

    suspend fun uploadUnsentLogFiles()

    suspend fun createLogFile(content: String)
}
