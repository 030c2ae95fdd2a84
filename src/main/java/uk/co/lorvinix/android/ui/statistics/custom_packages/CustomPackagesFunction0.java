/*
 * No-argument callback for CustomPackagesFragment: id 0 navigates back, and any other id sends the
 * selection and closes, returning what the handler returns.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages;

import kotlin.jvm.functions.Function0;

public final class CustomPackagesFunction0 implements Function0 {
    public final CustomPackagesFragment fragment;
    public final int id;

    public CustomPackagesFunction0(CustomPackagesFragment customPackagesFragment, int i) {
        this.id = i;
        this.fragment = customPackagesFragment;
    }

    @Override
    public final Object invoke() {
        // Only 0 is tested, so an unexpected id also sends the selection.
        switch (this.id) {
            case 0:
                return CustomPackagesFragment.navigateBack(this.fragment);
            default:
                return CustomPackagesFragment.sendSelectionAndClose(this.fragment);
        }
    }
}
