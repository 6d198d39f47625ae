package unnamed;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that sets each value on a LiveData; collect it on the main thread (e.g. in the
 * view model's scope) since it uses setValue.
 */
public final class LiveDataFeeder implements FlowCollector {
    public final MutableLiveData target;

    public LiveDataFeeder(MutableLiveData target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        target.setValue(value);
        return Unit.INSTANCE;
    }
}
