/*
 * Maps FunctionType to its key and back; a null or unlisted key reads back as unknown, whose key
 * is -1.
 */
package uk.co.lorvinix.android.data.types

public class FunctionTypeConverter {
  public fun fromType(value: FunctionType?): Int? = value?.key

  public fun toType(value: Int?): FunctionType = FunctionType.Companion.parse(value) ?: FunctionType.unknown
}
