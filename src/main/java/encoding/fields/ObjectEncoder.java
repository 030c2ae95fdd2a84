/*
 * Marker interface that adds no methods to ValueEncoder.
 */
package encoding.fields;

public interface ObjectEncoder extends ValueEncoder {
}
