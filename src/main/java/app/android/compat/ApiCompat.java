/*
 * Groups static one-call wrappers over newer Android framework methods for activity and broadcast
 * options, text segmentation, cursor anchor info and job scheduling. Each one passes its arguments
 * straight through and returns the platform's result.
 */
package app.android.compat;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class ApiCompat {
    public static ActivityOptions allowBackgroundStart(ActivityOptions options) {
        // 1 is the ActivityOptions mode value that allows background activity starts from a
        // pending intent.
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static GraphemeClusterSegmentFinder createGraphemeSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static void noop() {
    }

    public static void sendBroadcastCompat(Context context, Intent intent, Bundle bundle) {
        // A null permission means receivers need no permission to get the broadcast, and the
        // bundle is passed as the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static SegmentFinder asSegmentFinder(Object finder) {
        // This is an unchecked cast, so anything that is not a SegmentFinder throws
        // ClassCastException.
        return (SegmentFinder)finder;
    }

    public static BroadcastOptions shareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static JobScheduler forWorkNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
