/*
 * Models one solar component of a system as a mutable data class. Incoming OID payloads go through
 * setFromOid, which writes each reading into its field. Derived getters then turn those fields
 * into the card colour, the charging flags and the list of OIDs to request. Nullable readings stay
 * null until their OID arrives, while energyFlow and operatingMode start from fixed defaults.
 */
package uk.co.lorvinix.android.data.solar.model

import android.content.Context
import androidx.annotation.DrawableRes
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDateTime
import uk.co.lorvinix.android.R
import uk.co.lorvinix.android.data.system.component.ISystemComponent
import uk.co.lorvinix.android.data.system.model.SystemModel
import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.OidPayloadModel
import uk.co.lorvinix.android.data.types.Oids
import uk.co.lorvinix.android.data.types.ProgramType
import uk.co.lorvinix.android.utils.extensions.colorForTemp

data class Solar(
    override val id: Int,
    override val systemID: String,
    override var remoteName: String,
    override val programType: ProgramType,
    override val nodeId: Int,
    override val functionId: Int,
    override val functionType: FunctionType,
    override var customName: String? = null,
    override var localErrorCode: Int? = null,
    override var lastUpdateDate: LocalDateTime? = null,
    override var isCardUpdating: Boolean = false,
    var collectorTemperature: Float? = null,
    var temperatureTop: Float? = null,
    var temperatureTPS: Float? = null,
    var boilerTemperatureWater: Float? = null,
    var boilerTemperatureWaterSolar: Float? = null,
    var chargingStatus: Boolean? = null,
    var energyFlow: SolarEnergyFlow = SolarEnergyFlow.toBuffer,
    var operatingMode: SolarOperatingMode = SolarOperatingMode.unknown,
    var hydraulicDiagram: SolarHydraulicDiagram? = null
) : ISystemComponent() {

    // Readings below -100 are treated as invalid
    override val cardTemperature: Float?
        get() = this.collectorTemperature?.takeIf { it >= -100 }

    override val imageRes: Int?
        get() = super.imageRes

    override val iconRes: Int?
        @DrawableRes get() = R.drawable.ic_solar

    /**
     * The card shows only the collector reading and the local error, while oidsToLoad asks for the
     * whole Oids.solar set.
     */
    override val cardOids: Array<Oids>
        get() = arrayOf(Oids.collectorTemperature, Oids.localError)

    override val oidsToLoad: Array<Oids>
        get() = Oids.solar

    override val levels: List<Int>
        get() = listOf()

    override val actuatorTestsLevel: Int
        get() = 100

    /**
     * Both charging flags need chargingStatus to be exactly true, so a status that has not yet
     * arrived (null) counts as not charging. Since energyFlow holds a single value, at most one of
     * the two flags can be true.
     */
    val isChargingBoiler: Boolean
        get() = energyFlow == SolarEnergyFlow.toBoiler && chargingStatus == true

    val isChargingBuffer: Boolean
        get() = energyFlow == SolarEnergyFlow.toBuffer && chargingStatus == true

    override fun mainColor(context: Context): Int {
        // A collector reading of -150 becomes null in cardTemperature, so the card falls back to
        // grey rather than being coloured on the 10 to 90 scale.
        cardTemperature?.let {
            return it.colorForTemp(10.0f, 90.0f)
        }
        return context.getColor(R.color.cardGrey)
    }

    override fun needsErrorResultForOid(oid: String?): Boolean {
        // The oid string is compared with each key, so null or any other key gives false.
        if (oid == Oids.solarEnergyFlow.key) return true
        if (oid == Oids.solarHydraulicDiagram.key) return true
        return false
    }

    override fun setFromOid(
        system: SystemModel,
        data: OidPayloadModel,
        moshi: Moshi?,
        nodeId: Int?
    ) {
        // The base handling runs first, then only the solar fields listed below are written. Any
        // other OID hits the empty branch and leaves this object unchanged.
        super.setFromOid(system, data, moshi, nodeId)
        when (data.oid) {
            Oids.collectorTemperature -> collectorTemperature = data.asFloat
            Oids.temperatureTop -> temperatureTop = data.asFloat
            Oids.temperatureTPS -> temperatureTPS = data.asFloat
            Oids.temperatureWater -> boilerTemperatureWater = data.asFloat
            Oids.temperatureWaterSolar -> boilerTemperatureWaterSolar = data.asFloat
            // The three enum-like fields are decoded from the integer payload by their own parse
            // functions.
            Oids.solarHydraulicDiagram -> hydraulicDiagram = SolarHydraulicDiagram.parse(data.asInt)
            Oids.solarEnergyFlow -> energyFlow = SolarEnergyFlow.parse(data.asInt)
            Oids.solarOperatingMode -> operatingMode = SolarOperatingMode.parse(data.asInt)
            Oids.solarCharging -> chargingStatus = data.asBoolean
            else -> {}
        }
    }
}
