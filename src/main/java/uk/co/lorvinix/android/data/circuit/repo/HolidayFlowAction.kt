/*
 * Sets the holiday date on the circuit each time it is invoked. The payload is ignored, and
 * nothing is saved here.
 */
package uk.co.lorvinix.android.data.circuit.repo

import org.threeten.bp.LocalDate
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.types.OidPayloadModel

internal class HolidayFlowAction(
    private val circuit: Circuit,
    private val date: LocalDate
) {
    operator fun invoke(model: OidPayloadModel) {
        circuit.dateHoliday = date
    }
}
