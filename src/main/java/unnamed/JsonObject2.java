package unnamed;

import java.io.IOException;

public class JsonObject2 extends JsonObjectBase {
   public JsonSerializer serializer;

   /**
    * Both copy methods return a JsonObject2 through copyTyped.
    */
   @Override
   public JsonObjectBase shallowCopy() {
      return this.copyTyped();
   }

   @Override
   public void put(String key, Object value) {
      this.putValue(key, value);
   }

   @Override
   public Object clone() {
      return this.copyTyped();
   }

   public JsonObject2 copyTyped() {
      return (JsonObject2) super.shallowCopy();
   }

   /**
    * Returns this so puts can be chained.
    */
   public JsonObject2 putValue(String key, Object value) {
      super.put(key, value);
      return this;
   }

   /**
    * Pretty-printed only when a serializer is set; otherwise the base toString is used.
    */
   public final String toFormattedString() {
      if (this.serializer != null) {
         return JsonSerializer.toJsonString(this, true);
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
				return JsonSerializer.toJsonString(this, false);
			} catch (IOException e) {
				// The checked IOException is rethrown unchecked, and throw null is never reached.
				CoroutineLauncher.rethrow(e);
				throw null;
			}
		}
		return super.toString();
	}
}
