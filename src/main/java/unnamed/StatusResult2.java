package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Result wrapper that returns the status given at construction and keeps the holder alongside it.
 */
public final class StatusResult2 implements StatusResult {
    public final Status status;
    public final ResultHolderBase holder;

    public StatusResult2(Status status, ResultHolder resultHolder) {
        this.status = status;
        this.holder = resultHolder;
    }

    @Override // unnamed.StatusResult
    public final Status getStatus() {
        return this.status;
    }
}
