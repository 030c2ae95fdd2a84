package encoding.fields;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

import app.dispatch.DiffCalculator;

/**
 * Equality and hash use both name and properties, so the same name with different properties gives
 * distinct keys.
 */
public final class FieldDescriptor {

  /**
   * The field identifier.
   */
  public final String name;

  /**
   * Properties or metadata associated with the field.
   */
  public final Map properties;

  /**
   * Constructs a new field with the given {@code name} and {@code properties}.
   */
  public FieldDescriptor(String name, Map properties) {
    // Neither equals nor hashCode checks name for null, so name must be non-null.
    this.name = name;
    this.properties = properties;
  }

  /**
   * Constructs a new {@link DiffCalculator} for a field with the given {@code name}.
   */
  public static DiffCalculator named(String name) {
    return new DiffCalculator(name, 4);
  }

  /**
   * Constructs a new {@link FieldDescriptor} for a field with the given {@code name}.
   */
  public static FieldDescriptor of(String name) {
    // Uses an empty property map, so getProperty always returns null for these descriptors.
    return new FieldDescriptor(name, Collections.EMPTY_MAP);
  }

  /**
   * Properties are keyed by class. Returns null when absent, and a stored value that is not an
   * Annotation throws ClassCastException.
   */
  public final Annotation getProperty(Class type) {
    return (Annotation) properties.get(type);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }

    FieldDescriptor descriptor = (FieldDescriptor) o;
    return name.equals(descriptor.name) && properties.equals(descriptor.properties);
  }

  @Override
  public final int hashCode() {
    int result = name.hashCode();
    result = 31 * result + properties.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    // Lists only the property values, not their keys.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + '}';
  }
}
