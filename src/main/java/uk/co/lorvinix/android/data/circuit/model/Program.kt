/*
 * Models a heating schedule as a list of day blocks. fromJson reads it from a payload value with
 * Moshi and turns each block's values and switch points into ProgramSetting entries. toPostJson
 * writes the blocks back in one of three JSON shapes, chosen by the schedule's type. currentBlock
 * and currentTemperature read the first block whose validToday check passes.
 */
package uk.co.lorvinix.android.data.circuit.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.parcelize.Parcelize
import uk.co.lorvinix.android.data.types.OidPayloadModel

@Parcelize
@JsonClass(generateAdapter = true)
data class Program(
    @Json(name = "programBlocks") val blocks: List<ProgramBlock>
) : Parcelable {

    val currentBlock: ProgramBlock?
        get() = blocks.firstOrNull { it.validToday() }

    val currentTemperature: Float?
        get() = currentBlock?.currentProgramSetting?.temperature

    val type: ProgramSettingType
        get() = blocks.firstNotNullOfOrNull { it.type } ?: ProgramSettingType.timeTemperature

    fun toPostJson(): List<ProgramBlockJson> {
        return when (type) {
            ProgramSettingType.timeTemperature -> {
                // Blocks are sorted by their lowest weekday. A block with null or empty weekdays
                // has a null key, and sortedBy puts null keys first.
                blocks.sortedBy { it.weekdays?.minOrNull() }.map { block ->
                    ProgramBlockJson(
                        values = block.sortedProgramSettings.map {
                            ProgramSettingJson(
                                time = it.time,
                                value = it.temperature
                            )
                        },
                        weekdays = block.weekdays
                    )
                }
            }
            ProgramSettingType.timeToggle -> {
                blocks.sortedBy { it.weekdays?.minOrNull() }.map { block ->
                    ProgramBlockJson(
                        values = block.sortedProgramSettings.map {
                            ProgramSettingJson(
                                time = it.time,
                                value = it.temperature?.let { if (it >= 1f) 1f else 0f } // Normalize to 1 (on) or 0 (off)
                            )
                        },
                        weekdays = block.weekdays
                    )
                }
            }
            ProgramSettingType.startStop -> {
                blocks.sortedBy { it.weekdays?.minOrNull() }.map { block ->
                    ProgramBlockJson(
                        switchPoints = block.sortedProgramSettings.map {
                            ProgramSettingJson(
                                start = it.time,
                                stop = it.timeEnd
                            )
                        },
                        weekdays = block.weekdays
                    )
                }
            }
        }
    }

    val isValid: Boolean
        get() = blocks.isNotEmpty() && blocks.sumOf { it.sortedProgramSettings.size } > 0

    companion object {
        fun fromJson(moshi: Moshi, oidPayloadModel: OidPayloadModel): Program? {
            val type = Types.newParameterizedType(List::class.java, ProgramBlockJson::class.java)
            // If the payload value is null, Moshi returns null here and fromJson returns null.
            return moshi.adapter<List<ProgramBlockJson>>(type).fromJsonValue(oidPayloadModel.value)?.let { programBlocks ->
                programBlocks.map { ProgramBlockJson ->
                    val values = ProgramBlockJson.values.orEmpty() + ProgramBlockJson.switchPoints.orEmpty()

                    ProgramBlock(
                        programSettings = values.map {
                            ProgramSetting(
                                time = it.start ?: it.time,
                                temperature = it.value,
                                timeEnd = it.stop,
                                isToggle = oidPayloadModel.oidKey in arrayOf("5/65", "50/14", "59/95")
                            )
                        },
                        weekdays = ProgramBlockJson.weekdays
                    )
                }
            }?.let { Program(blocks = it) }
        }
    }
}
