/*
 * Contract for routers: matches tests a request, getContinuations supplies its continuations.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class RequestRouter {
    public abstract boolean matches(Request request);

    public abstract Continuation[] getContinuations(Request request);
}
