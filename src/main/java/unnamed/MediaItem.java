package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A picture or video attached to a news feed entry.
 */
public final class MediaItem {
    @Expose @SerializedName("media_type") public int mediaType;
    @Expose @SerializedName("url") public String url;
}
