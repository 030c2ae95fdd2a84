/*
 * Routes a Uri result to one of four DocumentListFragment handlers chosen by kind: a picked file,
 * a captured picture, a captured video or a picked picture. Each handler receives the captured
 * fragment and n0_2 state along with the Uri. Each branch returns the handler's result unchanged.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import I0.n0_2;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class DocumentListUriLambda implements Function1 {
    public final int kind;
    public final DocumentListFragment fragment;
    public final n0_2 state;

    public DocumentListUriLambda(DocumentListFragment fragment, n0_2 state, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            // Casting a null value to Uri succeeds in Java, so a null result reaches the handler
            // as a null Uri.
            case 0: {
                Uri uri = (Uri) value;
                n0_2 state = this.state;
                return DocumentListFragment.onFilePicked(fragment, state, uri);
            }

            case 1: {
                Uri imageUri = (Uri) value;
                n0_2 state = this.state;
                return DocumentListFragment.onPictureCaptured(fragment, state, imageUri);
            }

            case 2: {
                Uri videoUri = (Uri) value;
                n0_2 state = this.state;
                return DocumentListFragment.onVideoCaptured(fragment, state, videoUri);
            }

            // Kind 3 and any other unmatched kind treat the Uri as a picked picture.
            default: {
                Uri uri = (Uri) value;
                n0_2 state = this.state;
                return DocumentListFragment.onPicturePicked(fragment, state, uri);
            }
        }
    }
}
