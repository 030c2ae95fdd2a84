/*
 * Holds one boiler or heat-pump function of a heating system as a mutable data class that is
 * filled from OID payloads and then read for display. setFromOid writes the device fields: it lets
 * the base class handle each payload first, then routes the OID to one matching property. The
 * computed properties turn programType, functionType and those fields into a card temperature,
 * colours, images, icons, ignition button flags and the OID lists to request. oidsToLoad picks the
 * full OID set for each program and function type, and cardOids narrows it to what a card needs,
 * so these lists decide which payloads setFromOid will later receive.
 */
package uk.co.lorvinix.android.data.boiler.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import tariff.Loadable
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.energypilot.model.ElectricityTariff
import uk.co.lorvinix.android.data.energypilot.model.PriceCategory
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.component.SystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.colorForTemp
import uk.co.lorvinix.android.utils.extensions.numericDouble

/**
 * Every parameter after localErrorCode has a default of null, unknown or false, so a freshly built
 * instance reports no readings until setFromOid fills them. Identity fields such as id, systemID,
 * nodeId and functionId are vals, while readings are vars that setFromOid overwrites in place.
 */
data class Boiler(
    override val id: Int,
    override val systemID: String,

    override var remoteName: String,
    override val programType: ProgramType,
    override val nodeId: Int,
    override val functionId: Int,
    override var boiler: SystemModel.BoilerType? = null,
    override val functionType: FunctionType,

    override var lastUpdateDate: LocalDateTime? = null,
    override var isCardUpdating: Boolean = false,
    override var customName: String? = null,
    override var localErrorCode: Int? = null,

    var operatingPhase: BoilerOperatingPhase = BoilerOperatingPhase.unknown,
    var aeroWinOperatingPhase: AeroWinOperatingPhase = AeroWinOperatingPhase.unknown,
    var operatingHours: Float? = null,
    var burnerStartsCount: Int? = null,
    var pelletsConsumptionTotal: Float? = null,
    var pelletsConsumptionFilling: Float? = null,
    var fillPercentageReserve: Float? = null,
    var fillPercentageStorage: Float? = null,
    var preheatProcessCount: Int? = null,
    var currentPower: Float? = null,
    var currentOutput: Float? = null,
    override var hasTinkerboard: Boolean? = null,
    var sweeperCountdown: Float? = null,
    var sweeperDuration: Float? = null,

    var temperatureTarget: Float? = null,
    var temperatureCurrent: Float? = null,
    var temperatureExhaustGas: Float? = null,
    var temperatureCombustionChamber: Float? = null,
    var targetTemperatureManual: Float? = null,
    var intMinTemperatureManual: Float? = null,
    var intMaxTemperatureManual: Float? = null,
    var runtimeCleaning: Float? = null,
    var runtimeMainCleaning: Float? = null,
    var runtimeMaintenance: Float? = null,
    var runtimeAshCleaningPuroWin: Float? = null,
    var runtimeMainCleaningPuroWin: Float? = null,
    var runtimeMaintenancePuroWin: Float? = null,
    var typePuroWin: Int? = null,
    var operationState: String? = null,
    var ignitionAvailability: Boolean? = null,
    var ignitionOption: LogWinIgnitionOption? = null,
    var ignitionMode: LogWinIgnitionMode? = null,
    var ignitionDefaultTime: LocalTime? = null,
    var ignitionTime: LocalTime? = null,
    var ignitionDate: LocalDate? = null,
    var consumptionRinsingWater: Float? = null,
    var temperatureOutsideRegulation: Float? = null,
    var hybridSGReadyState: HybridSGReadyState? = null,
    var statusInputPV: Int? = null,
    var operationModeHybrid: HybridOperationMode = HybridOperationMode.unknown,
    var operatingModeHybrid: HybridOperatingMode = HybridOperatingMode.unknown,
    var systemConfiguration: Int? = null,
    var copCurrent: Float? = null,
    var temperatureFlow: Float? = null,
    var currentPowerAeroWin: Float? = null,
    var targetTemperatureFlow: Float? = null,
    var copAverageHeatingToday: Float? = null,
    var copAverageWaterToday: Float? = null,
    var operatingHoursHeating: Float? = null,
    var operatingHoursHeatingToday: Float? = null,
    var operatingHoursWater: Float? = null,
    var operatingHoursWaterToday: Float? = null,
    var startsCount: Int? = null,
    var heatAmountHeating: Float? = null,
    var heatAmountHeatingToday: Float? = null,
    var heatAmountWater: Float? = null,
    var heatAmountWaterToday: Float? = null,
    var currentStageEheater: Float? = null,
    var hasServiceBurnout: Boolean = false,
    var operatingMode: Int? = null,
    var operatingModeAeroWinEvo: AeroWinEvoOperatingMode? = null,
    var operatingPhaseAeroWinEvo: AeroWinEvoOperatingPhase? = null,
    var boilerTypeExternal: ExternalBoilerType? = null,
    var externalOperatingPhase: ExternalBoilerOperatingPhase = ExternalBoilerOperatingPhase.unknown,
    var temperatureReturnTarget: Float? = null,
    var temperatureReturn: Float? = null,
    var operatingModeAeroWinDeluxe: AeroWinDeluxeOperatingMode? = null,
    var operatingPhaseAeroWinDeluxe: AeroWinDeluxeOperatingPhase? = null,
    var temperatureFlowAeroWinDeluxe: Float? = null,
    var operatingHoursCooling: Float? = null,
    var startsCountHeating: Float? = null,
    var startsCountCooling: Float? = null,
    var operatingPhaseEheaterId: Int? = null,
    var targetTemperatureFlowEheater: Float? = null,
    var operatingHoursEheater: Float? = null,
    var startsCountEheater: Float? = null,
    var electricalSurplus: Float? = null,
    var energyPilotAvailable: Boolean = false,
    var energyPilotOperatingMode: EnergyPilotOperatingMode? = null,
) : ISystemComponent() {
    // Fixed at 101 for every instance, unlike levels, which changes with program and function
    // type.
    override val actuatorTestsLevel: Int = 101

    // Both special-mode flags need hasTinkerboard to be exactly true, so a null value hides the
    // mode. For example, operatingMode 9 with hasTinkerboard null gives false.
    val isSweeperMode: Boolean
        get() = hasTinkerboard == true && operatingMode == 9

    // Shares the hasTinkerboard gate with isSweeperMode. Because 8 and 9 differ, at most one of
    // the two flags is true, and iconRes tests this one first.
    val isManualMode: Boolean
        get() = hasTinkerboard == true && operatingMode == 8

    // A missing surplus counts as 0, and the comparison is strict. A surplus of null or 100 gives
    // false, while 100.1 gives true, provided the function is aeroWIN deluxe and the deluxe phase
    // is standby, heat or cool.
    val isPVPower: Boolean
        get() {
            return functionType == FunctionType.boilerAeroWinDeluxe &&
                    (electricalSurplus ?: 0f) > 100f &&
                    operatingPhaseAeroWinDeluxe in listOf(
                AeroWinDeluxeOperatingPhase.standby,
                AeroWinDeluxeOperatingPhase.heat,
                AeroWinDeluxeOperatingPhase.cool
            )
        }
    val isEHeater
        get() = functionType == FunctionType.boilerAeroWinEheater
    val isHybrid
        get() = functionType == FunctionType.boilerAeroWinHybrid
    val isHeating: Boolean
        get() = functionType == FunctionType.boilerAeroWinDeluxe &&
                operatingPhaseAeroWinDeluxe == AeroWinDeluxeOperatingPhase.heat
    // Standby counts as cooling here, not heating, so isHeating and isCooling are never both true.
    // A deluxe function in standby reads as cooling.
    val isCooling: Boolean
        get() = functionType == FunctionType.boilerAeroWinDeluxe &&
                (operatingPhaseAeroWinDeluxe == AeroWinDeluxeOperatingPhase.cool ||
                        operatingPhaseAeroWinDeluxe == AeroWinDeluxeOperatingPhase.standby)

    val isLogWin2025: Boolean
        get() = programType == ProgramType.logWIN2025

    // Nothing in this class writes this property. colorForEnergyPilot reads it and treats the
    // Loading state separately from a tariff that has been loaded.
    var currentTariff: Loadable<ElectricityTariff?>? = null
    // True only when the energy pilot is available and its mode is one of the two variable-tariff
    // modes. A null mode or any other mode gives false.
    val shouldLoadElectricityTariffs: Boolean
        get() {
            return this.energyPilotAvailable &&
                    this.energyPilotOperatingMode in listOf(
                EnergyPilotOperatingMode.variableElectricityTariffs,
                EnergyPilotOperatingMode.pvSurplusAndVariableElectricityTariffs,
            )
        }

    // setFromOid does not set this value. When something else sets it, it takes priority over
    // temperatureFlow in cardTemperature for plain aeroWIN functions.
    var eHeaterTemperature: Float? = null

    // Hybrid and e-heater functions report no card, and every other function type reports one.
    val hasCard: Boolean
        get() {
            return when (functionType) {
                FunctionType.boilerAeroWinHybrid -> false
                FunctionType.boilerAeroWinEheater -> false
                else -> true
            }
        }

    // First picks a value specific to the function type, then falls back through
    // temperatureCurrent and temperatureFlow. For example, an aeroWIN with eHeaterTemperature null
    // and temperatureFlow 45 yields 45. A deluxe function with no deluxe flow reading falls back
    // to temperatureCurrent. Any other function type starts from temperatureCurrent.
    override val cardTemperature: Float?
        get() {
            val temp = when (functionType) {
                FunctionType.boilerAeroWin -> eHeaterTemperature ?: temperatureFlow
                FunctionType.boilerAeroWinDeluxe -> temperatureFlowAeroWinDeluxe
                else -> null
            }
            // The fallback chain means a value that is missing from the type-specific source still
            // produces a card temperature when a generic reading exists.
            val actualTemp = temp ?: temperatureCurrent ?: temperatureFlow
            // Values outside the plausible sensor range are treated as missing
            val safeTemp = if (actualTemp != null && actualTemp >= -100f && actualTemp <= 160f)
                actualTemp
            else
                null
            return safeTemp
        }

    // The checks run in a fixed order: off or unset mode first, then PV surplus, then a tariff
    // still loading, then the tariff's price category. The first match decides the colour.
    fun colorForEnergyPilot(context: Context): Int {
        if (energyPilotOperatingMode == null || energyPilotOperatingMode?.isOff == true)
            return context.getColor(R.color.neutral_placeholder)

        if (energyPilotOperatingMode?.isPvSurplus == true)
            return PriceCategory.CHEAP.color

        // This check must come before the price-category lookup, so that a tariff still loading
        // shows the solar colour instead of falling through to a category.
        if (this.currentTariff is Loadable.Loading)
            return context.getColor(R.color.solar)

        val priceCategory = this.currentTariff?.getOrNull()?.priceCategory
        if (priceCategory != null) {
            return priceCategory.color
        }

        // When no category is available, the colour falls back to cheap. This happens when
        // currentTariff is null or the loaded value has no category, and it matches the PV-surplus
        // colour.
        return PriceCategory.CHEAP.color
    }


    // Maps the card temperature onto a colour scale bounded by 10 and 90. A null temperature,
    // including readings that cardTemperature rejected as out of range, gives the solar colour.
    override fun mainColor(context: Context): Int {
        val cardTemperature = cardTemperature
        return if (cardTemperature != null)
            cardTemperature.colorForTemp(10f, 90f)
        else
            context.getColor(R.color.solar)
    }

    // The image is chosen first by programType. For bioWIN2FMPD, aeroWIN and logWIN2025 it also
    // depends on functionType, and any unmatched combination yields null. For puroWIN, typePuroWin
    // 1 picks one image, and any other value or null picks the XL image.
    @get:DrawableRes
    override val imageRes: Int?
        get() {
            return if (programType == ProgramType.bioWIN) {
                R.drawable.lorvinix_bio_win_1
            } else if (programType == ProgramType.bioWIN2) {
                R.drawable.lorvinix_bio_win_2_1
            } else if (programType == ProgramType.fireWIN) {
                R.drawable.lorvinix_fire_win
            } else if (programType == ProgramType.varioWIN) {
                R.drawable.lorvinix_vario_win
            } else if (programType == ProgramType.bioWINXL) {
                R.drawable.lorvinix_bio_win_xl
            } else if (programType == ProgramType.puroWIN) {
                if (this.typePuroWin != null && this.typePuroWin == 1) R.drawable.lorvinix_puro_win_1 else R.drawable.lorvinix_puro_win_xl
            } else if (programType == ProgramType.bioWIN2FMPD) {
                when (functionType) {
                    FunctionType.boilerAeroWin -> R.drawable.lorvinix_aero_win
                    FunctionType.boilerAeroWinHybrid -> R.drawable.lorvinix_aero_win_hybrid
                    // A generic function on bioWIN2FMPD shows the plus variant only when
                    // hasTinkerboard is true. Null or false gives the plain image.
                    FunctionType.boilerGeneric -> if (hasTinkerboard == true) R.drawable.lorvinix_bio_win_2_fmpd_plus else R.drawable.lorvinix_bio_win_2_fmpd
                    FunctionType.boilerExternal -> R.drawable.lorvinix_external_boiler
                    else -> null
                }
            } else if (programType == ProgramType.aeroWIN) {
                when (functionType) {
                    FunctionType.boilerAeroWinHybrid -> R.drawable.lorvinix_aero_win_hybrid
                    FunctionType.boilerAeroWin, FunctionType.boilerAeroWinEheater -> R.drawable.lorvinix_aero_win
                    else -> null
                }
            } else if (programType == ProgramType.aeroWINEvo) {
                R.drawable.lorvinix_aero_win_evo
            } else if (programType == ProgramType.aeroWinDeluxe) {
                R.drawable.png_boiler_162_distri455
            } else if (programType == ProgramType.logWINOld) {
                R.drawable.lorvinix_log_win_old
            } else if (programType == ProgramType.logWIN2025) {
                when (functionType) {
                    FunctionType.boilerExternal -> R.drawable.lorvinix_external_boiler
                    else -> R.drawable.lorvinix_log_win
                }
            } else {
                null
            }
        }

    /** Returns the image resource for a system with a bioWIN 2 boiler.
     * It is also taking the logWinOld boiler into consideration.
     **/
    @get:DrawableRes
    val imageResForSystemWithBioWIN2Boiler: Int?
        get() {
            // logWINOld is mapped to the bioWIN 2 image here instead of its own log image. Every
            // other program type delegates to imageRes.
            return if (programType == ProgramType.logWINOld) {
                R.drawable.lorvinix_bio_win_2
            } else {
                imageRes
            }
        }

    // Requires both the base class check and an operatingMode of 3, 7, 17 or 18. A null
    // operatingMode never matches, so it gives false.
    override fun isHotWater(): Boolean = super.isHotWater() && (operatingMode in listOf(3, 7, 17, 18))

    // Manual mode, sweeper mode and external boilers take precedence over the program type. For
    // example, a bioWIN in manual mode shows the manual icon, not the pellets icon.
    override val iconRes: Int?
        get() {
            if (isManualMode) {
                return R.drawable.ic_boiler_manual
            }
            if (isSweeperMode) {
                return R.drawable.ic_boiler_sweep
            }
            if (isExternal()) {
                // The icon depends on the external type. A null boilerTypeExternal, or any type
                // other than automatic or manual, gets the generic external icon.
                return when (this.boilerTypeExternal) {
                    ExternalBoilerType.automatic -> R.drawable.ic_boiler_automatic
                    ExternalBoilerType.manual -> R.drawable.ic_boiler_external_manual
                    else -> R.drawable.ic_boiler_external
                }
            }

            return when (programType) {
                // Within pellet programs, aeroWIN and hybrid functions get the eco-pellets icon,
                // and all other functions get the plain pellets icon.
                ProgramType.bioWIN, ProgramType.bioWIN2, ProgramType.bioWIN2FMPD -> {
                    when (functionType) {
                        FunctionType.boilerAeroWin, FunctionType.boilerAeroWinHybrid -> R.drawable.ic_boiler_ecopellets
                        else -> R.drawable.ic_boiler_pellets
                    }
                }
                ProgramType.fireWIN -> R.drawable.ic_boiler_logs
                ProgramType.bioWINXL -> R.drawable.ic_boiler_pellets_alt
                ProgramType.puroWIN -> if (typePuroWin != null && typePuroWin == 1) R.drawable.ic_boiler_puro_1 else R.drawable.ic_boiler_puro_2
                ProgramType.aeroWIN, ProgramType.aeroWINEvo -> R.drawable.ic_boiler_ecopellets
                // On aeroWinDeluxe, the hybrid icon appears only when the e-heater phase id equals
                // 4. A null id or any other value gives the eco-pellets icon.
                ProgramType.aeroWinDeluxe -> if (this.operatingPhaseEheaterId == 4) R.drawable.ic_boiler_hybrid else R.drawable.ic_boiler_ecopellets
                else -> R.drawable.ic_boiler_auto_ignition
            }
        }

    val manualOids: Array<Oids>
        get() = arrayOf(Oids.operatingMode, Oids.operatingPhase, Oids.temperatureCurrentBoiler, Oids.temperatureTargetManualBoiler)

    // The defaults of 75 and 60 match the fallbacks that setFromOid writes for
    // temperatureTargetManualBoiler. These getters supply the bounds before that OID has arrived.
    val maxTemperatureManual: Float
        get() = intMaxTemperatureManual ?: 75f

    val minTemperatureManual: Float
        get() = intMinTemperatureManual ?: 60f

    // For bioWIN2FMPD and aeroWIN, a function type not listed yields an empty array. Nothing is
    // then requested, and cardOids is empty too. For logWIN2025 and the default branch, isExternal
    // switches to the external set.
    override val oidsToLoad: Array<Oids>
        get() {
            return when (programType) {
                ProgramType.bioWIN, ProgramType.bioWIN2 -> Oids.bioWin
                ProgramType.bioWIN2FMPD ->
                    when (functionType) {
                        FunctionType.boilerAeroWin -> Oids.aeroWin
                        FunctionType.boilerAeroWinHybrid -> Oids.aeroWinHybrid
                        FunctionType.boilerGeneric -> Oids.bioWin2FMPD
                        FunctionType.boilerExternal -> Oids.externalBoiler
                        else -> arrayOf()
                    }
                ProgramType.aeroWIN ->
                    when (functionType) {
                        FunctionType.boilerAeroWin -> Oids.aeroWin
                        FunctionType.boilerAeroWinEheater -> Oids.aeroWinEheater
                        FunctionType.boilerAeroWinHybrid -> Oids.aeroWinHybrid
                        FunctionType.boilerExternal -> Oids.externalBoiler
                        else -> arrayOf()
                    }
                ProgramType.aeroWINEvo -> Oids.aeroWinEvo
                ProgramType.aeroWinDeluxe -> Oids.aeroWinDeluxe
                ProgramType.logWINOld -> Oids.logWinOld
                ProgramType.logWIN2025 ->
                    if (isExternal())
                        Oids.externalBoiler
                    else
                        Oids.logWin2025
                ProgramType.puroWIN -> Oids.puroWin
                else -> {
                    if (isExternal())
                        Oids.externalBoiler
                    else
                        Oids.boiler
                }
            }
        }

    // Builds a card-specific list, adds localError, then intersects it with oidsToLoad, so only
    // OIDs in the full set survive. The result keeps the order of oidsToLoad. For example, if
    // oidsToLoad lacks temperatureFlowBoiler, that OID is dropped, and an empty oidsToLoad gives
    // an empty card list.
    override val cardOids: Array<Oids>
        get() {
            // The first matching branch wins: AeroWin Evo is checked before deluxe, and deluxe
            // before external.
            val specific = when {
                isAeroWinEvo() -> arrayOf(
                    Oids.temperatureCurrentBoiler,
                    Oids.temperatureFlowBoiler,
                    Oids.operatingModeAeroWinEvo,
                )

                isAeroWinDeluxe() -> arrayOf(
                    Oids.temperatureFlowAeroWinDeluxe,
                    Oids.operatingPhaseAeroWin,
                    Oids.electricalSurplus,
                    Oids.operatingPhaseAeroWinDeluxe,
                    Oids.operationMode,
                    Oids.energyPilotAvailable,
                    Oids.variableTariffProvider,
                    Oids.energyPilotOperatingMode
                )
                isExternal() -> arrayOf(
                    Oids.temperatureCurrentBoiler,
                    Oids.externalBoilerType,
                )

                else -> arrayOf(
                    Oids.temperatureCurrentBoiler,
                    Oids.temperatureFlowBoiler,
                    Oids.operatingMode,
                )
            }
            return (oidsToLoad.intersect(
                specific
                    .plus(Oids.localError).toSet()
            ))
                .toTypedArray()
        }

    // The result depends on the program type and, for bioWIN2FMPD, on the function type. The
    // logWIN programs and unmatched function types get an empty list.
    override val levels: List<Int>
        get() {
            return when (programType) {
                ProgramType.bioWIN, ProgramType.bioWIN2, ProgramType.fireWIN, ProgramType.varioWIN, ProgramType.bioWINXL -> listOf(
                    156
                )

                ProgramType.puroWIN -> listOf(98, 100)
                ProgramType.bioWIN2FMPD -> when (functionType) {
                    FunctionType.boilerAeroWin, FunctionType.boilerAeroWinHybrid, FunctionType.boilerExternal -> listOf(
                        98
                    )

                    FunctionType.boilerGeneric -> listOf(98, 100)
                    else -> listOf()
                }

                ProgramType.aeroWIN, ProgramType.aeroWINEvo, ProgramType.aeroWinDeluxe -> listOf(98)
                else -> listOf()
            }
        }

    // This is the set returned by specialModeOids while isSweeperMode is true.
    val sweeperOids: Array<Oids>
        get() = arrayOf(
            Oids.operatingMode,
            Oids.operatingPhase,
            Oids.sweeperCountdown,
            Oids.sweeperDuration,
            Oids.temperatureCurrentBoiler,
            Oids.currentBoilerOutput,
        )

    // Sweeper mode is checked before manual mode. When neither mode is active the result is empty,
    // so callers get nothing extra to load.
    val specialModeOids: Array<Oids>
        get() {
            return when {
                isSweeperMode -> sweeperOids
                isManualMode -> manualOids
                else -> arrayOf()
            }
        }

    // Visibility needs logWIN2025 and an ignition availability of exactly true. The enabled state
    // in logWinCancelIgnitionEnabled instead depends on the operating phase and the ignition mode.
    val logWinCancelIgnitionVisible: Boolean
        get() = programType == ProgramType.logWIN2025 && ignitionAvailability == true

    // Only log win functions can show the button. On logWIN2025 it also needs ignitionAvailability
    // to be true, while any other program shows it unconditionally.
    val logWinIgnitionButtonVisible: Boolean
        get() {
            return if (functionType == FunctionType.boilerLogWin) {
                when (programType) {
                    ProgramType.logWIN2025 -> this.ignitionAvailability == true
                    else -> true
                }
            } else {
                false
            }
        }

    // Non-log-win functions are never enabled. Program types other than logWINOld and logWIN2025
    // also return false.
    val logWinIgnitionEnabled: Boolean
        get() {
            if (functionType != FunctionType.boilerLogWin)
                return false
            return when (programType) {
                // setFromOid keeps only the last four characters of operationState for log win
                // functions, which lets the stored value equal these four-character codes. A null
                // state gives false.
                ProgramType.logWINOld -> this.operationState?.let { opState ->
                    listOf("0340", "0342").contains(opState)
                } ?: false

                // logWIN2025 uses the parsed operating phase instead of operationState. Standby
                // and both ignition phases enable the button.
                ProgramType.logWIN2025 -> this.operatingPhase in listOf(
                    BoilerOperatingPhase.standby,
                    BoilerOperatingPhase.ignitionPhase,
                    BoilerOperatingPhase.ignitionReady
                )

                else -> false
            }
        }

    // On logWIN2025 this is always true for a log win function. On any other program it applies
    // the same operationState test as logWinIgnitionEnabled.
    val logWinImmediateIgnitionAvailable: Boolean
        get() {
            if (functionType != FunctionType.boilerLogWin) return false
            if (isLogWin2025) return true
            return this.operationState?.let { opState ->
                listOf("0340", "0342").contains(opState)
            } ?: false
        }

    // Depends only on programType, so functionType is not consulted here.
    val logWinLockTimeIgnitionAvailable: Boolean
        get() {
            return this.isLogWin2025
        }

    // Uses the same rule as logWinImmediateIgnitionAvailable: always true on logWIN2025, otherwise
    // decided by the operationState codes.
    val logWinAutomaticIgnitionAvailable: Boolean
        get() {
            if (functionType != FunctionType.boilerLogWin) return false
            if (isLogWin2025) return true
            return this.operationState?.let { opState ->
                listOf("0340", "0342").contains(opState)
            } ?: false
        }

    // All three conditions must hold: the program is logWIN2025, the phase is standby or an
    // ignition phase, and the ignition mode reports canBeCancelled. A null ignitionMode gives
    // false.
    val logWinCancelIgnitionEnabled: Boolean
        get() {
            return this.programType == ProgramType.logWIN2025 &&
                    (this.operatingPhase in listOf(
                        BoilerOperatingPhase.standby,
                        BoilerOperatingPhase.ignitionPhase,
                        BoilerOperatingPhase.ignitionReady,
                    )) &&
                    this.ignitionMode?.canBeCancelled == true

        }


    // The base class handles the payload first, then the when branch writes the field for that
    // OID. Each call overwrites earlier values, and OIDs not listed fall through to the empty else
    // branch without changing anything.
    override fun setFromOid(system: SystemModel, data: OidPayloadModel, moshi: Moshi?, nodeId: Int?) {
        super.setFromOid(system, data, moshi, nodeId)
        when (data.oid) {
            Oids.systemConfiguration -> this.systemConfiguration = data.asInt
            Oids.operatingMode -> this.operatingMode = data.asInt

            Oids.operatingPhase -> this.operatingPhase = BoilerOperatingPhase.parse(data.asInt)
            Oids.operatingPhaseAeroWin -> this.aeroWinOperatingPhase =
                AeroWinOperatingPhase.parse(data.asInt)

            // Hour and runtime counters in this group are read with asDuration. The plain readings
            // around them are read with asFloat or asInt.
            Oids.operatingHours -> this.operatingHours = data.asDuration
            Oids.burnerStartsCount -> this.burnerStartsCount = data.asInt
            Oids.currentPowerBoiler -> this.currentPower = data.asFloat
            Oids.currentBoilerOutput -> this.currentOutput = data.asFloat
            Oids.pelletsConsumptionTotal -> this.pelletsConsumptionTotal = data.asFloat
            Oids.pelletsConsumptionFilling -> this.pelletsConsumptionFilling = data.asFloat
            Oids.preheatProcessCount -> this.preheatProcessCount = data.asInt
            Oids.temperatureTargetBoiler -> this.temperatureTarget = data.asFloat
            Oids.temperatureCurrentBoiler -> this.temperatureCurrent = data.asFloat
            Oids.temperatureExhaustGas -> this.temperatureExhaustGas = data.asFloat
            Oids.temperatureCombustionChamber -> this.temperatureCombustionChamber = data.asFloat
            Oids.runtimeCleaning -> this.runtimeCleaning = data.asDuration
            Oids.runtimeMainCleaning -> this.runtimeMainCleaning = data.asDuration
            Oids.runtimeMaintenance -> this.runtimeMaintenance = data.asDuration
            Oids.runtimeAshCleaningPuroWin -> this.runtimeAshCleaningPuroWin = data.asDuration
            Oids.runtimeMainCleaningPuroWin -> this.runtimeMainCleaningPuroWin = data.asDuration
            Oids.runtimeMaintenancePuroWin -> this.runtimeMaintenancePuroWin = data.asDuration
            Oids.typePuroWin -> this.typePuroWin = data.asInt
            Oids.fillPercentageReserve -> this.fillPercentageReserve = data.asFloat
            Oids.fillPercentageStorage -> this.fillPercentageStorage = data.asFloat

            Oids.consumptionRinsingWater -> this.consumptionRinsingWater = data.asFloat
            Oids.temperatureOutsideRegulation -> this.temperatureOutsideRegulation = data.asFloat
            Oids.statusReadySG -> {
                this.hybridSGReadyState = HybridSGReadyState.parse(data.asInt)
            }
            Oids.statusInputPV -> this.statusInputPV = data.asInt
            Oids.operationModeHybrid -> {
                this.operationModeHybrid = HybridOperationMode.parse(data.asInt)
            }
            Oids.operatingModeHybrid -> this.operatingModeHybrid = HybridOperatingMode.parse(data.asInt)
            Oids.copCurrent -> this.copCurrent = data.asFloat
            Oids.temperatureFlowBoiler -> this.temperatureFlow = data.asFloat
            Oids.currentPowerAeroWin -> this.currentPowerAeroWin = data.asFloat
            Oids.targetTemperatureFlowBoiler -> this.targetTemperatureFlow = data.asFloat
            Oids.copAverageHeatingToday -> this.copAverageHeatingToday = data.asFloat
            Oids.copAverageWaterToday -> this.copAverageWaterToday = data.asFloat
            Oids.operatingHoursHeating -> this.operatingHoursHeating = data.asDuration
            Oids.operatingHoursHeatingToday -> this.operatingHoursHeatingToday = data.asDuration
            Oids.operatingHoursWater -> this.operatingHoursWater = data.asDuration
            Oids.operatingHoursWaterToday -> this.operatingHoursWaterToday = data.asDuration
            Oids.startsCount -> this.startsCount = data.asInt
            Oids.heatAmountHeating -> this.heatAmountHeating = data.asFloat
            Oids.heatAmountHeatingToday -> this.heatAmountHeatingToday = data.asFloat
            Oids.heatAmountWater -> this.heatAmountWater = data.asFloat
            Oids.heatAmountWaterToday -> this.heatAmountWaterToday = data.asFloat
            Oids.currentStageEheater -> this.currentStageEheater = data.asFloat
            // Log win functions keep only the last four characters, and a null string stays null.
            // Other functions store the whole string.
            Oids.operationState -> {
                this.operationState = if (this.functionType == FunctionType.boilerLogWin) {
                    data.asString?.takeLast(4)
                } else {
                    data.asString
                }
            }

            // The flag is recomputed every time this OID arrives. It becomes true only when the
            // payload's enum values include 6.
            Oids.operatingModeTarget -> this.hasServiceBurnout = data.enumValues.contains(6)

            // One payload sets three fields at once. The minimum and maximum come from the payload
            // bounds, and each falls back to 60 or 75 when the bound is absent.
            Oids.temperatureTargetManualBoiler -> {
                this.targetTemperatureManual = data.asFloat
                this.intMinTemperatureManual =
                    data.minValue?.let { it.numericDouble() }?.toFloat() ?: 60f
                this.intMaxTemperatureManual =
                    data.maxValue?.let { it.numericDouble() }?.toFloat() ?: 75f
            }

            Oids.ignitionMode -> {
                this.ignitionMode = LogWinIgnitionMode.parse(data.asInt)
            }
            Oids.ignitionOption -> this.ignitionOption = LogWinIgnitionOption.parse(data.asInt)
            Oids.ignitionAvailability -> this.ignitionAvailability = data.asBoolean
            Oids.ignitionDefaultTime -> this.ignitionDefaultTime = data.asTime
            Oids.ignitionTime -> this.ignitionTime = data.asTime
            Oids.ignitionDate -> this.ignitionDate = data.asDate
            Oids.sweeperDuration -> this.sweeperDuration = data.asFloat
            Oids.sweeperCountdown -> this.sweeperCountdown = data.asFloat
            Oids.localError -> this.localErrorCode = data.asInt

            Oids.operatingModeAeroWinEvo -> this.operatingModeAeroWinEvo = AeroWinEvoOperatingMode.parse(data.asInt)
            Oids.operatingPhaseAeroWinEvo -> this.operatingPhaseAeroWinEvo = AeroWinEvoOperatingPhase.parse(data.asInt)
            Oids.externalBoilerType ->
                this.boilerTypeExternal = ExternalBoilerType.parse(data.asInt)
            Oids.operatingPhaseExternal ->
                this.externalOperatingPhase = ExternalBoilerOperatingPhase.parse(data.asInt)
            // Both temperatureReturnBoiler and temperatureReturnExternal write temperatureReturn,
            // so whichever arrives last decides its value.
            Oids.temperatureReturnBoiler -> this.temperatureReturn = data.asFloat
            Oids.temperatureReturnTargetExternal ->
                this.temperatureReturnTarget = data.asFloat
            Oids.temperatureReturnExternal -> this.temperatureReturn = data.asFloat

            Oids.operatingModeAeroWinDeluxe -> this.operatingModeAeroWinDeluxe = AeroWinDeluxeOperatingMode.parse(
                data.asInt
            )
            Oids.operatingPhaseAeroWinDeluxe -> this.operatingPhaseAeroWinDeluxe = AeroWinDeluxeOperatingPhase.parse(
                data.asInt
            )
            Oids.temperatureFlowAeroWinDeluxe -> this.temperatureFlowAeroWinDeluxe = data.asFloat
            Oids.operatingHoursCooling -> this.operatingHoursCooling = data.asFloat
            Oids.startsCountHeating -> this.startsCountHeating = data.asFloat
            Oids.startsCountCooling -> this.startsCountCooling = data.asFloat
            Oids.operatingPhaseEheater -> this.operatingPhaseEheaterId = data.asInt
            Oids.targetTemperatureFlowEheater -> this.targetTemperatureFlowEheater = data.asFloat
            Oids.operatingHoursEheater -> this.operatingHoursEheater = data.asFloat
            Oids.startsCountEheater -> this.startsCountEheater = data.asFloat
            Oids.electricalSurplus -> this.electricalSurplus = data.asFloat
            // A null boolean becomes false, which keeps this field non-null and
            // shouldLoadElectricityTariffs well defined.
            Oids.energyPilotAvailable -> this.energyPilotAvailable = data.asBoolean == true
            Oids.energyPilotOperatingMode -> this.energyPilotOperatingMode =
                EnergyPilotOperatingMode.parse(data.asInt)

            else -> {}
        }
    }

    // Delegates to the no-argument toBaseComponent. Only when the caller asks for the energy pilot
    // and it is available does it return a copy with functionType set to energyPilot; otherwise
    // the base component is returned unchanged.
    fun toBaseComponent(isEnergyPilot: Boolean): SystemComponent {
        val baseComponent = this.toBaseComponent()
        if (isEnergyPilot && this.energyPilotAvailable) {
            return baseComponent.copy(
                functionType = FunctionType.energyPilot
            )
        } else {
            return baseComponent
        }
    }
}
