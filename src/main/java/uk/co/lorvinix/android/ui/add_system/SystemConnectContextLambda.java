/*
 * One-argument callback holding two no-argument callbacks, $onSkip and $onDismiss, with six bodies
 * chosen by classId. Id 0 hands both, with a Boolean argument, to onDialogResult. Ids 1 through 4
 * pass both, with a Context, to the createAppBarModel of the configure system, system search,
 * direct connection or document list screen. Every other id runs $onSkip and may then close the
 * argument. The id therefore fixes both the expected argument type and which screen builds the app
 * bar.
 */
package uk.co.lorvinix.android.ui.add_system;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import q0.g_2;

import uk.co.lorvinix.android.ui.add_system.configuration_init.ConfigureSystemScreenKt;
import uk.co.lorvinix.android.ui.add_system.system_search.SystemSearchScreenKt;
import uk.co.lorvinix.android.ui.setting.base_settings.direct_connection.DirectConnectionScreenKt;
import uk.co.lorvinix.android.ui.setting.documents.list.DocumentListScreenKt;

public final /* synthetic */ class SystemConnectContextLambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final /* synthetic */ Function0 $onSkip;
    public final /* synthetic */ Function0 $onDismiss;

    public /* synthetic */ SystemConnectContextLambda(Function0 function0, Function0 function02, int i) {
        this.classId = i;
        this.$onSkip = function0;
        this.$onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                {
                    // Unboxing means a null argument throws NullPointerException.
                    boolean booleanValue = (Boolean) obj;
                    return SystemConnectNavGraphKt.onDialogResult(this.$onSkip, this.$onDismiss, booleanValue);
                }
            case 1:
                {
                    Function0 onDismiss = this.$onDismiss;
                    Context context = (Context) obj;
                    return ConfigureSystemScreenKt.createAppBarModel(this.$onSkip, onDismiss, context);
                }
            case 2:
                {
                    Function0 onDismiss = this.$onDismiss;
                    Context context = (Context) obj;
                    return SystemSearchScreenKt.createAppBarModel(this.$onSkip, onDismiss, context);
                }
            case 3:
                {
                    Function0 onDismiss = this.$onDismiss;
                    Context context = (Context) obj;
                    return DirectConnectionScreenKt.createAppBarModel(this.$onSkip, onDismiss, context);
                }
            case 4:
                {
                    Function0 onDismiss = this.$onDismiss;
                    Context context = (Context) obj;
                    return DocumentListScreenKt.createAppBarModel(this.$onSkip, onDismiss, context);
                }
            default:
                {
                    g_2 closeable = (g_2) obj;
                    // $onSkip runs first and unconditionally, so its effect happens even when the
                    // close is skipped.
                    this.$onSkip.invoke();
                    Function0 onDismiss = this.$onDismiss;
                    // Closes unless the optional callback returns false.
                    if (onDismiss != null ? ((Boolean) onDismiss.invoke()).booleanValue() : true) {
                        closeable.close();
                    }
                    // Returns Unit because this body runs only for its effects.
                    return Unit.INSTANCE;
                }
        }
    }
}
