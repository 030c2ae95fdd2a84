/*
 * Turns a decoded byte list into an oid, made of the first two unsigned bytes joined by "/", and
 * an optional integer value built from the remaining bytes.
 */
package uk.co.lorvinix.android.utils

import android.util.Base64

@Suppress("EXPERIMENTAL_API_USAGE")
data class SystemComponentConfigurationGroup(
	val oid: String,
	val value: Int?
) {

	companion object {

		/**
		 * Joins the bytes after the first two as two-digit hex, most significant first. For
		 * example, bytes 3, 4, 1, 0 give oid "3/4" and value 0x0100 = 256, while exactly two bytes
		 * give null. A result beyond the Int range makes toInt throw.
		 */
		private fun valueForBytes(byteList: List<UByte>): Int? {
			return if (byteList.size > 2) {
				byteList.subList(2, byteList.size).joinToString("") { it.toString(16).padStart(2, '0') }
					.takeIf { it.isNotEmpty() }
					?.let { it.toInt(16) }
			} else {
				null
			}
		}

		fun fromByteList(byteList: List<UByte>): SystemComponentConfigurationGroup {
			return SystemComponentConfigurationGroup(
				oid = listOfNotNull(byteList[0].toString(), byteList[1].toString()).joinToString("/"),
				value = valueForBytes(byteList)
			)
		}

		fun fromString(input: String): SystemComponentConfigurationGroup {
			val decoded = Base64.decode(input, Base64.NO_WRAP).toUByteArray().toList()
			return fromByteList(decoded)
		}

	}
}
