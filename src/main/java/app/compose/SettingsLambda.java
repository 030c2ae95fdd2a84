/*
 * Bundles three single-argument callbacks into one Function1 class chosen by a case index, each
 * using a captured object and a boolean flag. Cases 0 and 1 forward to a camera-preview action and
 * a settings-fragment action. The default case works on the received z_2 object. It passes a new
 * C1.e under one key only when the flag is set, then passes the captured label under a second key.
 * Finally it stores an action entry through f and returns Unit.
 */
package app.compose;

import C1.k_2;
import C1.v;
import C1.x_2;
import C1.y_2;
import C1.z_2;

import I0.n0_2;

import N.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.CameraPreviewKt;
import uk.co.lorvinix.android.ui.setting.SettingsFragment;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListDefaultsLambda;

public final class SettingsLambda implements Function1 {
    public final int caseIndex;
    public final Object captured;
    public final boolean flag;

    /**
     * General constructor with the case index last; the two-argument constructor below fixes the
     * index to 2.
     */
    public SettingsLambda(Object obj, boolean z, int i) {
        this.caseIndex = i;
        this.captured = obj;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = caseIndex;
        Object obj2 = captured;
        boolean z = flag;
        switch (i) {
            case 0:
                return CameraPreviewKt.setPreviewEnabled((n0_2) obj2, z, (j_2) obj);
            case 1:
                return SettingsFragment.confirmEnvironmentChange((SettingsFragment) obj2, z, (String) obj);
            default:
                {
                    String label = (String) obj2;
                    z_2 receiver = (z_2) obj;
                    // The flag controls only the extra entry; the label and action entries are
                    // applied either way.
                    if (z) {
                        KProperty[] properties = x_2.a;
                        y_2 flagKey = v.j;
                        KProperty property = x_2.a[3];
                        flagKey.a(receiver, new C1.e());
                    }
                    KProperty[] properties = x_2.a;
                    y_2 textKey = v.d;
                    KProperty property = x_2.a[2];
                    textKey.a(receiver, label);
                    DocumentListDefaultsLambda action = new DocumentListDefaultsLambda(17);
                    y_2 actionKey = C1.j_2.u;
                    C1.a_2 actionValue = new C1.a_2(null, action);
                    ((k_2) receiver).f(actionKey, actionValue);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Index 2 reaches the default branch, so the captured string is used as the label there.
     */
    public SettingsLambda(String str, boolean z) {
        this.caseIndex = 2;
        this.flag = z;
        this.captured = str;
    }
}
