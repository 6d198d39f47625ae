/*
 * Gson type token for List<LikeItem>, used to read the likes array of a post item.
 */
package quanovex.biz.gpstrack.core.json.adapters;

import java.util.List;

import unnamed.LikeItem;
import com.google.gson.reflect.TypeToken;

class PostLikesListTypeToken extends TypeToken<List<LikeItem>> {
    public PostLikesListTypeToken() { }
}
