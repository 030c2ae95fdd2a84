/*
 * Runs one of two MainActivity bottom-navigation callbacks, chosen by kind, for the activity given
 * at construction.
 */
package uk.co.lorvinix.android;

// Runnable that calls the MainActivity callback selected by kind.
public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch(kind) {
            case 0: {
                MainActivity.runHideBottomNav(activity);
                break;
            }

            // Any kind other than 0, not only 1, shows the bottom navigation.
            default: {
                MainActivity.runShowBottomNav(activity);
                break;
            }
        }
    }
}
