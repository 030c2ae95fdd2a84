/*
 * Carries one boolean navigation argument for the heating programs screen and rebuilds it from a
 * Bundle by key, using false when the key is missing.
 */
package uk.co.lorvinix.android.ui.program.setting;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

public final class HeatingProgramsFragmentArgs implements NavArgs {
    public final boolean waterProgram;

    /**
     * Uses false, the same value fromBundle picks when the key is absent.
     */
    public HeatingProgramsFragmentArgs() {
        this(false);
    }

    public HeatingProgramsFragmentArgs(boolean waterProgram) {
        this.waterProgram = waterProgram;
    }

    @JvmStatic
    public static final HeatingProgramsFragmentArgs fromBundle(Bundle bundle) {
        boolean waterProgram;
        // Sets the class loader before any read, so the bundle can unmarshal its contents with
        // this app's classes.
        bundle.setClassLoader(HeatingProgramsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("waterProgram")) {
            waterProgram = bundle.getBoolean("waterProgram");
        } else {
            waterProgram = false;
        }
        return new HeatingProgramsFragmentArgs(waterProgram);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeatingProgramsFragmentArgs)) {
            return false;
        }
        HeatingProgramsFragmentArgs args = (HeatingProgramsFragmentArgs) other;
        return waterProgram == args.waterProgram;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, which agrees with equals comparing only waterProgram.
        return (waterProgram ? 1 : 0);
    }

    @Override
    public String toString() {
        return "HeatingProgramsFragmentArgs(waterProgram=" + waterProgram + ")";
    }
}
