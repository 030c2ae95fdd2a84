/*
 * Turns a Function2 call into a BoilerModeFragment render call. The first argument is cast to p_2
 * and the second is unboxed to int; classId 0 picks renderContent, and any other value picks
 * renderToolbar.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode;

import I0.p_2;

import kotlin.jvm.functions.Function2;

public final class BoilerModeStateCallback implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final BoilerModeFragment fragment;

    public BoilerModeStateCallback(BoilerModeFragment boilerModeFragment, int classId) {
        this.classId = classId;
        this.fragment = boilerModeFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing happens before the switch, so a null or non-Integer second argument throws on
        // both branches.
        int changed = ((Integer) obj2).intValue();
        BoilerModeFragment boilerModeFragment = this.fragment;
        p_2 composer = (p_2) obj;
        switch (this.classId) {
            case 0:
                return BoilerModeFragment.renderContent(boilerModeFragment, composer, changed);
            default:
                return BoilerModeFragment.renderToolbar(boilerModeFragment, composer, changed);
        }
    }
}
