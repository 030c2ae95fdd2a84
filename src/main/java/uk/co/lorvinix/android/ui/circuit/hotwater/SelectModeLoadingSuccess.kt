/*
 * Pushes a Loading action holding Payload.Success(true) into a LiveData builder scope. The emit
 * call suspends until the LiveData receives the value.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater

import androidx.lifecycle.LiveDataScope

import uk.co.lorvinix.android.data.database.Payload

internal suspend inline fun LiveDataScope<HotWaterProgramButtonAction>.emitLoadingSuccess() {
  emit(HotWaterProgramButtonAction.Loading(Payload.Success(true)))
}
