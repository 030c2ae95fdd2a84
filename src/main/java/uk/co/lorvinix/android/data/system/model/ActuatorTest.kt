/*
 * Lists the actuators that can be tested, each tied to a dash-form OID, a title string and a
 * default icon. create looks entries up by that OID. Each entry also yields a slash-form request
 * OID, the OIDs to poll, slider settings, an on/off or directional kind, and a localized label and
 * icon for an ActuatorState. Most per-entry data lives in when branches over the entries, so a new
 * entry gets the else defaults unless it is added to them.
 */
package uk.co.lorvinix.android.data.system.model

import android.content.Context
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.ui.actuator_tests.details.ActuatorState

/**
 * oid is in dash form, for example "39-014". drawableRes is the fallback icon in
 * drawableResForState.
 */
enum class ActuatorTest(
    val oid: String,
    val titleRes: Int,
    val drawableRes: Int,
) {
    AshConveyor("39-014", R.string.title_actuator_ash_conveyor, R.drawable.ic_actuator_conveyor_belt),
    HeatingSurfaceCleaning(
        "39-017",
        R.string.title_actuator_heating_surface_cleaning,
        R.drawable.ic_actuator_chimney_sweep
    ),
    IgnitionElement(
        "39-022",
        R.string.title_actuator_ignition_element,
        R.drawable.ic_actuator_ignition
    ),
    /**
     * Shares title and icon with IgnitionElement, so only the oid tells the two apart. SolarValve1
     * and SolarValve2 likewise share their title with HotWaterLoadingValve.
     */
    IgnitionElementWithCurrent(
        "43-004",
        R.string.title_actuator_ignition_element,
        R.drawable.ic_actuator_ignition
    ),
    InducedDraughtFan(
        "39-023",
        R.string.title_actuator_induced_draft_fan,
        R.drawable.ic_actuator_draft_fan
    ),
    AshRemoval("39-032", R.string.title_actuator_ash_removal, R.drawable.ic_actuator_ash_removal),
    SuctionTurbine(
        "39-081",
        R.string.title_actuator_suction_turbine,
        R.drawable.ic_actuator_draft_fan
    ),
    AugerConveyor("43-001", R.string.title_actuator_auger_conveyor, R.drawable.ic_actuator_conveyor_belt),
    AirIntakeFlap("43-018", R.string.title_actuator_air_intake_flap, R.drawable.ic_actuator_air_flap),
    ProbeSwitching(
        "43-019",
        R.string.fs_tmsystem_actuator_test_common_mechprobeswitching_title,
        R.drawable.ic_actuator_probeswitch
    ),
    MixerMole("43-092", R.string.title_actuator_mixer_mole, R.drawable.ic_actuator_air_flap),
    ShutOffUnit("43-010", R.string.title_actuator_shut_off_unit, R.drawable.ic_actuator_air_flap),
    WaterValveDischarge(
        "43-027",
        R.string.title_actuator_water_valve_discharge,
        R.drawable.ic_actuator_water_valve
    ),
    WaterValveHeatExchanger(
        "43-028",
        R.string.title_actuator_water_valve_heat_exchanger,
        R.drawable.ic_actuator_water_valve
    ),
    RecirculationValve(
        "40-106",
        R.string.fs_tmsystem_actuator_test_common_mcs_rfvalve_testtext,
        R.drawable.ic_actuator_water_valve
    ),
    DustSeparator("44-085", R.string.title_actuator_dust_separator, R.drawable.ic_actuator_air_flap),

    HeatingGeneratorPump(
        "01-022",
        R.string.title_actuator_heating_generator_pump,
        R.drawable.ic_actuator_ventilator
    ),
    ReturnTemperatureHoldingMixer(
        "01-102",
        R.string.fs_tmsystem_actuator_test_common_mixer_maintemperaturesensormix_title,
        R.drawable.ic_actuator_mixer
    ),
    BufferTransferPump(
        "22-075",
        R.string.title_actuator_buffer_transfer_pump,
        R.drawable.ic_actuator_ventilator
    ),
    HeatingCircuitPump("01-020", R.string.title_actuator_heating_circuit_pump, R.drawable.ic_actuator_ventilator),
    Mixer("01-021", R.string.title_actuator_mixer, R.drawable.ic_actuator_mixer),
    CirculationPump("01-065", R.string.title_actuator_circulation_pump, R.drawable.ic_actuator_ventilator),
    LoadingPump("01-066", R.string.title_actuator_loading_pump, R.drawable.ic_actuator_ventilator),
    HotWaterLoadingValve(
        "58-072",
        R.string.title_actuator_hot_water_loading_valve,
        R.drawable.ic_actuator_water_valve
    ),
    HotWaterLoadingValve2(
        "58-099",
        R.string.fs_tmsystem_actuator_test_solarvalvewithsensor_title,
        R.drawable.ic_actuator_water_valve
    ),
    Speed("22-032", R.string.title_actuator_speed, R.drawable.ic_actuator_ventilator),
    SolarValve1(
        "58-093",
        R.string.title_actuator_hot_water_loading_valve,
        R.drawable.ic_actuator_water_valve
    ),
    SolarValve2(
        "58-094",
        R.string.title_actuator_hot_water_loading_valve,
        R.drawable.ic_actuator_water_valve
    )
    ;

    // Prefers a state-specific drawable and falls back to the default one.
    fun drawableResForState(
        context: Context,
        state: ActuatorState,
    ): Int {
        // For AshConveyor in state on this builds ic_actuator_test_39_014_on. getIdentifier
        // returns 0 when no drawable has that name, which selects drawableRes.
        val name = "ic_actuator_test_${oid.replace("-", "_")}_${state.name.lowercase()}"
        val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (resId > 0) resId else drawableRes
    }

    /**
     * on and forward always get the same label. AugerConveyor has no case in the backward branch,
     * so it gets the generic backward label.
     */
    fun stateDisplayValueFor(context: Context, state: ActuatorState) =
        when (state) {
            ActuatorState.off -> context.getString(R.string.actuator_state_off)
            ActuatorState.on, ActuatorState.forward -> when (this) {
                AugerConveyor -> context.getString(R.string.actuator_direction_forward)
                AshRemoval, ReturnTemperatureHoldingMixer, Mixer -> context.getString(R.string.actuator_direction_right)
                ProbeSwitching -> context.getString(R.string.actuator_direction_normal)
                else -> context.getString(R.string.actuator_state_on)
            }
            ActuatorState.backward -> when (this) {
                AshRemoval, ReturnTemperatureHoldingMixer, Mixer -> context.getString(R.string.actuator_drection_left)
                ProbeSwitching -> context.getString(R.string.actuator_direction_reverse)
                else -> context.getString(R.string.actuator_direction_backward)
            }
        }

    /**
     * Puts valueOid, when present, ahead of the table OIDs. AugerConveyor gives ["43/0"],
     * InducedDraughtFan gives ["23/89", "39/23", "43/7"], and most entries give an empty list.
     */
    fun getPollingOids(): List<String> = listOfNotNull(valueOid) + tableOids

    companion object {
        /**
         * Matches the dash-form oid exactly. No two entries share an oid, so at most one matches,
         * and an unknown or slash-form value gives null.
         */
        fun create(oid: String): ActuatorTest? = entries.firstOrNull { it.oid == oid }
    }

    val hasSlider: Boolean
        get() = when (this) {
            Speed, InducedDraughtFan, HeatingGeneratorPump -> true
            else -> false
        }

    /**
     * Used with hasSlider. Entries without a slider still report 1.
     */
    val sliderStep: Int
        get() = when (this) {
            InducedDraughtFan -> 10
            else -> 1
        }

    /**
     * These OIDs are already in the slash form that oidForRequest produces, unlike oid.
     */
    val tableOids: List<String>
        get() = when (this) {
            Speed -> listOf("22/32")
            InducedDraughtFan -> listOf("23/89", "39/23", "43/7")
            HeatingGeneratorPump -> listOf("1/22", "43/101")
            DustSeparator -> listOf("44/72", "44/73")
            else -> emptyList()
        }

    // Ordinals of AshRemoval, AugerConveyor, ProbeSwitching, ReturnTemperatureHoldingMixer and Mixer
    val type: ActuatorType
        get() = when (ordinal) {
            // Keyed on ordinals, not names, so inserting or reordering entries above Mixer changes
            // which entries count as directional.
            5, 7, 9, 17, 20 -> ActuatorType.directional
            else -> ActuatorType.onOff
        }

    /**
     * Gives one slash-form OID for these six entries and null elsewhere. getPollingOids drops the
     * null.
     */
    val valueOid: String?
        get() = when (this) {
            AshConveyor -> "39/13"
            IgnitionElementWithCurrent -> "43/3"
            AugerConveyor -> "43/0"
            HeatingSurfaceCleaning -> "39/16"
            WaterValveDischarge -> "43/43"
            WaterValveHeatExchanger -> "43/44"
            else -> null
        }

    /**
     * Strips leading zeros from each dash-separated part and joins the parts with a slash, so
     * "01-022" becomes "1/22" and "40-106" stays "40/106".
     */
    val oidForRequest: String
        get() {
            return oid.split("-").map { it.replace(Regex("^0+"), "") }
                .joinToString("/")
        }
}
