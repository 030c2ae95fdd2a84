package app.restart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;

import lifecycle.LifecycleCallback;
import lifecycle.ReflectionHelper;

import uk.co.lorvinix.android.MainActivity;

import actions.ApplicationAction;
import runnables.ActionRunnable;

/**
 * Restarts the app from an activity (case 0) or recreates the activity itself (other cases).
 */
public final class ActivityRestarter implements Runnable {

  public final int method;
  public final Activity activity;

  public ActivityRestarter(Activity reference, int method) {
    this.method = method;
    this.activity = reference;
  }

  @Override
  public final void run() {
    switch (this.method) {
      default:
        Activity activity = this.activity;
        // A finishing activity is never recreated.
        if (activity.isFinishing()) {
          return;
        }
        Handler handler = ReflectionHelper.handler;
        Method performStopActivity = ReflectionHelper.method;
        int sdk = Build.VERSION.SDK_INT;
          // From SDK 28 recreate() is called directly. Below that the reflective path is tried
          // first, and recreate() is the fallback whenever a needed member is missing or that path
          // fails.
          if (sdk >= 28) {
            activity.recreate();
          } else if (((sdk == 26 || sdk == 27) && performStopActivity == null)
              || (ReflectionHelper.primaryField == null && ReflectionHelper.secondaryField == null)
              || (!restartActivityOnDispatch(
              activity, handler, performStopActivity, sdk))) {
            // The reflective path is unavailable or did not complete, so recreate directly.
            activity.recreate();
          }
        return;

      case 0:
        Activity activity2 = this.activity;
        Intent intent = new Intent(activity2, MainActivity.class);
        intent.addFlags(335609856);
        // Transitions are overridden with zero before and after finishAffinity, so neither the
        // finish nor the following start animates.
        activity2.overridePendingTransition(0, 0);
        activity2.finishAffinity();
        activity2.overridePendingTransition(0, 0);
        activity2.startActivity(intent);
    }
  }

  /**
   * Recreates the activity through the reflected fields and method of {@link ReflectionHelper}.
   *
   * @return {@code true} if this path completed without an error.
   */
  private boolean restartActivityOnDispatch(
      Activity activity, Handler handler, Method performStop, int androidVersion) {
    try {
      Object realLifecycleObserver = ReflectionHelper.delegateField.get(activity);
      // A null value here returns false before any callback is registered, so the caller falls
      // back to recreate() with nothing left to clean up.
      if (realLifecycleObserver == null) {
        return false;
      }

      final Object realLifecycleCallback = ReflectionHelper.callbacksField.get(activity);
      if (realLifecycleCallback == null) {
        return false;
      }

      // Register a lifecycle listener for the activity while it is being recreated.
      final Application application = activity.getApplication();
      final LifecycleCallback callback = new LifecycleCallback(activity);
      application.registerActivityLifecycleCallbacks(callback);

      handler.post(new ActionRunnable(19, callback, realLifecycleObserver));

      // On SDK 26 and 27 the reflected stop method is invoked instead of recreate(). The caller
      // only reaches here on those versions with a non-null method.
      boolean isRecreateNeeded = androidVersion == 26 || androidVersion == 27;

      try {
        if (isRecreateNeeded) {
          // The arguments must match the reflected method's parameters; a mismatch throws and this
          // method returns false.
          performStop.invoke(realLifecycleCallback, realLifecycleObserver, null, null, 0, false, null, null, false, false);
        } else {
          activity.recreate();
        }
      } finally {
        // Posted whether or not the restart succeeded.
        handler.post(new ApplicationAction(21, application, callback));
      }

      return true;
    } catch (Throwable t) {
      return false;
    }
  }
}
