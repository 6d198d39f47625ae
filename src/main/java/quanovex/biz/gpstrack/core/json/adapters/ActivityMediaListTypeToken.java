/*
 * Gson type token for List<MediaItem>, used to read the media array of an activity item.
 */
package quanovex.biz.gpstrack.core.json.adapters;

import java.util.List;

import unnamed.MediaItem;
import com.google.gson.reflect.TypeToken;

class ActivityMediaListTypeToken extends TypeToken<List<MediaItem>> {
    public ActivityMediaListTypeToken() { }
}
