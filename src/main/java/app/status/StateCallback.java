/*
 * Callback that reports integer state changes and signals completion through onDone.
 */
package app.status;

public interface StateCallback {
    void onStateChanged(int state);
    void onDone();
}
