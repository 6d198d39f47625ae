package unnamed;

import androidx.activity.result.ActivityResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import quanovex.biz.gpstrack.tools.sun.SunriseAndSunsetActivity;

/**
 * One-argument callbacks merged into one class (activity results and observer bodies); kind picks
 * the body. 22: the sunrise tool's onboarding came back (granted or not): load the data.
 */
public final class IndexedCallback implements ActivityResultCallback, Function1 {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        invoke(result);
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 22:
                ((SunriseAndSunsetActivity) target).viewModel.refresh();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("IndexedCallback kind " + kind + " has no body");
        }
    }
}
