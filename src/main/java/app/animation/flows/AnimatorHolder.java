/*
 * Wraps one SpringAnimation in a holder whose final field lets other code reach it.
 */
package app.animation.flows;

import dispatch.SpringAnimation;

public final class AnimatorHolder {

    public final SpringAnimation animator;

    public AnimatorHolder(SpringAnimation springAnimation) {
        this.animator = springAnimation;
    }
}
