/*
 * Implements twelve one-argument callbacks over a single MutableState, chosen by the classId given
 * at construction. Some branches write the argument straight into the state. Others treat the
 * state's value as a function to call. The rest pass the state and a String argument to
 * screen-specific helpers and return whatever those helpers return.
 */
package app.ui.callbacks;

import app.runtime.state.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import painter.Painter;

import image.PainterSelection;

import geometry.PackedFloats;

import measure.LayoutSize;

import uk.co.lorvinix.android.ui.actuator_tests.overview.OverviewScreenSideEffectsKt;
import uk.co.lorvinix.android.ui.add_system.system_activation.SystemActivationScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.certificates.CertificateSettingsScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.components.DocumentRenameDialogKt;

public final class StateCallbackLambda1 implements Function1 {
    // Selects which of the merged lambda bodies invoke runs.
    public final int classId;
    /**
     * What this state holds depends on classId: for ids 1 and 4 its value must be a Function1, id
     * 2 stores a Painter, id 3 a List and ids 5 to 7 a LayoutSize.
     */
    public final MutableState state;

    public StateCallbackLambda1(MutableState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        switch (classId) {
            case 0:
                return DocumentRenameDialogKt.updateNameState(
                        this.state,
                        (String) it);
            case 1:
                Float input = (Float) it;
                // Calls the stored function on the Float and unboxes its Number result. The float
                // is boxed again on return, so the caller gets a Float.
                return ((Number) ((Function1) this.state.getValue()).invoke(input)).floatValue();
            case 2:
                PainterSelection selection = (PainterSelection) it;
                Painter painter = selection.useSecondary ? selection.secondary : selection.primary;
                state.setValue(painter);
                return Unit.INSTANCE;
            case 3:
                List timeSlots = (List) it;
                MutableState onItemSelected = state;
                // Unlike the other branches, this one accepts a null state. The list is then
                // dropped, and Unit is still returned.
                if (onItemSelected != null) {
                    onItemSelected.setValue(timeSlots);
                }
                return Unit.INSTANCE;
            case 4:
                PackedFloats packedFloats = (PackedFloats) it;
                ((Function1) state.getValue()).invoke(packedFloats);
                return Unit.INSTANCE;
            case 5:
                // Cases 5, 6 and 7 behave the same: each stores the incoming LayoutSize as the
                // state's new value.
                LayoutSize size = (LayoutSize) it;
                state.setValue(size);
                return Unit.INSTANCE;
            case 6:
                LayoutSize measured = (LayoutSize) it;
                state.setValue(measured);
                return Unit.INSTANCE;
            case 7:
                LayoutSize layoutSize = (LayoutSize) it;
                state.setValue(layoutSize);
                return Unit.INSTANCE;
            case 8:
                return OverviewScreenSideEffectsKt.onErrorDialogDismissed(
                        this.state,
                        (String) it);
            case 9:
                return SystemActivationScreenKt.dismissDialog(
                        this.state,
                        (String) it);
            case 10:
                return SystemSearchScreenKt.clearEventOnResult(
                        this.state,
                        (String) it);
            // Catches id 11 and any other unlisted id, so an out-of-range classId ends up in the
            // certificate dialog handler.
            default:
                return CertificateSettingsScreenKt.onDialogDismissed(
                        this.state,
                        (String) it);
        }
    }
}
