/*
 * Serves three LegalDocumentAcceptanceFragment click targets from one listener class, forwarding
 * the fragment and the clicked view to the static handler picked by the index fixed at
 * construction.
 */
package uk.co.lorvinix.android.ui.setting;

import android.view.View;

/** Routes View.OnClickListener callbacks to the LegalDocumentAcceptanceFragment method selected by index. */
public final class LegalDocumentClickDispatcher implements View.OnClickListener {
    public final int index;
    public final LegalDocumentAcceptanceFragment fragment;

    public LegalDocumentClickDispatcher(LegalDocumentAcceptanceFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Indexes 0 and 1 select the two checkbox toggles; any other value, such as 2 or -1, runs
        // onConfirmClick.
        switch (index) {
            case 0:
                LegalDocumentAcceptanceFragment.toggleTermsCheckbox(fragment, view);
                return;
            case 1:
                LegalDocumentAcceptanceFragment.toggleBhtCheckbox(fragment, view);
                return;
            default:
                LegalDocumentAcceptanceFragment.onConfirmClick(fragment, view);
                return;
        }
    }
}
