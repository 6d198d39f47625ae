package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands every new value to a one-argument callback. R8 merged the adapters
 * of many call sites into this class; {@code kind} only tells the sites apart, every kind forwards
 * the value the same way.
 */
public final class ObserverWrapper2 implements Observer {
    public final Function1 callback;
    public final int kind;

    public ObserverWrapper2(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }
}
