/*
 * Marker interface whose EMPTY constant is a shared NoOpResult.
 */
package app.status;

public interface ResultHolder {
    public static final NoOpResult EMPTY = new NoOpResult();
}
