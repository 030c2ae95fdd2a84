/*
 * Maps named data points to slash-separated key strings and groups them into fixed arrays, one per
 * device type or view. Lookups from a string go through parse, which returns the first constant
 * whose key equals the string exactly, or null. Lookups from a constant go through key,
 * getFormattedKey and localizedName, which give the raw key, an underscore form of it, and a
 * string resource found by that form. The companion arrays share constants freely, so one data
 * point such as systemConfiguration or localError sits in many lists at once.
 */
package uk.co.lorvinix.android.data.types

import android.content.Context
import uk.co.lorvinix.android.utils.extensions.getString

/**
 * Constants are found by key, never by name, so renaming one keeps parse and localizedName working
 * but changes toString output.
 */
enum class Oids(val key: String) {
  localError("2/0"),

  operationMode("2/9"),

  date("2/70"),

  time("2/72"),

  activeHeatingProgram("3/50"),

  dateHoliday("3/78"),

  customDuration("2/10"),

  customTemperature("3/4"),

  waterScheduleAvailability("5/76"),

  singleChargeActive("2/16"),

  comfortCorrection("3/58"),

  temperatureOutside("0/0"),

  temperatureRoom("0/1"),

  temperatureWater("0/4"),

  temperatureFlowCircuit("0/2"),

  temperatureHeating("3/51"),

  temperatureSinking("3/53"),

  /**
   * parse compares the whole key, so both halves matter: "58/103" matches this constant, while
   * "23/103" and "46/103" match others and "103" alone matches nothing.
   */
  temperatureTempering("58/103"),

  temperatureSingleCharge("5/51"),

  targetTemperatureRoom("1/1"),

  targetTemperatureWater("1/4"),

  targetTemperatureCooling("59/52"),

  heatingProgram1("3/61"),

  heatingProgram2("3/62"),

  heatingProgram3("3/63"),

  waterProgram("5/61"),

  bufferTimeProgram("4/82"),

  pumps("2/2"),

  circulationPump("1/65"),

  actuatorTestEnabled("58/46"),

  operatingMode("2/59"),

  operatingPhase("2/1"),

  operatingHours("2/81"),

  burnerStartsCount("2/80"),

  currentPowerBoiler("0/9"),

  pelletsConsumptionTotal("23/103"),

  pelletsConsumptionFilling("23/100"),

  fillPercentageReserve("43/42"),

  fillPercentageStorage("43/78"),

  preheatProcessCount("20/112"),

  operatingModeTarget("9/75"),

  systemConfiguration("59/7"),

  sweeperDuration("9/90"),

  sweeperCountdown("43/20"),

  currentBoilerOutput("10/110"),

  temperatureTargetBoiler("1/7"),

  temperatureCurrentBoiler("0/7"),

  temperatureExhaustGas("0/11"),

  temperatureCombustionChamber("0/45"),

  temperatureTargetManualBoiler("9/20"),

  runtimeCleaning("20/61"),

  runtimeMainCleaning("20/62"),

  runtimeMaintenance("20/63"),

  runtimeAshCleaningPuroWin("39/91"),

  runtimeMainCleaningPuroWin("39/92"),

  runtimeMaintenancePuroWin("39/93"),

  typePuroWin("39/59"),

  operationState("20/108"),

  lockTime("20/111"),

  ignitionAvailability("12/105"),

  ignitionOption("46/100"),

  ignitionTime("46/101"),

  ignitionDate("46/102"),

  ignitionDefaultTime("46/103"),

  ignitionMode("46/104"),

  consumptionRinsingWater("20/87"),

  temperatureOutsideRegulation("52/10"),

  statusReadySG("54/49"),

  statusInputPV("54/14"),

  operationModeHybrid("50/5"),

  operatingPhaseAeroWin("50/6"),

  operatingModeHybrid("50/7"),

  copCurrent("52/40"),

  temperatureFlowBoiler("52/15"),

  currentPowerAeroWin("50/26"),

  targetTemperatureFlowBoiler("52/121"),

  copAverageHeatingToday("52/87"),

  copAverageWaterToday("52/89"),

  operatingHoursHeating("52/50"),

  operatingHoursHeatingToday("52/51"),

  operatingHoursWater("52/52"),

  operatingHoursWaterToday("52/53"),

  startsCount("52/56"),

  heatAmountHeating("52/59"),

  heatAmountHeatingToday("52/60"),

  heatAmountWater("52/61"),

  heatAmountWaterToday("52/62"),

  heatAmountHeatingAeroWinDeluxe("60/18"),

  heatAmountCoolingAeroWinDeluxe("60/19"),

  heatAmountCooling("52/63"),

  currentStageEheater("56/5"),

  operatingModeAeroWinEvo("51/100"),

  operatingPhaseAeroWinEvo("51/101"),

  temperatureReturnBoiler("52/16"),

  comfortTime("51/105"),

  comfortActive("51/106"),

  heatingProgramAeroWinEvo("51/107"),

  coolingProgramAeroWinEvo("51/108"),

  availableProgramsAeroWinEvo("51/115"),

  coolingProgramAvailability("58/102"),

  coolingProgramAeroWinDeluxe("59/48"),

  temperatureCoolingBufferTop("59/36"),

  temperatureCoolingBufferBottom("59/37"),

  operatingPhaseAeroWinDeluxe("50/70"),

  operatingModeAeroWinDeluxe("50/68"),

  temperatureFlowAeroWinDeluxe("50/76"),

  operatingHoursCooling("52/54"),

  startsCountHeating("52/49"),

  startsCountCooling("52/57"),

  operatingPhaseEheater("56/6"),

  targetTemperatureFlowEheater("59/77"),

  operatingHoursEheater("56/26"),

  startsCountEheater("59/71"),

  electricalSurplus("59/79"),

  energyPilotAvailable("60/5"),

  energyPilotOperatingMode("59/99"),

  energyPilotHotWaterActive("60/6"),

  variableTariffProvider("59/96"),

  energyControllerValue("59/90"),

  bufferOperationMode("20/15"),

  temperatureTop("0/15"),

  temperatureMiddle("0/17"),

  temperatureBottom("0/16"),

  loadPercentage("23/87"),

  temperatureTPE("21/65"),

  temperatureTPA("21/66"),

  temperatureTPT("21/64"),

  moduleFunction("20/19"),

  functionSelection("20/26"),

  countHeatGenerators("6/32"),

  targetTemperatureBuffer("22/65"),

  // solar - status

  collectorTemperature("58/56"),

  temperatureTPS("58/50"),

  solarOperatingMode("58/63"),

  solarCharging("58/71"),

  solarHydraulicDiagram("58/86"),

  temperatureWaterSolar("58/97"),

  solarEnergyFlow("58/112"),

  operationSelectionAeroWinEvo("51/112"),

  operationSelection("58/38"),

  waterProgramAeroWinEvo("51/109"),

  // external boiler

  operatingPhaseExternal("59/17"),

  temperatureReturnExternal("0/8"),

  temperatureReturnTargetExternal("1/8"),

  externalBoilerType("58/55"),

  // switch

  switchValve("59/24");

  fun getFormattedKey(): String {
    // Android resource names cannot hold a slash, so each slash becomes an underscore: "58/103"
    // gives "58_103". The change is one-way, since parse expects the slash form.
    return key.replace("/", "_");
  }

  /**
   * Looks up a string resource named "oid_" plus the formatted key, e.g. "oid_3_50" for
   * activeHeatingProgram. Null when there is no resource of that name (callers fall back to their
   * own name).
   */
  fun localizedName(context: Context): String? {
    return context.getString("oid_${getFormattedKey()}")
  }

  override fun toString(): String {
    // Gives name and key together, e.g. "activeHeatingProgram[3/50]", so log output shows both;
    // parse does not accept this form.
    return "${this.name}[${this.key}]"
  }

  companion object {
    fun parse(value: String?): Oids? {
      // values() builds a fresh copy of all constants on each call, and find scans it in
      // declaration order, so the first exact match wins. Matching is case- and
      // whitespace-sensitive, and a null value or the underscore form "3_50" returns null.
      return values().find {
        it.key == value
      }
    }

    /**
     * val fixes only the reference: Array elements can still be replaced, and a write changes the
     * list for every reader. This holds for each array in this companion.
     */
    val circuit: Array<Oids> = arrayOf(
      temperatureRoom,
      temperatureWater,
      temperatureOutside,
      activeHeatingProgram,
      date,
      dateHoliday,
      customDuration,
      customTemperature,
      heatingProgram1,
      heatingProgram2,
      heatingProgram3,
      waterProgram,
      coolingProgramAeroWinDeluxe,
      waterScheduleAvailability,
      temperatureHeating,
      temperatureSinking,
      temperatureTempering,
      singleChargeActive,
      temperatureSingleCharge,
      comfortCorrection,
      temperatureFlowCircuit,
      targetTemperatureRoom,
      targetTemperatureWater,
      targetTemperatureCooling,
      pumps,
      circulationPump,
      localError,
      operationMode,
    )

    /**
     * Counterpart of circuit for AeroWinEvo. It keeps shared constants such as temperatureRoom and
     * pumps but takes comfortTime, comfortActive and the AeroWinEvo program constants in place of
     * customDuration and heatingProgram1 to 3. It has no temperatureWater and no water program.
     */
    val circuitAeroWinEvo: Array<Oids> = arrayOf(
      temperatureRoom,
      temperatureOutside,
      operationSelectionAeroWinEvo,
      date,
      dateHoliday,
      comfortTime,
      comfortActive,
      customTemperature,
      availableProgramsAeroWinEvo,
      heatingProgramAeroWinEvo,
      coolingProgramAeroWinEvo,
      temperatureHeating,
      temperatureSinking,
      comfortCorrection,
      temperatureFlowCircuit,
      targetTemperatureRoom,
      pumps,
      circulationPump,
      localError,
    )

    /**
     * Holds the program constants of both circuit lists plus two that neither holds:
     * bufferTimeProgram and waterProgramAeroWinEvo, which also sits in hotWater.
     */
    val programs: Array<Oids> = arrayOf(
      heatingProgram1,
      heatingProgram2,
      heatingProgram3,
      heatingProgramAeroWinEvo,
      coolingProgramAeroWinEvo,
      coolingProgramAeroWinDeluxe,
      waterProgram,
      waterProgramAeroWinEvo,
      bufferTimeProgram,
    )

    /**
     * General boiler set; the device lists below reuse many of these constants, often in a
     * different order.
     */
    val boiler: Array<Oids> = arrayOf(
      operatingMode,
      operatingPhase,
      operatingHours,
      burnerStartsCount,
      currentPowerBoiler,
      pelletsConsumptionTotal,
      pelletsConsumptionFilling,
      preheatProcessCount,
      temperatureTargetBoiler,
      temperatureCurrentBoiler,
      temperatureExhaustGas,
      temperatureCombustionChamber,
      runtimeCleaning,
      runtimeMainCleaning,
      runtimeMaintenance,
      systemConfiguration,
    )

    /**
     * Pairs temperatureCurrentBoiler and temperatureTargetBoiler from boiler with the
     * External-suffixed phase and return-temperature constants.
     */
    val externalBoiler: Array<Oids> = arrayOf(
      externalBoilerType,
      operatingPhaseExternal,
      temperatureCurrentBoiler,
      temperatureTargetBoiler,
      temperatureReturnExternal,
      temperatureReturnTargetExternal,
      systemConfiguration,
      localError,
    )

    val logWinOld: Array<Oids> = arrayOf(
      operatingMode,
      operatingPhase,
      temperatureCurrentBoiler,
      operatingHours,
      temperatureExhaustGas,
      temperatureCombustionChamber,
      preheatProcessCount,
      operationState,
      systemConfiguration,
    )

    /**
     * Same as logWinOld with the five ignition constants inserted just before systemConfiguration.
     */
    val logWin2025: Array<Oids> = arrayOf(
      operatingMode,
      operatingPhase,
      temperatureCurrentBoiler,
      operatingHours,
      temperatureExhaustGas,
      temperatureCombustionChamber,
      preheatProcessCount,
      operationState,
      ignitionAvailability,
      ignitionOption,
      ignitionTime,
      ignitionDate,
      ignitionMode,
      systemConfiguration,
    )

    val bioWin: Array<Oids> = arrayOf(
      operatingMode,
      operatingPhase,
      temperatureCurrentBoiler,
      operatingHours,
      temperatureExhaustGas,
      temperatureCombustionChamber,
      currentPowerBoiler,
      temperatureTargetBoiler,
      runtimeCleaning,
      runtimeMainCleaning,
      runtimeMaintenance,
      burnerStartsCount,
      pelletsConsumptionTotal,
      pelletsConsumptionFilling,
      fillPercentageReserve,
      systemConfiguration,
    )

    /**
     * Differs from bioWin: it drops pelletsConsumptionFilling and adds fillPercentageStorage,
     * consumptionRinsingWater, operatingModeTarget and localError.
     */
    val bioWin2FMPD: Array<Oids> = arrayOf(
      operatingMode,
      operatingPhase,
      temperatureCurrentBoiler,
      operatingHours,
      temperatureExhaustGas,
      temperatureCombustionChamber,
      currentPowerBoiler,
      temperatureTargetBoiler,
      runtimeCleaning,
      runtimeMainCleaning,
      runtimeMaintenance,
      burnerStartsCount,
      pelletsConsumptionTotal,
      fillPercentageReserve,
      fillPercentageStorage,
      consumptionRinsingWater,
      operatingModeTarget,
      localError,
      systemConfiguration,
    )

    /**
     * Starts with typePuroWin and uses the PuroWin runtime constants in place of runtimeCleaning,
     * runtimeMainCleaning and runtimeMaintenance.
     */
    val puroWin: Array<Oids> = arrayOf(
      typePuroWin,
      operatingMode,
      operatingPhase,
      temperatureCurrentBoiler,
      operatingHours,
      temperatureExhaustGas,
      temperatureCombustionChamber,
      currentPowerBoiler,
      burnerStartsCount,
      runtimeAshCleaningPuroWin,
      runtimeMainCleaningPuroWin,
      runtimeMaintenancePuroWin,
      operatingModeTarget,
      systemConfiguration,
    )

    val aeroWin: Array<Oids> = arrayOf(
      operatingMode,
      operatingPhaseAeroWin,
      copCurrent,
      temperatureFlowBoiler,
      currentPowerAeroWin,
      targetTemperatureFlowBoiler,
      copAverageHeatingToday,
      copAverageWaterToday,
      operatingHoursHeating,
      operatingHoursHeatingToday,
      operatingHoursWater,
      operatingHoursWaterToday,
      startsCount,
      heatAmountHeating,
      heatAmountHeatingToday,
      heatAmountWater,
      heatAmountWaterToday,
      systemConfiguration,
    )

    /**
     * Much shorter than aeroWin. It takes its own mode and phase constants, adds
     * temperatureReturnBoiler, and shares operatingHours with the boiler lists rather than
     * aeroWin's split hour counters.
     */
    val aeroWinEvo: Array<Oids> = arrayOf(
      operatingModeAeroWinEvo,
      operatingPhaseAeroWinEvo,
      temperatureFlowBoiler,
      temperatureReturnBoiler,
      operatingHours,
      startsCount,
      systemConfiguration,
    )

    /**
     * Reuses aeroWin's phase, flow target, hour and start constants, has no operatingMode, and
     * adds currentStageEheater.
     */
    val aeroWinEheater: Array<Oids> = arrayOf(
      operatingPhaseAeroWin,
      currentStageEheater,
      targetTemperatureFlowBoiler,
      operatingHoursHeating,
      operatingHoursHeatingToday,
      operatingHoursWater,
      operatingHoursWaterToday,
      startsCount,
      systemConfiguration,
    )

    /**
     * Holds no temperature or counter constants from aeroWin apart from systemConfiguration.
     */
    val aeroWinHybrid: Array<Oids> = arrayOf(
      operatingModeHybrid,
      temperatureOutsideRegulation,
      statusReadySG,
      statusInputPV,
      systemConfiguration,
    )

    /**
     * Unlike the other aeroWin lists it has no systemConfiguration. It uses its own mode, phase
     * and flow constants, and takes its eheater values from separate constants such as
     * operatingPhaseEheater alongside currentStageEheater.
     */
    val aeroWinDeluxe: Array<Oids> = arrayOf(
      operatingModeAeroWinDeluxe,
      operatingPhaseAeroWinDeluxe,
      temperatureFlowAeroWinDeluxe,
      currentPowerAeroWin,
      operationMode,
      operatingHoursHeating,
      operatingHoursCooling,
      startsCountHeating,
      startsCountCooling,
      operatingPhaseEheater,
      currentStageEheater,
      targetTemperatureFlowEheater,
      operatingHoursEheater,
      startsCountEheater,
      electricalSurplus,
      energyPilotAvailable,
      energyPilotOperatingMode,
      variableTariffProvider,
    )

    val infinityPlus: Array<Oids> = arrayOf(
      temperatureTop,
      temperatureMiddle,
      temperatureBottom,
      bufferOperationMode,
      loadPercentage,
      localError,
      temperatureCoolingBufferTop,
      temperatureCoolingBufferBottom,
    )

    /**
     * Shares the top, middle and bottom temperatures, loadPercentage and bufferOperationMode with
     * infinityPlus; it adds temperatureCurrentBoiler instead of localError and the cooling buffer
     * temperatures.
     */
    val wvf: Array<Oids> = arrayOf(
      temperatureTop,
      temperatureMiddle,
      temperatureBottom,
      loadPercentage,
      bufferOperationMode,
      temperatureCurrentBoiler,
    )

    val bplm: Array<Oids> = arrayOf(
      temperatureTPE,
      temperatureTPA,
      temperatureTPT,
      bufferOperationMode,
      localError,
    )

    /**
     * Shares temperatureTPE and temperatureTPA with bplm and adds boiler and buffer targets,
     * including temperatureTargetBoiler from boiler.
     */
    val cascade: Array<Oids> = arrayOf(
      temperatureTPE,
      temperatureTPA,
      moduleFunction,
      functionSelection,
      temperatureCurrentBoiler,
      countHeatGenerators,
      targetTemperatureBuffer,
      temperatureTargetBoiler,
      operationMode,
    )

    /**
     * The type is inferred as Array<Oids>, the same as the explicitly typed arrays.
     */
    val switch = arrayOf(
      bufferOperationMode,
      switchValve
    )

    /**
     * temperatureTop is shared with the buffer lists, and temperatureWater with circuit and
     * hotWater.
     */
    val solar: Array<Oids> = arrayOf(
      collectorTemperature,
      temperatureTop,
      temperatureTPS,
      temperatureWater,
      solarOperatingMode,
      solarCharging,
      solarHydraulicDiagram,
      temperatureWaterSolar,
      solarEnergyFlow,
    )

    /**
     * Holds both operationSelection and operationSelectionAeroWinEvo, so it covers both circuit
     * variants, and it shares pumps with the two circuit lists.
     */
    val hotWater: Array<Oids> = arrayOf(
      temperatureWater,
      targetTemperatureWater,
      operationSelection,
      operationSelectionAeroWinEvo,
      singleChargeActive,
      temperatureSingleCharge,
      waterProgramAeroWinEvo,
      pumps,
      energyPilotHotWaterActive,
    )

  }
}
