/*
 * Hands BarcodeParser.parse codes built by hand and compares the configuration list it returns.
 * Each code is a prefix followed by comma-separated Base64 entries, and an entry may be followed
 * by semicolon-separated groups in parentheses.
 */
package uk.co.lorvinix.android.utils

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeParserTest {
    /**
     * Bytes are given as Ints so that values above 127 can be written. NO_WRAP keeps line breaks
     * out of the code.
     */
    private fun b64(vararg bytes: Int) = Base64.encodeToString(ByteArray(bytes.size) { bytes[it].toByte() }, Base64.NO_WRAP)

    @Test
    fun singleAndGroupEntriesGiveTheirNodesAndGroups() {
        // As the expected list shows, the first entry carries its group inside its own bytes. The
        // second lists its groups in parentheses, and the group without a value byte ("3/9") gets
        // null.
        val code = "WHCFGv1:" + b64(2, 5, 3, 7, 0x01, 0x2c) + "," + b64(4, 9) + "(" + b64(3, 8, 5) + ";" + b64(3, 9) + ")"
        assertEquals(
            listOf(
                SystemComponentConfiguration(2, 5, listOf(SystemComponentConfigurationGroup("3/7", 300))),
                SystemComponentConfiguration(4, 9, listOf(SystemComponentConfigurationGroup("3/8", 5), SystemComponentConfigurationGroup("3/9", null))),
            ),
            BarcodeParser.parse(code)
        )
        // the scan screen's tap on its picture (demo and developer mode); any other code without the prefix is refused
        assertEquals(emptyList<SystemComponentConfiguration>(), BarcodeParser.parse(" "))
        assertThrows(IllegalArgumentException::class.java) { BarcodeParser.parse("BEGIN:VCARD") }
    }
}
