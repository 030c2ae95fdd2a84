package encoding.fields;

import java.io.IOException;

/**
 * Each method returns an encoder so several fields can be written in one chained expression. Each
 * may throw IOException, and a chain stops at the first call that does.
 */
public interface FieldEncoder {

  /**
   * Adds a field with the given {@code name} and boolean {@code value}.
   *
   * @param name  the field name.
   * @param value the boolean value.
   * @return this {@link FieldEncoder} for inline usage.
   */
  FieldEncoder encodeBoolean(FieldDescriptor name, boolean value) throws IOException;

  /**
   * Adds a field with the given {@code name} and int32 {@code value}.
   *
   * @param name  the field name.
   * @param value the int32 value.
   * @return this {@link FieldEncoder} for inline usage.
   */
  FieldEncoder encodeInt(FieldDescriptor name, int value) throws IOException;

  /**
   * Adds a field with the given {@code name} and int64 {@code value}.
   *
   * @param name  the field name.
   * @param value the int64 value.
   * @return this {@link FieldEncoder} for inline usage.
   */
  FieldEncoder encodeLong(FieldDescriptor name, long value) throws IOException;

  /**
   * Adds a field with the given {@code name} and double {@code value}.
   *
   * @param name  the field name.
   * @param value the double value.
   * @return this {@link FieldEncoder} for inline usage.
   */
  FieldEncoder encodeDouble(FieldDescriptor name, double value) throws IOException;

  /**
   * Adds a field with the given {@code name} and object {@code value}.
   *
   * @param name  the field name.
   * @param value the object value.
   * @return this {@link FieldEncoder} for inline usage.
   */
  FieldEncoder encodeObject(FieldDescriptor name, Object value) throws IOException;
}
