/*
 * Sets the circuit's custom name in place, then saves the circuit through the repository's dao.
 */
package uk.co.lorvinix.android.data.circuit.repo

import uk.co.lorvinix.android.data.circuit.model.Circuit

internal suspend fun writeCircuitNameToSystem(
    circuit: Circuit,
    name: String,
    repository: CircuitRepository
) {
    circuit.customName = name
    repository.dao.createOrUpdate(circuit)
}
