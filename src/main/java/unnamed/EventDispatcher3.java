/*
 * Routes an event and its value to the handler registered for that event key, or to a fallback
 * handler when none is registered. Iterators go to a per-key iterator handler first, then to an
 * optional fallback iterator handler, and otherwise each element is dispatched on its own. Two
 * maps hold the registrations, and the copy constructor lets a new dispatcher start from another
 * one's registrations and fallbacks.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class EventDispatcher3 {
    public static final EventDispatcher2 defaultHandler = new EventDispatcher2(0);
    public static final IteratorDispatcher defaultIteratorHandler = new IteratorDispatcher(0);
    /**
     * Values are cast to EventDispatcher2 in dispatch, so only such handlers may be stored here.
     */
    public final HashMap handlers = new HashMap();
    /**
     * Keyed by event; values must be IteratorDispatcher instances, as dispatchIterator casts them.
     */
    public final HashMap iteratorHandlers = new HashMap();
    public final EventDispatcher2 fallbackHandler;
    public IteratorDispatcher fallbackIteratorHandler;

    public EventDispatcher3() {
        this.fallbackHandler = DispatcherDefaults.objectDispatcher;
        // With no fallback iterator handler, dispatchIterator dispatches element by element unless
        // a per-key iterator handler exists.
        this.fallbackIteratorHandler = null;
    }



    public EventDispatcher3(EventDispatcher3 eventDispatcher3) {
        super();
        // putAll copies the mappings into this dispatcher's own maps, so later registrations on
        // either dispatcher do not affect the other; the handler objects themselves are shared.
        this.handlers.putAll(eventDispatcher3.handlers);
        this.iteratorHandlers.putAll(eventDispatcher3.iteratorHandlers);



        this.fallbackHandler = eventDispatcher3.fallbackHandler;
        this.fallbackIteratorHandler = eventDispatcher3.fallbackIteratorHandler;
    }

    public void dispatch(EventKey event, Object value, DispatchContext context) {
        Object handler = handlers.get(event);

        if (handler != null) {
            ((EventDispatcher2) handler).dispatch(event, value, context);
            return;
        }

        // Any event without a registered handler ends here, so fallbackHandler must be non-null
        // when this is reached.
        fallbackHandler.dispatch(event, value, context);
    }




    public void dispatchIterator(EventKey event, Iterator iterator, DispatchContext context) {
        IteratorDispatcher handler = (IteratorDispatcher) iteratorHandlers.get(event);

        if (handler != null) {
            handler.dispatch(event, iterator, context);
            return;
        }


        // A key with a single-value handler skips the fallback iterator handler, so that handler
        // then receives each element in the loop below.
        if (fallbackIteratorHandler != null && !handlers.containsKey(event)) {
            fallbackIteratorHandler.dispatch(event, iterator, context);
            return;
        }

        // No iterator handler applies, so dispatch each element on its own
        while (iterator.hasNext()) {
            dispatch(event, iterator.next(), context);
        }
    }
}
