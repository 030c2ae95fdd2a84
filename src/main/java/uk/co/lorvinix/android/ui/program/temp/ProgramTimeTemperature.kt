/*
 * Value holder for one edited program slot: block id, start time, optional end time, optional
 * temperature and optional slot id. Two instances are equal only when all five fields match, and
 * hashCode mixes the same five fields, so the class works as a key or in comparisons by value.
 */
package uk.co.lorvinix.android.ui.program.temp

import org.threeten.bp.LocalTime

class ProgramTimeTemperature(
	val programBlockId: Int,
	val startTime: LocalTime,
	val endTime: LocalTime?,
	val temperature: Float?,
	val programTimeId: Int?
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProgramTimeTemperature) return false

		if (programBlockId != other.programBlockId) return false
		if (startTime != other.startTime) return false
		if (endTime != other.endTime) return false
		if (temperature != other.temperature) return false
		if (programTimeId != other.programTimeId) return false

		return true
	}

	override fun hashCode(): Int {
		// Each field is folded in with multiplier 31, and each null optional field adds 0.
		var result = programBlockId.hashCode()
		result = 31 * result + startTime.hashCode()
		result = 31 * result + (endTime?.hashCode() ?: 0)
		result = 31 * result + (temperature?.hashCode() ?: 0)
		result = 31 * result + (programTimeId?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "ProgramTimeTemperature(programBlockId=$programBlockId, startTime=$startTime, endTime=$endTime, temperature=$temperature, programTimeId=$programTimeId)"
	}
}
