/*
 * Checks that convertItemLayout assigns list positions to the rows in place.
 */
package uk.co.lorvinix.android.ui.shared

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.lorvinix.android.ui.boiler.elements.BaseListItemPositionData

class ListItemPositionTest {

    @Test
    fun groupedRowsGetTopMiddleBottomAndALoneRowSingle() {
        val rows = List(3) { SimpleInfoListItemData("title $it", "content") }
        // The call returns nothing that is used; the rows themselves are changed.
        rows.convertItemLayout()
        assertEquals(
            listOf(BaseListItemPositionData.TOP, BaseListItemPositionData.MIDDLE, BaseListItemPositionData.BOTTOM),
            rows.map { it.positionData },
        )
        // only TOP and MIDDLE draw a divider
        assertEquals(listOf(true, true, false), rows.map { it.positionData.divider })

        // A preset TOP is overwritten: a lone row always ends up SINGLE.
        val single = listOf(SimpleInfoListItemData("alone", "content", BaseListItemPositionData.TOP))
        single.convertItemLayout()
        assertEquals(BaseListItemPositionData.SINGLE, single.first().positionData)
    }
}
