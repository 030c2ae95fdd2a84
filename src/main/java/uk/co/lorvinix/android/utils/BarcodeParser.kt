package uk.co.lorvinix.android.utils

/**
 * Reads the configuration QR code of a controller: "WHCFGv1:" followed by comma-separated entries.
 * An entry with "(" lists several groups ([SystemComponentConfiguration.fromGroup]), any other entry
 * is a single one ([SystemComponentConfiguration.fromSingle]). "WHCFGv1:" alone gives an empty list.
 */
object BarcodeParser {
	private const val PREFIX = "WHCFGv1:"

	/** A code without the prefix, or with an entry that does not decode, throws. */
	fun parse(barcode: String): List<SystemComponentConfiguration> {
		require(barcode.startsWith(PREFIX)) { "Not a configuration code" }
		return barcode.removePrefix(PREFIX)
			.split(",")
			.filter { it.isNotBlank() }
			.map {
				if (it.contains("(")) SystemComponentConfiguration.fromGroup(it)
				else SystemComponentConfiguration.fromSingle(it)
			}
	}
}
