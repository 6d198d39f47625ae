package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(s63 registry)
    {
        super(registry);
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final bz1 c(Status status) {
        return status;
    }
}
