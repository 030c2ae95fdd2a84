package uk.co.lorvinix.android.ui.setting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Routes Function0 callbacks to the BaseWebViewFragment method selected by index. */
public final class BaseWebViewFunctionDispatcher implements Function0<Object> {
    public final int index;
    public final BaseWebViewFragment fragment;

    public BaseWebViewFunctionDispatcher(BaseWebViewFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Only index 0 reaches popBackIfNotRequired. Any other value reads the arguments through
        // getWebViewArgs.
        switch (index) {
            case 0:
                fragment.popBackIfNotRequired();
                return Unit.INSTANCE;
            default:
                return fragment.getWebViewArgs();
        }
    }
}
