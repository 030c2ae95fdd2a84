package uk.co.lorvinix.android.utils

/**
 * Reads the configuration QR code of a controller: "WHCFGv1:" followed by comma-separated entries.
 * An entry with "(" lists several groups ([SystemComponentConfiguration.fromGroup]), any other entry
 * is a single one ([SystemComponentConfiguration.fromSingle]). "WHCFGv1:" alone gives an empty list, and so does a
 * blank code (what the scan screen's tap on its picture reports in demo and developer mode).
 */
object BarcodeParser {
	private const val PREFIX = "WHCFGv1:"

	/** Any other code without the prefix, or with an entry that does not decode, throws. */
	fun parse(barcode: String): List<SystemComponentConfiguration> {
		require(barcode.isBlank() || barcode.startsWith(PREFIX)) { "Not a configuration code" }
		return barcode.removePrefix(PREFIX)
			.split(",")
			.filter { it.isNotBlank() }
			.map {
				if (it.contains("(")) SystemComponentConfiguration.fromGroup(it)
				else SystemComponentConfiguration.fromSingle(it)
			}
	}
}
