/*
 * Holds a system id with its direct-connection flag and status, for disabling.
 */
package uk.co.lorvinix.android.data.system.model

data class SystemDirectConnectionDisableUpdate(
	var id: String,
	var usesDirectConnection: Boolean?,
	var status: Int?
)
