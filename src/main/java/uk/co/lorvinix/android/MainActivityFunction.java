package uk.co.lorvinix.android;

import kotlin.jvm.functions.Function1;

// Function that passes a string to the MainActivity handler selected by kind.
public final class MainActivityFunction implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityFunction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each kind forwards the string to a different dialog handler and returns that handler's
        // result. Kinds other than 0 and 1 fall to the legal document notice. A non-String obj throws
        // ClassCastException.
        switch(kind) {

            case 0: {
                String buttonKey = (String) obj;
                return MainActivity.onVerificationDialogButton(activity, buttonKey);
            }

            case 1: {
                String buttonKey = (String) obj;
                return MainActivity.onSessionExpiredDialogResult(activity, buttonKey);
            }

            default: {
                String buttonKey = (String) obj;
                return MainActivity.onLegalDocumentNoticeButton(activity, buttonKey);
            }

        }
    }
}
