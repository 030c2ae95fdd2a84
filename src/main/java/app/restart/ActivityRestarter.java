/*
 * Runnable that, depending on the method code given at construction, either relaunches
 * MainActivity after closing every activity sharing the current one's affinity (code 0) or
 * recreates the held activity in place (any other code).
 */
package app.restart;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import uk.co.lorvinix.android.MainActivity;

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
        if (activity.isFinishing()) {
          return;
        }
        ActivityCompat.recreate(activity);
        return;

      case 0:
        Activity activity2 = this.activity;
        Intent intent = new Intent(activity2, MainActivity.class);
        intent.addFlags(335609856);
        // Passing 0 for both animations suppresses the transition around both the finish and the
        // relaunch.
        activity2.overridePendingTransition(0, 0);
        activity2.finishAffinity();
        activity2.overridePendingTransition(0, 0);
        activity2.startActivity(intent);
    }
  }
}
