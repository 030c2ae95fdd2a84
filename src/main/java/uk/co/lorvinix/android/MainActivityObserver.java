/*
 * Adapts one MainActivity to the LiveData Observer interface. The kind fixed at construction picks
 * which static MainActivity handler receives each changed value, along with the activity. Each
 * kind expects its own value type: a value of any other type fails its cast with
 * ClassCastException.
 */
package uk.co.lorvinix.android;

import androidx.lifecycle.Observer;

import kotlin.Result;
import kotlin.Unit;

import uk.co.lorvinix.android.auto_update.AppAutoUpdateData;
import uk.co.lorvinix.android.data.database.Payload;
import uk.co.lorvinix.android.data.user.repo.UserLoginState;
import uk.co.lorvinix.android.net.ConnectionStatus;

// LiveData observer that forwards each value to the MainActivity handler selected by kind.
public final class MainActivityObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public MainActivityObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {

        // Every kind from 0 to 9 has its own case, and each case ends in break, so a default
        // placed mid-switch never falls into case 7. Kinds 1, 2 and 9 all take a Payload but go to
        // different handlers.
        switch(kind) {

            case 6: {
                MainActivity.onLoginStateChanged(activity, (UserLoginState) obj);
                break;
            }

            // Reached only for a kind outside 0 to 9, for example 10 or -1. It casts the value to
            // Boolean, so such an observer must be fed Booleans.
            default: {
                MainActivity.onLogoutResult(activity, (Boolean) obj);
                break;
            }
            case 7: {
                MainActivity.onSystemModeChanged(activity, (SystemIconMode) obj);
                break;
            }

            case 0: {
                MainActivity.onNotificationCountResult(activity, (Result) obj);
                break;
            }

            case 3: {
                MainActivity.onCurrentSystemIdChanged(activity, (String) obj);
                break;
            }

            case 1: {
                MainActivity.onUserRefreshPayload(activity, (Payload) obj);
                break;
            }

            case 2: {
                MainActivity.onVerificationErrorPayload(activity, (Payload) obj);
                break;
            }

            case 9: {
                MainActivity.onResendEmailPayload(activity, (Payload) obj);
                break;
            }

            case 4: {
                MainActivity.onAutoUpdateData(activity, (AppAutoUpdateData) obj);
                break;
            }

            case 5: {
                MainActivity.onSessionExpiredSignal(activity, (Unit) obj);
                break;
            }

            case 8: {
                MainActivity.onConnectionStatusChanged(activity, (ConnectionStatus) obj);
                break;
            }
        }
    }
}
