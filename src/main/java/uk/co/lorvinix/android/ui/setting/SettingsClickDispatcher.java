/*
 * Serves twelve SettingsFragment click targets from one listener class: each instance stores the
 * fragment and a fixed index, and a click forwards both the fragment and the view to the static
 * handler matched by that index.
 */
package uk.co.lorvinix.android.ui.setting;

import android.view.View;

/** Routes View.OnClickListener callbacks to the SettingsFragment method selected by index. */
public final class SettingsClickDispatcher implements View.OnClickListener {
    /**
     * Index order does not follow the handler names: 0 runs onLogoutRowClicked, 1
     * onRowEightClicked, 2 onTermsRowClicked, 3 onRowTenClicked, 4 onPrivacyRowClicked, and 5 to
     * 10 onRowOneClicked to onRowSixClicked.
     */
    public final int index;
    public final SettingsFragment fragment;

    public SettingsClickDispatcher(SettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Cases cover 0 to 10; any value outside that range, for example 11 or -1, reaches
        // onRowSevenClicked.
        switch (index) {
            case 0:
                SettingsFragment.onLogoutRowClicked(fragment, view);
                return;
            case 1:
                SettingsFragment.onRowEightClicked(fragment, view);
                return;
            case 2:
                SettingsFragment.onTermsRowClicked(fragment, view);
                return;
            case 3:
                SettingsFragment.onRowTenClicked(fragment, view);
                return;
            case 4:
                SettingsFragment.onPrivacyRowClicked(fragment, view);
                return;
            case 5:
                SettingsFragment.onRowOneClicked(fragment, view);
                return;
            case 6:
                SettingsFragment.onRowTwoClicked(fragment, view);
                return;
            case 7:
                SettingsFragment.onRowThreeClicked(fragment, view);
                return;
            case 8:
                SettingsFragment.onRowFourClicked(fragment, view);
                return;
            case 9:
                SettingsFragment.onRowFiveClicked(fragment, view);
                return;
            case 10:
                SettingsFragment.onRowSixClicked(fragment, view);
                return;
            default:
                SettingsFragment.onRowSevenClicked(fragment, view);
                return;
        }
    }
}
