/*
 * ApiException subtype built from a Status, keeping the same message and stored status.
 */
package app.status;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
