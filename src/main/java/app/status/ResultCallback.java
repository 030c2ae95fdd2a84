/*
 * Callback that receives a ConnectionResult through onResult.
 */
package app.status;

public interface ResultCallback {
    void onResult(com.google.android.gms.common.ConnectionResult resultData);
}
