/*
 * Pairs a Play services Status with a message string so the pair can be returned wherever an API
 * Result is expected.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements com.google.android.gms.common.api.Result {

    public final Status status;

    public final String message;

    public StatusResult(Status status, String str) {
        this.status = status;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
