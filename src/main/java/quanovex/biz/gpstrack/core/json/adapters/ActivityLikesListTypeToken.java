package quanovex.biz.gpstrack.core.json.adapters;

import java.util.List;

import unnamed.LikeItem;
import unnamed.TypeHolder;

/**
 * This named subclass keeps List<LikeItem> available at runtime for Gson deserialization.
 */
class ActivityLikesListTypeToken extends TypeHolder<List<LikeItem>> {
    public ActivityLikesListTypeToken() { }
}
