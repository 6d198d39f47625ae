package unnamed;

import android.app.Service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService;

/**
 * The last step of a GPX import, run on the main thread (GpxImportCoroutine): the service leaves
 * the foreground, keeping notification 3, and stops. Kinds 0 (file list) and 2 (folder) end a
 * successful import with the summary notification; kinds 1 and 3 end a failed one, whose error
 * notification the coroutine posts next.
 */
public final class ImportStatusBlock extends SuspendBlock implements Function2<Object, Object, Object> {
    public final GpxImportService service;
    public final int kind;

    public ImportStatusBlock(GpxImportService service, Continuation completion, int kind) {
        super(2, completion);
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ImportStatusBlock) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return new ImportStatusBlock(service, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        // Detaching keeps notification 3 on screen, so the summary or error replaces it there.
        service.stopForeground(Service.STOP_FOREGROUND_DETACH);
        if (kind == 0 || kind == 2) {
            GpxImportService.showSummaryNotification(service);
        }
        service.stopSelf();
        return Unit.INSTANCE;
    }
}
