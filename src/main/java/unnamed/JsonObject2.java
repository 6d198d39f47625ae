/*
 * GenericData map that can render itself as JSON through an optional JsonFactory: when serializer
 * is set, toString and toFormattedString use it, and otherwise they fall back to GenericData's own
 * text.
 */
package unnamed;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Throwables;
import java.io.IOException;

public class JsonObject2 extends GenericData {
   public JsonFactory serializer;

   public GenericData shallowCopy() {
      return this.copyTyped();
   }

   @Override
   public GenericData set(String key, Object value) {
      return this.putValue(key, value);
   }

   @Override
   public JsonObject2 clone() {
      return this.copyTyped();
   }

   /**
    * Casts the superclass clone back to this type; clone and shallowCopy both route here, so
    * callers get this runtime class.
    */
   public JsonObject2 copyTyped() {
      return (JsonObject2) super.clone();
   }

   /**
    * Returns this rather than the previous value, so puts can be chained; set delegates here.
    */
   public JsonObject2 putValue(String key, Object value) {
      super.put(key, value);
      return this;
   }

   public final String toFormattedString() throws IOException {
      if (this.serializer != null) {
         return this.serializer.toPrettyString(this);
      }
      return super.toString();
   }

   @Override
	public final String toString() {
		if (this.serializer != null) {
			try {
				// Declares the checked exception that toJsonString may raise
				if (false) {
					throw (IOException) null;
				}
				return this.serializer.toString(this);
			} catch (IOException e) {
				Throwables.propagate(e);
				throw null;
			}
		}
		return super.toString();
	}
}
