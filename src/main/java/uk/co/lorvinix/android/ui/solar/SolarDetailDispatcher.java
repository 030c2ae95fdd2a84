/*
 * Single entry point for ten one-argument callbacks of SolarDetailFragment: back-press handling,
 * instruction clicks, action-button binding, operating-mode selection and its result, building the
 * notification item and action button from a Context, UI payload handling, progress changes and
 * last-update visibility. The id given at construction picks the branch. Ids 0 to 8 are explicit,
 * and any other value, such as 9, reaches the visibility handler. Each branch returns what its
 * static handler returns.
 */
package uk.co.lorvinix.android.ui.solar;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;
import uk.co.lorvinix.android.ui.shared.bottomsheet.BottomSheetActionData;

public final class SolarDetailDispatcher implements Function1 {
    public final SolarDetailFragment fragment;
    public final int id;

    public SolarDetailDispatcher(SolarDetailFragment solarDetailFragment, int i) {
        this.id = i;
        this.fragment = solarDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument to the type its handler expects, so pairing an id with
        // the wrong argument throws ClassCastException.
        switch (this.id) {
            case 0:
                return SolarDetailFragment.onBackPressedHandler(this.fragment, (OnBackPressedCallback) obj);
            case 1:
                return SolarDetailFragment.onInstructionsClicked(this.fragment, (NotificationItemVH) obj);
            case 2:
                return SolarDetailFragment.onActionButtonBound(this.fragment, (MainProgressButton) obj);
            case 3:
                return SolarDetailFragment.onOperatingModeSelected(this.fragment, (BottomSheetActionData) obj);
            case 4:
                return SolarDetailFragment.onOperatingModeResult(this.fragment, (Payload) obj);
            case 5:
                return SolarDetailFragment.createNotificationItem(this.fragment, (Context) obj);
            case 6:
                return SolarDetailFragment.createActionButton(this.fragment, (Context) obj);
            case 7:
                return SolarDetailFragment.handleUiPayload(this.fragment, (Payload) obj);
            case 8:
                // The Integer stays boxed and is passed to the handler without being unboxed here.
                return SolarDetailFragment.onProgressChanged(this.fragment, (Integer) obj);
            default:
                // Unlike the other branches, this one unboxes the Boolean, so a null argument
                // throws NullPointerException.
                return SolarDetailFragment.onLastUpdateVisibility(this.fragment, ((Boolean) obj).booleanValue());
        }
    }
}
