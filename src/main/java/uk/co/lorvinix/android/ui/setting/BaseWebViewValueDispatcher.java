/*
 * Routes two Payload callbacks of a BaseWebViewFragment through one Function1 class, calling the
 * instance method chosen by the fixed index and then returning Unit.INSTANCE, as the Kotlin
 * Function1 contract needs some return value.
 */
package uk.co.lorvinix.android.ui.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;

/** Routes Function1 callbacks to the BaseWebViewFragment method selected by index. */
public final class BaseWebViewValueDispatcher implements Function1<Object, Object> {
    public final int index;
    public final BaseWebViewFragment fragment;

    public BaseWebViewValueDispatcher(BaseWebViewFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object p1) {
        // Both branches cast to Payload; only index 0 reaches handleContentPayload, and any other
        // index reaches handleDocumentPayload.
        switch (index) {
            case 0:
                fragment.handleContentPayload((Payload) p1);
                return Unit.INSTANCE;
            default:
                fragment.handleDocumentPayload((Payload) p1);
                return Unit.INSTANCE;
        }
    }
}
