/*
 * Exposes one shared DefaultValue, created once when the class loads.
 */
package app.animation.flows;

import shared.DefaultValue;

public abstract class Defaults {

    public static final DefaultValue INSTANCE = new DefaultValue();
}
