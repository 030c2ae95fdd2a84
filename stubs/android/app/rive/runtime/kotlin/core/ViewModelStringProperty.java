/*
 * Stand-in for the Rive Android runtime (app.rive.runtime.kotlin), because rive-android is not
 * served by Maven Central (its POM cannot be read). Only the members the app calls: the view keeps
 * the file, artboard, state machine and view-model values it is given and draws no animation.
 */
package app.rive.runtime.kotlin.core;

public class ViewModelStringProperty {
    private final String name;
    private String value = "";

    public ViewModelStringProperty(String name) { this.name = name; }

    public String getName() { return name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
