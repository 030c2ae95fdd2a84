/*
 * Returns a zero-argument default value chosen by kind. Kinds 0 to 5 delegate to named helpers on
 * the document list, basic info, statistics and system overview screens. The remaining kinds
 * return constants, static fields or new objects built from fixed arguments, and some branches
 * throw instead of returning.
 */
package uk.co.lorvinix.android.ui.setting.documents.list;

import I0.I_2;
import I0.q1_2;

import b9.U_2;

import kotlin.jvm.functions.Function0;

import uk.co.lorvinix.android.ui.shared.BasicInfoScreenKt;
import uk.co.lorvinix.android.ui.statistics.components.MaxUnitsReachedComposableKt;
import uk.co.lorvinix.android.ui.statistics.screen.components.tiles.StatisticTilesKt;
import uk.co.lorvinix.android.ui.system_overview.SystemOverviewScreenKt;

import y0.D_2;
import y0.X_2;

import z0.C_2;
import z0.H0_2;
import z0.L0_2;
import z0.S_2;
import z0.d0_2;
import z0.d2_2;
import z0.e2_2;
import z0.k0_2;
import z0.y0_2;

// Default value factories shared by several screens, selected by kind.
public final class DocumentListDefaultsLambda implements Function0 {
    public final int kind;

    public DocumentListDefaultsLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 is the only document list default here; the other kinds serve other
                // screens.
                return DocumentListScreenKt.rememberSelectedDocumentId();

            case 1:
                return BasicInfoScreenKt.doNothingSystemInfo();

            case 2:
                return BasicInfoScreenKt.noOpBasicInfo();

            case 3:
                return MaxUnitsReachedComposableKt.createVisibleState();

            case 4:
                return StatisticTilesKt.createInfoDialogState();

            case 5:
                return SystemOverviewScreenKt.noOpAction();

            case 6: {
                i9.e dispatcher = U_2.a;
                return i9.d_2.c;
            }

            case 7: {
                I_2 mode = D_2.a;
                return null;
            }

            case 8:
                return X_2.b_2;

            case 9:
                return C_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);

            case 10: {
                I_2 mode = z0.I_2.a;
                return 1.0F;
            }

            case 11: {
                q1_2 provider = d0_2.a;
                return S_2.a;
            }

            case 12:
                return new R1.f(0);

            case 13: {
                q1_2 provider = k0_2.a;
                return Boolean.TRUE;
            }

            case 14:
                return new y0_2();

            case 15: {
                q1_2 provider = H0_2.a;
                return null;
            }

            case 16:
                float size;
                // size is assigned 4 inside the first argument and reused for the second, so the
                // three arguments are built from 4, 4 and 0.
                return new L0_2(m0.g_2.a(size = 4), m0.g_2.a(size), m0.g_2.a(0));

            case 17:
                throw null;

            case 18:
                return e2_2.a;

            case 19:
                return new d2_2(null, 16383);

            default:
                // Kinds 20 and above, as well as negative kinds, end here and throw
                // IllegalStateException naming the missing LocalSavedStateRegistryOwner.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
        }
    }
}
