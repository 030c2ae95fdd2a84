/*
 * Starts the pairing-log upload-and-clear use case in GlobalScope, so finalizePairingLog returns
 * at once and the work is not cancelled when this ViewModel is cleared.
 */
package uk.co.lorvinix.android.ui.add_system

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uk.co.lorvinix.android.domain.usecases.log.UploadAndClearCurrentPairingLogUseCase

class AddSystemParentViewModel(
    private val uploadAndClearCurrentPairingLogUseCase: UploadAndClearCurrentPairingLogUseCase
) : ViewModel() {
    @OptIn(DelicateCoroutinesApi::class)
    fun finalizePairingLog() {
        GlobalScope.launch {
            uploadAndClearCurrentPairingLogUseCase.invoke()
        }
    }
}
