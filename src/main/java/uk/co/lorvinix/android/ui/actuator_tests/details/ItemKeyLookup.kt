/*
 * Maps a row index to a key by applying the key function to the item at that index.
 */
package uk.co.lorvinix.android.ui.actuator_tests.details

class ItemKeyLookup(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
