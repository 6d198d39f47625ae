/*
 * Gson JsonElement for JSON null: deepCopy returns the shared JSON_NULL, and all instances are
 * equal and share one hash code.
 */
package unnamed;

import com.google.gson.JsonElement;

public final class JsonNullElement extends JsonElement {
    public static final JsonNullElement JSON_NULL = new JsonNullElement();

    @Override
    public JsonElement deepCopy() {
        return JSON_NULL;
    }

    @Override public boolean equals(Object obj) {
        return obj instanceof JsonNullElement;
    }
    @Override public int hashCode() {
        return JsonNullElement.class.hashCode();
    }
}
