/*
 * Builds a node ID, a function ID and a list of groups from Base64 text. fromSingle reads one blob
 * whose first two bytes are the IDs and whose remaining bytes form one group. fromGroup reads a
 * Base64 ID pair followed by a parenthesised, semicolon-separated list of Base64 groups.
 */
package uk.co.lorvinix.android.utils

import android.util.Base64

@Suppress("EXPERIMENTAL_API_USAGE")
data class SystemComponentConfiguration(
	val nodeId: Int,
	val functionId: Int,
	val groups: List<SystemComponentConfigurationGroup>,
) {

	companion object {
		fun fromSingle(input: String): SystemComponentConfiguration {
			val decoded = Base64.decode(input, Base64.DEFAULT).toUByteArray().toList()
			// Bytes are unsigned, so each ID ranges from 0 to 255. Fewer than two decoded bytes
			// fail here with an index error, and fewer than four fail in fromByteList.
			val nodeId = decoded[0].toString().toInt()
			val functionId = decoded[1].toString().toInt()
			val group = SystemComponentConfigurationGroup.fromByteList(decoded.subList(2, decoded.size))

			return SystemComponentConfiguration(
				nodeId = nodeId,
				functionId = functionId,
				groups = listOf(group)
			)
		}

		/**
		 * Input must contain both "(" and ")". For example, "X(A;B)" takes the IDs from X and
		 * yields two groups, one from A and one from B.
		 */
		fun fromGroup(input: String): SystemComponentConfiguration {
			val (nodeId, functionId) = input
				.substring(0, input.indexOf("("))
				.let {
					Base64.decode(it, Base64.NO_WRAP).toUByteArray()
						.let { byteArray ->
							byteArray[0].toString().toInt() to byteArray[1].toString().toInt()
						}
				}

			val groups = input
				.substring(input.indexOf("(") + 1, input.indexOf(")"))
				.split(";")
				.map { SystemComponentConfigurationGroup.fromString(it) }

			return SystemComponentConfiguration(
				nodeId = nodeId,
				functionId = functionId,
				groups = groups
			)
		}

	}
}
