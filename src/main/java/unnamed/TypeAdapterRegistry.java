/*
 * Keeps two class-keyed maps: adapters, preloaded with the String, Boolean and Date encoders, and
 * factories, which hold encoders registered later. Each registration removes its class from the
 * other map, so a class appears in at most one of them. serializeNulls starts false.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements EncoderConfig {
    public static final FallbackEncoder objectAdapterFactory = new FallbackEncoder(0);
    public static final ValueEncoder stringAdapter = new ValueEncoder(0);
    public static final ValueEncoder booleanAdapter = new ValueEncoder(1);
    public static final DateEncoder dateAdapter = new DateEncoder();
    public final HashMap factories;
    public final HashMap adapters;
    public final FallbackEncoder objectAdapter;
    public boolean serializeNulls;

    public TypeAdapterRegistry() {
        this.factories = new HashMap();
        this.adapters = new HashMap();
        this.objectAdapter = objectAdapterFactory;
        this.serializeNulls = false;
        this.adapters.put(String.class, stringAdapter);
        this.factories.remove(String.class);
        this.adapters.put(Boolean.class, booleanAdapter);
        this.factories.remove(Boolean.class);
        this.adapters.put(Date.class, dateAdapter);
        this.factories.remove(Date.class);

    }

   /**
    * Replaces any earlier factory for the class and drops a built-in adapter; registering
    * Date.class removes dateAdapter. Returns this for chaining.
    */
   public final EncoderConfig registerTypeAdapter(Class type, EntityEncoder adapter) {
      this.factories.put(type, adapter);
      this.adapters.remove(type);
      return this;
   }
}
