/*
 * Bundles several unrelated callbacks behind one class. The constructor's integer picks the branch
 * that o, b, c and f take, and target holds the object that branch acts on, cast to whatever type
 * it needs. o reacts to a finished task, a latch or a callable; b runs maintenance on a store's
 * SQLite database inside transactions; c passes on or closes an image; f forwards a reload request
 * to one of several fragments. a and analyze ignore the selector and always delegate straight to
 * target.
 */
package uk.co.lorvinix.android.ui.buffer_switch;

import D7.e;

import L3.h_2;

import U2.P_2;

import V7.t_2;

import a6.F4_2;
import a6.g3_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import k.Q0_2;

import app.dispatch.i_2;
import app.dispatch.s_2;

import p5.j_2;

import p7.o_2;

import uk.co.lorvinix.android.ui.circuit.HeatingCircuitFragment;
import uk.co.lorvinix.android.ui.circuit.hotwater.HotWaterCircuitFragment;
import uk.co.lorvinix.android.ui.energy_pilot.screen.EnergyPilotDetailFragment;
import uk.co.lorvinix.android.ui.notification.NotificationsFragment;
import uk.co.lorvinix.android.ui.setting.SettingsFragment;
import uk.co.lorvinix.android.ui.setting.account.devices.AccountSettingsDevicesFragment;
import uk.co.lorvinix.android.ui.solar.SolarDetailFragment;

import w5.c_2;
import w5.d_2;
import w5.g_2;

import x.x_2;

import z.T_2;
import z.U_2;

public final class SwitchTaskDispatcher implements h_2, P_2, x5.b, j6.a_2, x_2, T_2 {
    /**
     * Each method reads only its own set of selector values, and any value it does not list takes
     * that method's default branch.
     */
    public final int classId;
    /**
     * The branch's cast decides the required type, so a selector paired with the wrong target
     * fails with ClassCastException on first use.
     */
    public final Object target;

    public SwitchTaskDispatcher(int i, Object o) {
        this.classId = i;
        this.target = o;
    }

    @Override
    public final Object o(j6.h_2 task) {
        // With selector 12, when task.h() is true the result's file is deleted and TRUE is
        // returned whether or not the deletion succeeded. Otherwise task.e() is called and FALSE
        // is returned.
        switch (this.classId) {
            case 12:
                ((B7.e) this.target).getClass();
                if (task.h()) {
                    v7.a_2 report = (v7.a_2) task.f();
                    String reportId = report.b;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File file = report.c;
                    if (file.delete()) {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        return Boolean.TRUE;
                    }
                    file.getPath();
                    return Boolean.TRUE;
                }
                task.e();
                return Boolean.FALSE;
            // Signals the latch once so a waiting thread can proceed, and returns null.
            case 13:
                ((CountDownLatch) this.target).countDown();
                return null;
            case 14:
                return (j6.h_2) ((v7.i_2) this.target).call();
            // Runs the Runnable on the calling thread before returning, so any exception it throws
            // propagates from o and the value from g3_2.e is never produced.
            default:
                Runnable runnable = (Runnable) this.target;
                runnable.run();
                return g3_2.e(null);
        }
    }

    @Override
    public final void a(String str, Bundle bundle) {
        // Forwards both arguments to SettingsFragment.onCoachmarkDismissed whatever the selector
        // is, so target must be a SettingsFragment whenever a is called.
        SettingsFragment.onCoachmarkDismissed((SettingsFragment) this.target, str, bundle);
    }

    @Override
    public final void analyze(x.P_2 p_2) {
        ((x_2) this.target).analyze(p_2);
    }

    @Override
    public final Object b() {
        // Each branch brackets its work with beginTransaction and a finally that calls
        // endTransaction. Work is committed only when setTransactionSuccessful is reached, so any
        // exception rolls everything back.
        switch (this.classId) {
            case 8: {
                g_2 store = (g_2) (c_2) this.target;
                store.getClass();
                int ignored = s5.a_2.e;
                t_2 builder = new t_2();
                builder.v = null;
                builder.w = new ArrayList();
                builder.x = null;
                builder.c = "";
                HashMap map = new HashMap();
                SQLiteDatabase database = store.c();
                database.beginTransaction();
                try {
                    // The cursor over every dropped-event row goes to g_2.y along with a callback
                    // built from the store, an empty map and the builder. The value y returns is
                    // the metrics result.
                    s5.a_2 metrics = (s5.a_2) g_2.y(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new H.b(store, map, builder, 12));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            }
            case 9: {
                g_2 store = (g_2) (d_2) this.target;
                // Worked example: if store.v.f() gives 1,000,000 and store.x.d is 100,000, then
                // events stamped below 900,000 count as too old.
                long cutoff = store.v.f() - store.x.d;
                SQLiteDatabase database = store.c();
                database.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counts are read per transport_name before the delete because the rows are
                    // gone afterwards. Both statements use the same args, so the counted and
                    // deleted sets match inside the transaction.
                    Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args);
                    try {
                        while (cursor.moveToNext()) {
                            int i = cursor.getInt(0);
                            String string = cursor.getString(1);
                            store.p(i, s5.c_2.MESSAGE_TOO_OLD, string);
                        }
                    } finally {
                        // Closing in finally frees the cursor even if store.p throws partway
                        // through the rows.
                        cursor.close();
                    }
                    int deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                    // Returns how many event rows the delete removed, which is 0 when none are
                    // older than the cutoff.
                    return Integer.valueOf(deleted);
                } finally {
                    database.endTransaction();
                }
            }
            case 10: {
                g_2 store = (g_2) (c_2) ((e) this.target).i;
                SQLiteDatabase database = store.c();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The time from store.v.f() is concatenated into the SQL as a number. Clearing
                    // the table and stamping the time share one transaction, so either both happen
                    // or neither does.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.v.f()).execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                i_2 worker = (i_2) this.target;
                // Each entry returned by the store's i query is passed to worker.w.o with 1 and
                // false, one at a time, and null is returned.
                for (j_2 entry : (Iterable<j_2>) ((g_2) (d_2) worker.v).i(new o_2(12))) {
                    ((Q0_2) worker.w).o(entry, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final void c(U_2 image) {
        try {
            switch (this.classId) {
                case 17: {
                    x.U_2 consumer = (x.U_2) this.target;
                    // The counter is bumped under consumer.c's lock, but f is called outside it,
                    // so f runs without holding that lock.
                    synchronized (consumer.c) {
                        consumer.w++;
                    }
                    consumer.f(image);
                    break;
                }
                default: {
                    ((s_2) this.target).getClass();
                    try {
                        // Any IllegalStateException from b or from close is swallowed, so an image
                        // already closed or invalid is ignored.
                        AutoCloseable closeable = image.b();
                        if (closeable != null) {
                            N9.g_2.a();
                            Objects.toString(closeable);
                            F4_2.c(5, "CaptureNode");
                            closeable.close();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Other failures, including checked exceptions from close, are rethrown unchanged
            // without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void f() {
        switch (this.classId) {
            case 0:
                BufferSwitchDetailFragment.triggerReload((BufferSwitchDetailFragment) this.target);
                break;
            case 1:
                HeatingCircuitFragment.onReloadRequested((HeatingCircuitFragment) this.target);
                break;
            case 2:
                HotWaterCircuitFragment.onReloadRequested((HotWaterCircuitFragment) this.target);
                break;
            case 3:
                EnergyPilotDetailFragment.onSwipeRefresh((EnergyPilotDetailFragment) this.target);
                break;
            case 4:
                NotificationsFragment.reloadNotifications((NotificationsFragment) this.target);
                break;
            case 5:
            // Selector 5 and any unlisted value both reload the solar screen. Case 6 still matches
            // 6 even though it appears after default, because a switch compares labels, not their
            // order.
            default:
                SolarDetailFragment.reloadFromSwipe((SolarDetailFragment) this.target);
                break;
            case 6:
                AccountSettingsDevicesFragment.reloadDevices((AccountSettingsDevicesFragment) this.target);
                break;
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the original Throwable is thrown as is. The declared
        // RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
