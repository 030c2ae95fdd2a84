/*
 * Maps detail rows on boiler, e-heater and buffer screens to ContentDescriptionData tags. Nested
 * objects hold fixed tags for runtime and buffer boiler cards, while three lookup functions choose
 * a tag from the string resource id that labels a row. One label id can map to different tags
 * depending on which function is called, so each screen must use its own function.
 */
package uk.co.lorvinix.android.ui.base

import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.shared.ContentDescriptionData

object ContentDescriptionUtil{

    /**
     * Fixed tags for runtime cards; the fields ending in PuroWin give the main cleaning and
     * maintenance cards tags separate from their plain counterparts, so both variants can be told
     * apart.
     */
    object BoilerRuntimeCardContentDescription {
        val boiler_detail_runtime_cleaning =
            ContentDescriptionData(tag = "runtimeCardCleaning")

        val boiler_detail_runtime_main_cleaning =
            ContentDescriptionData(tag = "runtimeCardMainCleaning")

        val boiler_detail_runtime_maintenance =
            ContentDescriptionData(tag = "runtimeCardMaintenance")

        val boiler_detail_runtime_ash_removal =
            ContentDescriptionData(tag = "runtimeCardAshRemoval")

        val boiler_detail_runtime_main_cleaningPuroWin =
            ContentDescriptionData(tag = "runtimeCardMainCleaningPuroWin")

        val boiler_detail_runtime_maintenancePuroWin =
            ContentDescriptionData(tag = "runtimeCardMaintenancePuroWin")
    }

    /**
     * One tag per boiler card: boilerI to boilerIV carry tags numbered 1 to 4, and boilerZ carries
     * the Z tag; each field is created once with the object and shared by every caller.
     */
    object BufferBoilerCardContentDescription {
        val boilerI =
            ContentDescriptionData(tag = "boilerCard1CurrentPower")

        val boilerII =
            ContentDescriptionData(tag = "boilerCard2CurrentPower")

        val boilerIII =
            ContentDescriptionData(tag = "boilerCard3CurrentPower")

        val boilerIV =
            ContentDescriptionData(tag = "boilerCard4CurrentPower")

        val boilerZ =
            ContentDescriptionData(tag = "boilerCardZCurrentPower")
    }

     /**
      * Compares the row's label id against each case in order and returns a new
      * ContentDescriptionData for the first match; for example
      * R.string.boiler_detail_current_output gives tag currentOutput. Ids with no case return the
      * fallback built from an empty string instead of throwing, so a new boiler row needs its own
      * case here.
      */
     fun boilerContentDescription(nameRes: Int): ContentDescriptionData = when(nameRes) {
        R.string.boiler_detail_average_cop_for_heating_today -> ContentDescriptionData(tag = "averageHeatingCopToday")
        R.string.boiler_detail_average_cop_for_water_today -> ContentDescriptionData(tag = "averageHotWaterCopToday")
        // Burner starts and the generic number_of_starts label are separate ids with separate
        // tags, numberOfBurnerStarts and numberOfStarts.
        R.string.boiler_detail_burner_starts -> ContentDescriptionData(tag = "numberOfBurnerStarts")
        R.string.boiler_detail_combustion_chamber_temp -> ContentDescriptionData(tag = "combustionChamberTemperature")
        // The cooling water label maps to tag rinsingWaterConsumption, so searching by label
        // wording will not find this tag.
        R.string.boiler_detail_cooling_water_consumption -> ContentDescriptionData(tag = "rinsingWaterConsumption")
        R.string.boiler_detail_current_cop -> ContentDescriptionData(tag = "currentCop")
        R.string.boiler_detail_current_output -> ContentDescriptionData(tag = "currentOutput")
        R.string.boiler_detail_current_temp_boiler -> ContentDescriptionData(tag = "currentBoilerTemperature")
        R.string.boiler_detail_exhaust_temp -> ContentDescriptionData(tag = "exhaustTemperature")
        R.string.boiler_detail_flow_temp -> ContentDescriptionData(tag = "flowTemperature")
        R.string.boiler_detail_heat_output_sum_hc -> ContentDescriptionData(tag = "heatAmountHeating")
        R.string.boiler_detail_heat_output_sum_hc_today -> ContentDescriptionData(tag = "heatAmountHeatingToday")
        R.string.boiler_detail_heat_output_sum_water -> ContentDescriptionData(tag = "heatAmountWater")
        R.string.boiler_detail_heat_output_sum_water_today -> ContentDescriptionData(tag = "heatAmountWaterToday")
        R.string.boiler_detail_operating_hours -> ContentDescriptionData(tag = "operatingHours")
        R.string.boiler_detail_operating_mode -> ContentDescriptionData(tag = "operatingMode")
        R.string.boiler_detail_operating_phase -> ContentDescriptionData(tag = "operatingPhase")
        R.string.boiler_detail_operating_hours_heating -> ContentDescriptionData(tag = "operatingHoursHeating")
        R.string.boiler_detail_operating_hours_heating_today -> ContentDescriptionData(tag = "operatingHoursHeatingToday")
        R.string.boiler_detail_operating_hours_water -> ContentDescriptionData(tag = "operatingHoursHotWater")
        R.string.boiler_detail_operating_hours_water_today -> ContentDescriptionData(tag = "operatingHoursHotWaterToday")
        R.string.boiler_detail_outside_temp_regulation -> ContentDescriptionData(tag = "outsideTemperatureRegulation")
        R.string.boiler_detail_pellets_consumption_fill -> ContentDescriptionData(tag = "pelletsConsumptionFill")
        R.string.boiler_detail_pellets_consumption_total -> ContentDescriptionData(tag = "pelletsConsumptionTotal")
        R.string.boiler_detail_preheat_process_count -> ContentDescriptionData(tag = "preheatProcessCount")
        R.string.boiler_detail_reserve_fill_percentage -> ContentDescriptionData(tag = "reserveFillPercentage")
        R.string.boiler_detail_number_of_starts -> ContentDescriptionData(tag = "numberOfStarts")
        R.string.boiler_detail_pv_input -> ContentDescriptionData(tag = "pvInputStatus")
        // The sg_pump label maps to tag sgReadyStatus; the label and tag wording differ.
        R.string.boiler_detail_sg_pump -> ContentDescriptionData(tag = "sgReadyStatus")
        R.string.boiler_detail_storage_fill_percentage -> ContentDescriptionData(tag = "storageFillPercentage")
        // bufferContentDescription also returns boilerTemperatureSetpoint for its own setpoint
        // label, so this tag alone does not show which screen a row belongs to.
        R.string.boiler_detail_temperature_setpoint_boiler -> ContentDescriptionData(tag = "boilerTemperatureSetpoint")
        R.string.boiler_detail_temperature_setpoint_flow -> ContentDescriptionData(tag = "flowTemperatureSetPoint")
        else -> ContentDescriptionData("")
    }

    /**
     * Reuses several boiler_detail label ids but returns tags prefixed eheater, so for example
     * boiler_detail_number_of_starts gives numberOfStarts from boilerContentDescription and
     * eheaterNumberOfStarts here. Only the eight listed ids have tags; any other gets the
     * empty-string fallback.
     */
    fun eheaterContentDescription(nameRes: Int): ContentDescriptionData = when(nameRes) {
        R.string.eheater_detail_current_stage -> ContentDescriptionData(tag = "eheaterCurrentStage")
        R.string.boiler_detail_number_of_starts -> ContentDescriptionData(tag = "eheaterNumberOfStarts")
        R.string.boiler_detail_temperature_setpoint_flow -> ContentDescriptionData(tag = "eheaterFlowTemperatureSetpoint")
        R.string.boiler_detail_operating_phase -> ContentDescriptionData(tag = "eheaterOperatingPhase")
        R.string.boiler_detail_operating_hours_heating -> ContentDescriptionData(tag = "eheaterOperatingHoursHeating")
        R.string.boiler_detail_operating_hours_heating_today -> ContentDescriptionData(tag = "eheaterOperatingHoursHeatingToday")
        R.string.boiler_detail_operating_hours_water -> ContentDescriptionData(tag = "eheaterOperatingHoursWater")
        R.string.boiler_detail_operating_hours_water_today -> ContentDescriptionData(tag = "eheaterOperatingHoursWaterToday")
        else -> ContentDescriptionData("")
    }
    /**
     * Covers buffer rows; boiler_detail_operation_mode here is a different id from
     * boiler_detail_operating_mode in boilerContentDescription, and the two give tags
     * operationMode and operatingMode. Unlisted ids get the empty-string fallback.
     */
    fun bufferContentDescription(nameRes: Int): ContentDescriptionData = when(nameRes) {
        R.string.boiler_detail_buffer_fill_percentage -> ContentDescriptionData(tag = "bufferLoadPercentage")
        R.string.boiler_detail_operation_mode -> ContentDescriptionData(tag = "operationMode")
        R.string.buffer_detail_temperature_setpoint_boiler -> ContentDescriptionData(tag = "boilerTemperatureSetpoint")
        R.string.buffer_detail_temperature_setpoint_heating_circuit -> ContentDescriptionData(tag = "bufferTemperatureSetpoint")
        R.string.buffer_detail_temperature_setpoint_hotwater -> ContentDescriptionData(tag = "bufferTemperatureSetpoint")
        // Each temperature sensor position, bottom, middle, top and the tpa, tpe and tpt sensors,
        // gets its own tag prefixed bufferTemperature.
        R.string.buffer_detail_temperature_sensor_bottom -> ContentDescriptionData(tag = "bufferTemperatureBottom")
        R.string.buffer_detail_temperature_sensor_middle -> ContentDescriptionData(tag = "bufferTemperatureMiddle")
        R.string.buffer_detail_temperature_sensor_top -> ContentDescriptionData(tag = "bufferTemperatureTop")
        R.string.buffer_detail_temperature_sensor_tpa -> ContentDescriptionData(tag = "bufferTemperatureTpa")
        R.string.buffer_detail_temperature_sensor_tpe -> ContentDescriptionData(tag = "bufferTemperatureTpe")
        R.string.buffer_detail_temperature_sensor_tpt -> ContentDescriptionData(tag = "bufferTemperatureTpt")
        else -> ContentDescriptionData("")
    }
}
