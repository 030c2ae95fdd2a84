/*
 * Builds the dashboard cards for heating-system components as a sealed hierarchy, and list diffing
 * tells the cards apart by an identifier made from nodeId and functionId. The companion factories
 * turn a Boiler, a Circuit or any ISystemComponent into a card. asEnergyPilot and asHotWater
 * return null when their availability check fails. Each factory sets the mutable item field after
 * construction. Subtypes add a suffix to the identifier, so an energy pilot or hot-water card
 * built from the same node and function as a generic card stays distinct.
 */
package uk.co.lorvinix.android.ui.dashboard

import android.content.Context
import app.binding.DiffableItem
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.boiler.model.Boiler
import uk.co.lorvinix.android.data.buffer.model.Buffer
import uk.co.lorvinix.android.data.circuit.model.Circuit
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.utils.extensions.roundAndFormatTemperature
import app.ui.util.ResourceText

sealed interface ComponentData : DiffableItem {

    val label: LocalizedText
    val colorInt: Int
    val iconRes: Int?
    val hasError: Boolean

    val nodeId: Int
    val functionId: Int

    val item: ISystemComponent?

    override fun getIdentifier(): String = buildString {
            // Node 3 with function 7 gives "3_7", and subtypes that override this append to that
            // base.
            append(nodeId)
            append('_')
            append(functionId)
        }

    val showDetails: Boolean

    // ENERGY PILOT ----------------------------------------------------------------------------

    data class EnergyPilotComponentData(
        private val tariff: Loadable<ElectricityTariff?>?,
        override val label: LocalizedText,
        override val colorInt: Int,
        override val iconRes: Int?,
        override val hasError: Boolean,
        override val nodeId: Int,
        override val functionId: Int
    ) : ComponentData {

        /**
         * Because item is declared in the body and not the constructor, the data class leaves it
         * out of equals, hashCode and copy, so a copied card has item null until it is set again.
         */
        override var item: ISystemComponent? = null

        /**
         * Node 3 with function 7 gives "3_7_energypilot".
         */
        override fun getIdentifier(): String = super.getIdentifier() + "_energypilot"

        override val showDetails: Boolean
            get() = tariff != null

        /**
         * Falls back to empty text when tariff is null or when getOrNull or priceString yields
         * null.
         */
        val value: LocalizedText
            get() = tariff?.getOrNull()?.priceString ?: ResourceText.fromText("")
    }

    // TEMPERATURE -----------------------------------------------------------------------------

    sealed interface Temperature : ComponentData {

        /**
         * Recomputed on every read by passing 1 and maxTemperature to roundAndFormatTemperature,
         * so it always reflects the current temperature and cap.
         */
        val value: LocalizedText
            get() = ResourceText.fromText(
                temperature.roundAndFormatTemperature(1, maxTemperature = maxTemperature)
            )
        val temperature: Float?
        val maxTemperature: Float

        /**
         * Generic keeps the base identifier with no suffix.
         */
        data class Generic(
            override val temperature: Float?,
            override val maxTemperature: Float,
            override val label: LocalizedText,
            override val colorInt: Int,
            override val iconRes: Int?,
            override val hasError: Boolean,
            override val nodeId: Int,
            override val functionId: Int,
            override val showDetails: Boolean
        ) : Temperature {
            override var item: ISystemComponent? = null
        }

        /**
         * showDetails defaults to true, and the "_hotwater" suffix keeps this card's identifier
         * apart from a Generic card with the same ids.
         */
        data class HotWater(
            override val temperature: Float?,
            override val maxTemperature: Float,
            override val label: LocalizedText,
            override val colorInt: Int,
            override val iconRes: Int?,
            override val hasError: Boolean,
            override val nodeId: Int,
            override val functionId: Int,
            override val showDetails: Boolean = true
        ) : Temperature {
            override var item: ISystemComponent? = null
            override fun getIdentifier(): String = super.getIdentifier() + "_hotwater"
        }
    }

    companion object {

        /**
         * Returns null unless energyPilotAvailable is true, and hasError is always false for this
         * card.
         */
        fun asEnergyPilot(item: Boiler, context: Context): EnergyPilotComponentData? {
            return item
                .takeIf { it.energyPilotAvailable }
                ?.let { boiler ->
                    EnergyPilotComponentData(
                        tariff = boiler.currentTariff,
                        label = ResourceText.fromRes(R.string.boiler_current_tariff),
                        colorInt = boiler.colorForEnergyPilot(context),
                        iconRes = R.drawable.ic_vector_boiler_hwc_energypilot,
                        hasError = false,
                        nodeId = boiler.nodeId,
                        functionId = boiler.functionId
                    ).also {
                        // item is set here because it is not a constructor parameter.
                        it.item = boiler
                    }
                }
        }

        /**
         * The comparison with true makes a null waterScheduleAvailability produce null, just as
         * false does.
         */
        fun asHotWater(item: Circuit, context: Context): Temperature.HotWater? {
            return item
                .takeIf { it.waterScheduleAvailability == true }
                ?.let { circuit ->
                    Temperature.HotWater(
                        temperature = circuit.cardTemperatureHotWater,
                        maxTemperature = 160f,
                        label = ResourceText.join(
                            listOf(
                                ResourceText.fromText(circuit.name),
                                ResourceText.fromRes(R.string.hot_water_general)
                            ),
                            ResourceText.fromText("\n")
                        ),
                        colorInt = circuit.cardTemperatureForHotWater(context),
                        iconRes = circuit.iconResHotWater,
                        hasError = false,
                        nodeId = circuit.nodeId,
                        functionId = circuit.functionId
                    ).also {
                        it.item = circuit
                    }
                }
        }

        fun fromSystemComponent(
            system: SystemModel,
            item: ISystemComponent,
            context: Context
        ): ComponentData {
            // A circuit gets its name, a newline, then the heating separator text. Hot water uses
            // its name, or the general hot-water text when the name is null or blank. Anything
            // else uses its name as it stands.
            val label = if (item.isCircuit()) {
                ResourceText.join(
                    listOf(
                        ResourceText.fromText(item.name),
                        ResourceText.fromRes(R.string.label_separator_heating)
                    ),
                    ResourceText.fromText("\n")
                )
            } else {
                if (item.isHotWater()) {
                    if (item.name.isNullOrBlank()) {
                        ResourceText.fromRes(R.string.hot_water_general)
                    } else {
                        ResourceText.fromText(item.name)
                    }
                } else {
                    ResourceText.fromText(item.name)
                }
            }

            // Solar components get a cap of 999 and every other component gets 160.
            val maxTemperature = if (item.isSolar()) {
                999f
            } else {
                160f
            }

            // showDetails is false only for a Buffer whose isSwitch is true. A non-Buffer, or an
            // isSwitch of false or null, gives true.
            return Temperature
                .Generic(
                    temperature = item.cardTemperature,
                    maxTemperature = maxTemperature,
                    label = label,
                    colorInt = item.cardColor(context),
                    iconRes = item.iconRes,
                    hasError = item.hasLocalError(system),
                    nodeId = item.nodeId,
                    functionId = item.functionId,
                    showDetails = item.let { (it as? Buffer)?.isSwitch != true }
                )
                .also {
                    it.item = item
                }
        }
    }
}
