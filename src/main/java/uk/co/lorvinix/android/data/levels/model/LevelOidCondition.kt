/*
 * Holds a level node's condition: the oid it refers to, a list of values, and optional function
 * and program types that default to null.
 */
package uk.co.lorvinix.android.data.levels.model

import com.squareup.moshi.JsonClass

import uk.co.lorvinix.android.data.types.FunctionType
import uk.co.lorvinix.android.data.types.ProgramType

@JsonClass(generateAdapter = true)
data class LevelOidCondition(
  val oid: String,
  val values: List<Any>,
  val functionType: FunctionType? = null,
  val programType: ProgramType? = null,
)
