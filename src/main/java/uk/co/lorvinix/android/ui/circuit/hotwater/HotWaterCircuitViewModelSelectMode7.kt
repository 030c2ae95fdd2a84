/*
 * Emits a loading action carrying a success payload of true into the LiveData being built.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import androidx.lifecycle.LiveDataScope
import uk.co.lorvinix.android.data.database.Payload

private suspend fun LiveDataScope<HotWaterProgramButtonAction>.selectMode() {
    emit(HotWaterProgramButtonAction.Loading(Payload.Success(true)))
}
