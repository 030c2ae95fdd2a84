/*
 * Turns each boiler from upstream, which may be null, into the card data for one of four fixed
 * boiler slots on the buffer screen, picked by index, and passes it to the downstream collector.
 * The slot sets the Roman-numeral title, which current-power field of the buffer is shown, the
 * fallback name string and the content description.
 */
package uk.co.lorvinix.android.ui.buffer

import kotlinx.coroutines.flow.FlowCollector
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.system.component.stringFromValue
import uk.co.lorvinix.android.ui.base.ContentDescriptionUtil

/**
 * index should be 0 to 3; any other value makes every emission null.
 */
class BufferBoilerItemCollector constructor(
    private val collector: FlowCollector<BufferBoilerItemData?>,
    private val index: Int,
    private val model: BufferDetailViewModel,
    private val buffer: Buffer,
) : FlowCollector<Boiler?> {
    /**
     * The same buffer instance is read for every emission, so the power figure comes from it and
     * not from the emitted boiler.
     */
    override suspend fun emit(value: Boiler?) {
        // A null boiler still yields a card, with a null id and the fallback name.
        val boilerId = value?.id
        collector.emit(
            when (index) {
                // Example: index 1 with a null boiler gives id null, title "II", the label_hotkey2
                // string as name, and "-" if the buffer's second power value formats to null.
                0 -> BufferBoilerItemData(
                    id = boilerId,
                    title = "I",
                    name = value?.name
                        ?: model.context.getString(R.string.label_hotkey1),
                    value = buffer.currentPowerBoiler1.stringFromValue(0, " %") ?: "-",
                    contentDescriptionData = ContentDescriptionUtil.BufferBoilerCardContentDescription.boilerI
                )
                1 -> BufferBoilerItemData(
                    id = boilerId,
                    title = "II",
                    name = value?.name
                        ?: model.context.getString(R.string.label_hotkey2),
                    value = buffer.currentPowerBoiler2.stringFromValue(0, " %") ?: "-",
                    contentDescriptionData = ContentDescriptionUtil.BufferBoilerCardContentDescription.boilerII
                )
                2 -> BufferBoilerItemData(
                    id = boilerId,
                    title = "III",
                    name = value?.name
                        ?: model.context.getString(R.string.label_hotkey3),
                    value = buffer.currentPowerBoiler3.stringFromValue(0, " %") ?: "-",
                    contentDescriptionData = ContentDescriptionUtil.BufferBoilerCardContentDescription.boilerIII
                )
                3 -> BufferBoilerItemData(
                    id = boilerId,
                    title = "IV",
                    name = value?.name
                        ?: model.context.getString(R.string.label_hotkey4),
                    value = buffer.currentPowerBoiler4.stringFromValue(0, " %") ?: "-",
                    contentDescriptionData = ContentDescriptionUtil.BufferBoilerCardContentDescription.boilerIV
                )
                else -> null
            }
        )
    }
}
