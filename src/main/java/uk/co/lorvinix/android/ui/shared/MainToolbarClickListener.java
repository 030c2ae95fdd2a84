/*
 * Click listener for MainToolbar buttons: id 0 sends the click to the navigation-button handler,
 * and any other id to the action-button handler, each with the stored callback and the clicked
 * view.
 */
package uk.co.lorvinix.android.ui.shared;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class MainToolbarClickListener implements View.OnClickListener {
    /**
     * Handed to MainToolbar's static handler on each click; this class never calls it itself.
     */
    public final Function0 callback;
    public final int id;

    public MainToolbarClickListener(Function0 function0, int i) {
        this.id = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MainToolbar.onNavButtonClick(this.callback, view);
                return;
            default:
                MainToolbar.onActionButtonClick(this.callback, view);
                return;
        }
    }
}
