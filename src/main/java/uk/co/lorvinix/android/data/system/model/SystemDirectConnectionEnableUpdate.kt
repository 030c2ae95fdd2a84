/*
 * Holds a system id with its status, address, credentials and direct-connection flag, for
 * enabling.
 */
package uk.co.lorvinix.android.data.system.model

data class SystemDirectConnectionEnableUpdate(
	var id: String,
	var status: Int?,
	var ipAddress: String?,
	var username: String?,
	var password: String?,
	var usesDirectConnection: Boolean?,
)
