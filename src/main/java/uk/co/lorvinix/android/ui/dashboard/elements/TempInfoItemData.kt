/*
 * Display model for one dashboard temperature card. The two companion factories build it from
 * either a circuit's hot water side or a system component, choosing the label, the colour, the
 * icon and the upper temperature bound. The source object is kept in item so the diffing code can
 * identify the card.
 */
package uk.co.lorvinix.android.ui.dashboard.elements

import app.binding.DiffableItem
import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.utils.extensions.roundAndFormatTemperature

data class TempInfoItemData(
    private val temp: Float?,
    val colorInt: Int,
    val iconRes: Int?,
    val hasError: Boolean,
    val tempLabel: String,
    val isHotWater: Boolean = false,
    private val maxTemperature: Float
) : DiffableItem {

    /**
     * Declared in the class body, so it takes no part in the data class equals, hashCode or
     * toString.
     */
    var item: ISystemComponent? = null

    /**
     * Without an item, the fallback is toString, which includes every constructor value, so the
     * identifier changes whenever any displayed value changes.
     */
    override fun getIdentifier(): String = item?.component?.identifier ?: this.toString()


    fun getValue(context: Context): String{
        // Formats to one decimal place, bounded between 0 and maxTemperature.
        return temp.roundAndFormatTemperature(decimalPlaces = 1, minTemperature = 0f, maxTemperature = maxTemperature)
    }

    companion object {

        fun asHotWater(item: Circuit, context: Context): TempInfoItemData? {
            // A null availability counts as unavailable, so the factory returns null and no hot
            // water card is built.
            return if (item.waterScheduleAvailability == true) {
                val temp = item.cardTemperatureHotWater
                val color = item.cardTemperatureForHotWater(context)
                val icon = item.iconResHotWater
                val label = item.name + "\n" + context.getString(R.string.hot_water_card_title)
                // A hot water card never shows the alarm icon, and its bound is 160.
                TempInfoItemData(temp, color, icon, false, label, isHotWater = true, maxTemperature = 160f).also { data ->
                    data.item = item
                }
            } else {
                null
            }
        }

        fun fromSystemComponent(system: SystemModel, item: ISystemComponent, context: Context): TempInfoItemData {
            // The circuit check comes first, so a component that passes both checks is labelled as
            // a circuit.
            val label = when {
                item.isCircuit() -> item.name + "\n" + context.getString(R.string.circuit_card_title)
                // A blank name falls back to the generic hot water title.
                item.isHotWater() -> item.name.ifBlank { context.getString(R.string.hot_water_card_title) }
                else -> item.name
            }

            // Solar components get the wider bound of 999, and all others get 160.
            val maxTemperature: Float =  if (item.isSolar()) 999f else 160f

            return TempInfoItemData(
                temp = item.cardTemperature,
                colorInt = item.cardColor(context),
                iconRes = item.iconRes,
                hasError = item.hasLocalError(system),
                tempLabel = label,
                maxTemperature = maxTemperature
            ).also { data ->
                data.item = item
            }
        }

    }
}
