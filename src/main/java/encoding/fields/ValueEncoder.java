package encoding.fields;

/**
 * Writes one value through the given encoder.
 */
public interface ValueEncoder {
  void encode(Object object, Object encoder);
}
