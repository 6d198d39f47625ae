/*
 * Play services Result that pairs a Status with the result holder it belongs to.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class StatusResult2 implements Result {
    public final Status status;
    /**
     * Kept with the status so whoever completes the result can reach the holder.
     */
    public final BaseImplementation.ResultHolder holder;

    public StatusResult2(Status status, BaseImplementation.ResultHolder resultHolder) {
        this.status = status;
        this.holder = resultHolder;
    }

    @Override // com.google.android.gms.common.api.Result
    public final Status getStatus() {
        return this.status;
    }
}
