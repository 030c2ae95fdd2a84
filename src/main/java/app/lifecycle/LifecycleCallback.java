package app.lifecycle;

import android.content.Intent;
import android.view.MenuItem;

/**
 * Delegate that a fragment or activity hands its back press, activity results, menu selections
 * and permission results to.
 */
public interface LifecycleCallback {

    /** Returns true when the back press was consumed; a delegate that does not handle it keeps false. */
    default boolean handleBackPressed() {
        return false;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Returns true when the selection was consumed. */
    boolean onOptionsItemSelected(MenuItem item);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
