/*
 * Identifies a device program by a four-character key taken from a longer string. Both parse and
 * the Room converter fall back to unknown instead of null.
 */
package uk.co.lorvinix.android.data.types

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ProgramType(val key: String) {

  unknown("xxxx"),

  infoWINPlus("0800"),

  zspSOFU("1202"),
  zspFMOJ("1203"),
  ledStrip("1204"),

  bioWIN("1403"),
  silvaWIN("1404"),
  fireWIN("1407"),
  logWINOld("1409"),
  logWIN2025("2009"),
  varioWIN("140a"),
  bioWINXL("140b"),
  bioWIN2("140c"),

  puroWIN("1414"),

  bioWIN2FMPD("1415"),
  aeroWIN("1416"),
  aeroWINEvo("1417"),
  aeroWinDeluxe("2016"),

  infoWINTouch("1903"),

  umlPlus("1c01"),
  bplmPlus("1c02"),
  wvfPlus("1c03"),
  kasPlus("1c04"),
  mesInfinityCircuit("1d01"),
  mesInfinityBuffer("1d02"),
  tinkerBoard("2205"),
  infinityPlusIntegrated("2101"),
  infinityPlusWall("2102"),

  ;

  companion object {
    fun parse(value: String?): ProgramType{
      // the program type key sits at characters 6..10 of the value
      var programKey = value?.takeIf { it.length >= 10 }?.substring(6, 10) ?: ""

      // programKey holds indices 6 to 9: "abcdef1416" yields "1416", aeroWIN. A null value, or one
      // shorter than 10, yields "", which gives unknown. Matching is case-sensitive, so "140A"
      // also gives unknown.
      val parsedVal = values().find {
        it.key == programKey
      } ?: let {
        unknown
      }

      return parsedVal
    }
  }
}
