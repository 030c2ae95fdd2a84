package app.di;

/**
 * Subtype of a9.a_2 that DoubleCheckProvider.of takes for wrapping.
 */
public interface ObjectProvider extends a9.a_2 {
}
