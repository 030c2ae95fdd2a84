/*
 * Acts as one of six no-argument flag setters on the captured n0_2, chosen by kind. Kinds 0 to 4
 * set the sheet, picture, video, pick-picture or pick-file flag to true through
 * DocumentListFragment helpers.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import I0.n0_2;

import kotlin.jvm.functions.Function0;

public final class DocumentListStateLambda implements Function0 {
    public final int kind;
    public final n0_2 state;

    public DocumentListStateLambda(n0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DocumentListFragment.setSheetFlagTrue(state);

            case 1:
                return DocumentListFragment.setPictureFlagTrue(state);

            case 2:
                return DocumentListFragment.setVideoFlagTrue(state);

            case 3:
                return DocumentListFragment.setPickPictureFlagTrue(state);

            case 4:
                return DocumentListFragment.setPickFileFlagTrue(state);

            // Every kind outside 0 to 4, including 5 and any unknown kind, sets the sheet flag to
            // false.
            default:
                return DocumentListFragment.setSheetFlagFalse(state);
        }
    }
}
