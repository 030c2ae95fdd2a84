package app.di;

/**
 * Subtype of javax.inject.Provider that DoubleCheckProvider.of takes for wrapping.
 */
public interface ObjectProvider extends javax.inject.Provider<Object> {
}
