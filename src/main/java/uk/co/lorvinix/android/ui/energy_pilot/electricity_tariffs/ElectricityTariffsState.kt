/*
 * Immutable UI state for the tariffs sheet. It holds loadable tariff and supplier data, and
 * computes derived values on each read: the tariff covering the current time, whether settings are
 * visible, and a subtitle of price and time range.
 */
package uk.co.lorvinix.android.ui.energy_pilot.electricity_tariffs

import app.ui.util.ResourceText
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import tariff.Loadable
import text.holder.LocalizedText
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariffSupplierDetails

data class ElectricityTariffsState(
    val tariffs: Loadable<List<ElectricityTariff>> = Loadable.Loading(),
    val supplierDetails: Loadable<ElectricityTariffSupplierDetails>? = Loadable.Loading()
) {
    val currentTariff: Loadable<ElectricityTariff?>
        get() {
            // The clock is read on every access, so two reads can pick different tariffs. subtitle
            // reads currentTariff again rather than reusing a stored value.
            val time = LocalDateTime.now()
            return tariffs.map { findCurrentTariff(time = time, tariffs = it) }
        }

    /**
     * False only when details are null or failed; both loading and loaded details show settings.
     */
    val showSettings: Boolean
        get() = supplierDetails != null && supplierDetails !is Loadable.Failure

    val subtitle: LocalizedText?
        get() = currentTariff.getOrNull()?.let { tariff ->
            val startEndStr = "%s-%s".format(
                tariff.startDateTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                tariff.endDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            )
            // Joins the price text and a time range with " · ", for example "<price> ·
            // 14:00-14:30". The subtitle is null when no tariff covers now or the list has not
            // loaded.
            ResourceText.join(
                listOf(
                    tariff.centStringWithUnit,
                    ResourceText.fromString(startEndStr)
                ),
                ResourceText.fromString(" \u00b7 ")
            )
        }

    /**
     * Both bounds are inclusive, so at a boundary shared by two consecutive tariffs the earlier
     * one in list order wins. Returns null if no tariff covers the time.
     */
    private fun findCurrentTariff(
        time: LocalDateTime,
        tariffs: List<ElectricityTariff>
    ): ElectricityTariff? = tariffs.firstOrNull { tariff ->
        time >= tariff.startDateTime && time <= tariff.endDateTime
    }
}
