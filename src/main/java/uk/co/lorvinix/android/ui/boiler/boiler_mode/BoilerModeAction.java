/*
 * Wraps a BoilerModeFragment as a no-argument Function0. When invoked, it runs one of four static
 * BoilerModeFragment handlers chosen by classId and returns that handler's result.
 */
package uk.co.lorvinix.android.ui.boiler.boiler_mode;

import kotlin.jvm.functions.Function0;

public final class BoilerModeAction implements Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final BoilerModeFragment fragment;

    public BoilerModeAction(BoilerModeFragment boilerModeFragment, int classId) {
        this.classId = classId;
        this.fragment = boilerModeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        BoilerModeFragment boilerModeFragment = this.fragment;
        // classId 0 to 2 pick the back, confirm and cancel handlers; 3 and every other value,
        // including negatives, pick onDismiss.
        switch (i) {
            case 0:
                return BoilerModeFragment.onBackClick(boilerModeFragment);
            case 1:
                return BoilerModeFragment.onConfirmClick(boilerModeFragment);
            case 2:
                return BoilerModeFragment.onCancelClick(boilerModeFragment);
            default:
                return BoilerModeFragment.onDismiss(boilerModeFragment);
        }
    }
}
