package quanovex.biz.gpstrack.core.json.adapters;

import java.util.List;

import unnamed.MediaItem;
import unnamed.TypeHolder;

/**
 * This named subclass keeps List<MediaItem> available at runtime for Gson deserialization.
 */
class ActivityMediaListTypeToken extends TypeHolder<List<MediaItem>> {
    public ActivityMediaListTypeToken() { }
}
