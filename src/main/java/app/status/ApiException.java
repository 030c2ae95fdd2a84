package app.status;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        // Message is c, then ": ", then v; a null v leaves nothing after the colon.
        super(status.c + ": " + (status.v == null ? "" : status.v));
        this.status = status;
    }
}
