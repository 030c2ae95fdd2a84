/*
 * Passes the MAC address string unchanged to the log repository, with no checks made here.
 */
package uk.co.lorvinix.android.domain.usecases.log

import uk.co.lorvinix.android.data.log.repo.LogRepository

class SetMacAddressOfConnectingSystemUseCase(private val logRepository: LogRepository) {

    operator fun invoke(macAddress: String) {
        logRepository.setMacAddressOfConnectingSystem(macAddress)
    }
}
