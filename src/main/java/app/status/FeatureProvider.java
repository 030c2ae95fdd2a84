package app.status;

/**
 * Supplies an array of Feature values through getFeatures.
 */
public interface FeatureProvider {
    com.google.android.gms.common.Feature[] getFeatures();
}
