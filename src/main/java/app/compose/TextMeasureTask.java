/*
 * Runnable that does one of three jobs chosen by its case index, carrying six untyped values whose
 * meaning depends on that index. Case 0 binds camera use cases using the captured future, owners,
 * executor and analysis object. Case 1 forwards the other five values to a method on the first.
 * The default case measures text inside a trace section and a nested snapshot derived from the
 * current one. That snapshot is entered, restored and closed in a fixed order.
 */
package app.compose;

import A5.d_2;

import F1.C_2;
import F1.L_2;
import F1.g_2;

import H.q_2;

import I0.n0_2;

import J1.i_2;

import N.j_2;

import R1.m_2;

import T0.o_2;

import android.os.Trace;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import uk.co.lorvinix.android.ui.add_system.components.qr_scan.camera.CameraPreviewKt;

import x.x_2;

import z.y_2;

public final class TextMeasureTask implements Runnable {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    /**
     * The case index is the seventh parameter, after the six payload slots; every case reads all
     * six slots and casts them to its own types.
     */
    public TextMeasureTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.caseIndex = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                U6.b future = (U6.b) this.first;
                j_2 owner = (j_2) this.second;
                n0_2 mutableState = (n0_2) this.third;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.fourth;
                Executor executor = (Executor) this.fifth;
                x_2 imageAnalysis = (x_2) this.sixth;
                CameraPreviewKt.bindCameraUseCases(future, owner, mutableState, lifecycleOwner, executor, imageAnalysis);
                return;
            case 1:
                ((d_2) this.first).l((y_2) this.second, (y_2) this.third, (q_2) this.fourth, (q_2) this.fifth, (Map.Entry) this.sixth);
                return;
            default:
                L_2 style = (L_2) this.first;
                m_2 constraints = (m_2) this.second;
                List annotations = (List) this.third;
                g_2 measuredTextCache = (g_2) this.fourth;
                R1.c_2 density = (R1.c_2) this.fifth;
                i_2 fontFamilyResolver = (i_2) this.sixth;
                // The outer finally closes the trace section, so it ends even when creating the
                // snapshot throws.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    T0.g_2 currentSnapshot = o_2.k();
                    T0.b mutableSnapshot = currentSnapshot instanceof T0.b ? (T0.b) currentSnapshot : null;
                    T0.b aggregateCache;
                    // Only a T0.b current snapshot can produce the nested one; any other kind, or
                    // a null result from C, fails fast here.
                    if (mutableSnapshot == null || (aggregateCache = mutableSnapshot.C(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // The value from j is handed to T0.g_2.q in the finally below, so that
                        // call runs whether or not measurement throws.
                        T0.g_2 previousSnapshot = aggregateCache.j();
                        try {
                            L_2 copy = C_2.h(style, constraints);
                            // A null annotation list is replaced by an empty one before measuring.
                            if (annotations == null) {
                                annotations = CollectionsKt.emptyList();
                            }
                            new d_2(measuredTextCache, copy, annotations, density, fontFamilyResolver).c();
                            Unit unit = Unit.INSTANCE;
                        } finally {
                            T0.g_2.q(previousSnapshot);
                        }
                    } catch (Throwable e) {
                        aggregateCache.c();
                        throw e;
                    }
                    // Runs only when nothing escaped above, with w().a() before c().
                    aggregateCache.w().a();
                    aggregateCache.c();
                } finally {
                    Trace.endSection();
                }
                return;
        }
    }
}
