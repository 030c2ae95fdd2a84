/*
 * Composable content lambda for CustomPackagesFragment: with the Composer and int it receives, it
 * renders the root for id 0 or the inner content for any other id.
 */
package uk.co.lorvinix.android.ui.statistics.custom_packages;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function2;

public final class CustomPackagesFunction2 implements Function2 {
    public final CustomPackagesFragment fragment;
    public final int id;

    public CustomPackagesFunction2(CustomPackagesFragment customPackagesFragment, int i) {
        this.id = i;
        this.fragment = customPackagesFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                // The int is unboxed before the call, so a null Integer throws here.
                return CustomPackagesFragment.renderRoot(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CustomPackagesFragment.renderContent(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
