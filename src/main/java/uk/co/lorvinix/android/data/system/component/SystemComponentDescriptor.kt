/*
 * Builds a composite system_node_function identifier for one component.
 */
package uk.co.lorvinix.android.data.system.component

data class SystemComponentDescriptor(
	val systemId: String,
	val nodeId: Int,
	val functionId: Int,
) {
	val identifier: String
		get() = "${systemId}_${nodeId}_${functionId}"
}
