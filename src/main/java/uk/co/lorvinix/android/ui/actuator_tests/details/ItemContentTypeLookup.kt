/*
 * Maps a row index to a content type by applying the given function to the item at that index.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

class ItemContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
