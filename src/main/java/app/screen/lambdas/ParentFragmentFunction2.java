/*
 * Adapts two composable content functions of ActuatorTestsParentFragment to one Function2 class.
 * The index fixed at construction picks between the theme content and the scaffold content. Invoke
 * casts its first argument to Composer and unboxes its second as an int, then passes both with the
 * fragment to the chosen function.
 */
package app.screen.lambdas;

import app.runtime.state.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.lorvinix.android.ui.actuator_tests.ActuatorTestsParentFragment;

/**
 * Composable content of {@link ActuatorTestsParentFragment}; {@link #index} selects the content.
 */
public final class ParentFragmentFunction2 implements Function2 {

    public final int index;
    public final ActuatorTestsParentFragment fragment;

    public ParentFragmentFunction2(ActuatorTestsParentFragment actuatorTestsParentFragment, int i) {
        this.index = i;
        this.fragment = actuatorTestsParentFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int id = this.index;
        final Composer composer = (Composer) obj;
        // A null second argument throws NullPointerException here when it is unboxed.
        int i = ((Integer) obj2).intValue();
        switch (id) {
            case 0:
                return ActuatorTestsParentFragment.themeContent(this.fragment, composer, i);
            // Every index except 0 selects the scaffold content, so passing 1 is not required.
            default:
                return ActuatorTestsParentFragment.scaffoldContent(this.fragment, composer, i);
        }
    }
}
