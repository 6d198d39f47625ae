/*
 * Trace used when no tracing applies. ROOT is one shared instance whose span is always
 * TraceSpans.NONE, and asking it for a child trace throws IllegalStateException.
 */
package unnamed;

import java.util.UUID;

public final class NullTrace extends BaseTrace {
   public static final NullTrace ROOT;

   static {
      UUID uuid = UUID.randomUUID();
      ROOT = new NullTrace("<skip trace>", uuid, TraceIds.shortId(uuid), TraceSpans.NONE, LogProvider.current());
   }

   @Override
   public final TraceSpan getSpan() {
      return TraceSpans.NONE;
   }

   @Override
   public final Session createChild(String name, TraceSpan span, LoaderState state) {
      throw new IllegalStateException("Can't create child trace for no trace!");
   }

   public NullTrace(String name, UUID uuid, String id, TraceSpan span, LoaderState state) {
      super(name, uuid, id, span, state);
   }
}
