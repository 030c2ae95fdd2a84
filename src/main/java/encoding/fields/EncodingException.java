package encoding.fields;

/**
 * Unchecked, so it can be thrown from methods that declare only IOException.
 */
public final class EncodingException extends RuntimeException {

  /**
   * Constructs a new {@link EncodingException} with the provided error {@code message}.
   */
  public EncodingException(String message) {
    super(message);
  }

  /**
   * Constructs a new {@link EncodingException} with the provided error {@code message} and
   * {@code cause}.
   */
  public EncodingException(String message, Throwable cause) {
    super(message, cause);
  }
}
