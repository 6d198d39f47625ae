package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A backend answer whose body is a plain result (ResponseHandler kind 0): the result element as
 * the backend sent it.
 */
public final class ResultPayload {
    @Expose @SerializedName("result") public JsonElement result;
}
