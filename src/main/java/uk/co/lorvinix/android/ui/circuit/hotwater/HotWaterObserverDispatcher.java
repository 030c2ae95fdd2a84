/*
 * Routes one Function1 call to one of seven static handlers for a single HotWaterCircuitFragment,
 * chosen by the kind fixed at construction. Each branch casts the incoming value to the type its
 * handler takes, so an instance's kind must match the kind of value its caller passes.
 */
package uk.co.lorvinix.android.ui.circuit.hotwater;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import uk.co.lorvinix.android.data.database.Payload;

public final class HotWaterObserverDispatcher implements Function1 {

    // Selects which fragment callback receives the value.
    public final int kind;

    public final HotWaterCircuitFragment fragment;

    public HotWaterObserverDispatcher(HotWaterCircuitFragment hotWaterCircuitFragment, int i) {
        this.kind = i;
        this.fragment = hotWaterCircuitFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(final Object obj) {
        HotWaterCircuitFragment hotWaterCircuitFragment = this.fragment;
        // A value of the wrong type for this kind throws ClassCastException at the cast, before
        // any handler runs.
        switch (this.kind) {
            case 0:
                return HotWaterCircuitFragment.onBackPressed(hotWaterCircuitFragment, (OnBackPressedCallback) obj);
            case 1:
                return HotWaterCircuitFragment.onPayloadChanged(hotWaterCircuitFragment, (Payload) obj);
            case 2:
                return HotWaterCircuitFragment.onValueChanged(hotWaterCircuitFragment, (Integer) obj);
            case 3:
                // The argument is unboxed here, so a null Boolean throws NullPointerException
                // before onLoadingChanged is reached.
                boolean checked = ((Boolean) obj).booleanValue();
                return HotWaterCircuitFragment.onLoadingChanged(hotWaterCircuitFragment, checked);
            case 4:
                return HotWaterCircuitFragment.onProgramButtonClicked(hotWaterCircuitFragment, (HotWaterProgramButtonAction) obj);
            case 5:
                return HotWaterCircuitFragment.onProgramButtonLongClicked(hotWaterCircuitFragment, (HotWaterProgramButtonAction) obj);
            // Every kind outside 0 to 5, such as 6 or -1, ends here. The value is cast to Payload
            // and sent to the handler on HotWaterCircuitFragment$setupObservers$5 rather than to
            // the fragment class.
            default:
                return HotWaterCircuitFragment$setupObservers$5.handlePayload(hotWaterCircuitFragment, (Payload) obj);
        }
    }
}
