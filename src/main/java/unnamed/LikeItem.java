package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A like of a news feed entry: who liked it.
 */
public final class LikeItem {
    @Expose @SerializedName("user_id") public long userId;
    @Expose @SerializedName("user_name") public String userName;
}
