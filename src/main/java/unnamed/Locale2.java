package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Context key; kind tells the keys apart (1: CoroutineName's).
 */
public final class Locale2 implements CoroutineContext.Key {
    public final int kind;

    public Locale2(int kind) {
        this.kind = kind;
    }
}
