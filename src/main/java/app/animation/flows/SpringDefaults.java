/*
 * Holds one shared SpringSpec built once from four fixed numbers.
 */
package app.animation.flows;

import motion.SpringSpec;

public abstract class SpringDefaults {

    public static final SpringSpec spec = new SpringSpec(0.1f, 0.1f, 0.0f, 1.0f);
}
