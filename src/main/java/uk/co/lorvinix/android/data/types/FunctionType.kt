/*
 * Maps the integer keys of component types to enum entries and groups them into circuit, buffer,
 * solar, hot water and boiler families; parse scans the entries for a given key.
 */
package uk.co.lorvinix.android.data.types

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
public enum class FunctionType(
  public val key: Int,
) {
  unknown(-1),
  circuitHCC(1),
  circuitUml(14),
  boilerAeroWin(7),
  boilerAeroWinEheater(8),
  boilerAeroWinHybrid(26),
  boilerAeroWinDeluxe(27),
  boilerGeneric(9),
  boilerLogWin(10),
  boilerExternal(24),
  boilerPuroWin(25),
  bufferWVF(15),
  bufferBPLM(16),
  bufferCascade(4),
  bufferInfinityPlus(21),
  solar(5),
  hotWater(2),
  energyPilot(0xa8d),
  ;

  /**
   * Boiler is the remainder: any entry outside the other families and not unknown counts, so
   * energyPilot and any new entry become boilers unless added to another check.
   */
  public fun isBoiler(): Boolean = !isCircuit() && !isBuffer() && !isSolar() && !isHotWater() &&
      this != unknown

  public fun isBoilerExternal(): Boolean = this == boilerExternal

  public fun isBuffer(): Boolean = this == bufferWVF || this == bufferBPLM || this == bufferCascade
      || this == bufferInfinityPlus

  public fun isCircuit(): Boolean = this == circuitUml || this == circuitHCC

  public fun isHotWater(): Boolean = this == hotWater

  public fun isSolar(): Boolean = this == solar

  public val validComponent: Boolean
    get() = this != unknown

  public companion object {
    public fun parse(key: Int?): FunctionType? {
      val values: Array<FunctionType> = FunctionType.values()
      var i: Int = 0
      val count: Int = values.size
      // A null key never matches, so parse(null) and an unlisted key such as 3 return null, while
      // parse(14) returns circuitUml.
      while (i < count) {
        val value: FunctionType = values[i]
        if (key != null && value.key == key) {
          return value
        }
        i++
      }
      return null
    }
  }
}
