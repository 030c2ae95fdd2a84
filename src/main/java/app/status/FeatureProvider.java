package app.status;

/**
 * Supplies an array of G5.d_2 values through getFeatures.
 */
public interface FeatureProvider {
    G5.d_2[] getFeatures();
}
