package app.status;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final G5.d_2 feature;

    public MissingFeatureException(G5.d_2 feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        // String.valueOf turns a null feature into "Missing null" instead of throwing.
        return "Missing ".concat(String.valueOf(feature));
    }
}
