/*
 * Binds a BoilerDetailFragment to one of eleven static BoilerDetailFragment handlers picked by
 * classId. It forwards the single Function1 argument to that handler after casting it to the type
 * the handler takes. The argument types include list items, Payloads, an Integer, a Boolean, a
 * Context, an OnBackPressedCallback and a MainProgressButton, so this one class serves many of the
 * fragment's callbacks.
 */
package uk.co.lorvinix.android.ui.boiler;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.ui.boiler.elements.BoilerInstructionsItem;
import uk.co.lorvinix.android.ui.notification.NotificationItemVH;
import uk.co.lorvinix.android.ui.shared.MainProgressButton;

public final class BoilerDetailCallback implements Function1 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final BoilerDetailFragment fragment;

    public BoilerDetailCallback(BoilerDetailFragment boilerDetailFragment, int classId) {
        this.classId = classId;
        this.fragment = boilerDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        BoilerDetailFragment boilerDetailFragment = this.fragment;
        switch (i) {
            case 0:
                return BoilerDetailFragment.onInstructionsItemClick(boilerDetailFragment, (BoilerInstructionsItem) obj);
            case 1:
                return BoilerDetailFragment.onNotificationItemClick(boilerDetailFragment, (NotificationItemVH) obj);
            case 2:
                return BoilerDetailFragment.onPayloadLoaded(boilerDetailFragment, (Payload) obj);
            case 3:
                return BoilerDetailFragment.onSelectionChanged(boilerDetailFragment, (Integer) obj);
            case 4:
                // The Boolean is unboxed before the call, so a null argument throws
                // NullPointerException here.
                return BoilerDetailFragment.onSwitchChanged(boilerDetailFragment, ((Boolean) obj).booleanValue());
            case 5:
                return BoilerDetailFragment.onPayloadRefreshed(boilerDetailFragment, (Payload) obj);
            case 6:
                // Cases 6 to 8 all take a Context and differ only in which handler they reach.
                return BoilerDetailFragment.openWithContext(boilerDetailFragment, (Context) obj);
            case 7:
                return BoilerDetailFragment.showWithContext(boilerDetailFragment, (Context) obj);
            case 8:
                return BoilerDetailFragment.launchWithContext(boilerDetailFragment, (Context) obj);
            case 9:
                return BoilerDetailFragment.onBackPressed(boilerDetailFragment, (OnBackPressedCallback) obj);
            // Any classId above 9 or below 0 falls through to onProgressButtonClick and expects a
            // MainProgressButton.
            default:
                return BoilerDetailFragment.onProgressButtonClick(boilerDetailFragment, (MainProgressButton) obj);
        }
    }
}
