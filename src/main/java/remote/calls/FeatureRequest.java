package remote.calls;

import checks.Preconditions;
import features.FeatureDescriptor;

/**
 * A request for a feature.
 */
public final class FeatureRequest {

  /**
   * The version requested for the feature.
   */
  public final int version;

  /**
   * The feature.
   */
  public final FeatureDescriptor feature;

  /**
   * Constructs a {@link FeatureRequest} for the given {@code feature}.
   *
   * @param feature the required feature.
   * @param version the requested version.
   */
  public FeatureRequest(FeatureDescriptor feature, int version) {
    // A null feature is rejected here. The version is stored unchecked, so zero or negative values
    // are accepted.
    Preconditions.checkNotNull(feature);
    this.feature = feature;
    this.version = version;
  }
}
