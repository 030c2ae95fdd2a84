/*
 * Pairs a system id with an optional firmware version string.
 */
package uk.co.lorvinix.android.data.system.model

data class SystemFirmwareUpdate(
	var id: String,
	var firmwareVersion: String?
)
