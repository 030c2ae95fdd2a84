/*
 * Lets a two-argument lambda act as Android's Layout.TextInclusionStrategy, deciding for each
 * segment's bounds whether it lies inside the queried area.
 */
package app.android.compat;

import app.lambda.LambdaDispatcher2;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionPredicate implements Layout.TextInclusionStrategy {
    public final LambdaDispatcher2 predicate;

    public TextInclusionPredicate(LambdaDispatcher2 predicate) {
        this.predicate = predicate;
    }

    @Override  // android.text.Layout$TextInclusionStrategy
    public final boolean isSegmentInside(RectF segmentBounds, RectF area) {
        // The lambda must return a Boolean, because a null result fails on unboxing.
        return ((Boolean)this.predicate.invoke(segmentBounds, area)).booleanValue();
    }
}
