/*
 * Holds the ProgramTimeTemperature last picked on the edit screen in a SingleLiveEvent that
 * observers read.
 */
package uk.co.lorvinix.android.ui.program.temp

import androidx.lifecycle.ViewModel
import uk.co.lorvinix.android.utils.SingleLiveEvent

class ProgramTemperatureEditViewModel : ViewModel() {

	val currentSelectSystemLiveData = SingleLiveEvent<ProgramTimeTemperature>()

	fun setData(programTimeTemperature: ProgramTimeTemperature) {
		currentSelectSystemLiveData.value = programTimeTemperature
	}
}
