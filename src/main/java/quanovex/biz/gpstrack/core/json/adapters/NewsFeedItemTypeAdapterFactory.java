/*
 * Replaces each deserialized NewsFeedItem with a concrete subtype chosen by the JSON's
 * action_type: 1 builds an ActivityNewsFeedItem, 2 builds a PostNewsFeedItem, and any other value
 * keeps the base item. In both subtype cases the shared author, id, type and creation fields are
 * copied from the item the delegate adapter produced. The fields specific to each subtype are read
 * straight from the JSON object. The media, likes and comments arrays are parsed with this
 * package's list type tokens, so Gson knows their element types.
 */
package quanovex.biz.gpstrack.core.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import unnamed.ActivityNewsFeedItem;
import unnamed.NewsFeedItem;
import unnamed.PostNewsFeedItem;

public class NewsFeedItemTypeAdapterFactory extends BaseTypeAdapterFactory<NewsFeedItem> {
    @Override
    public final Object transformValue(Gson gson, JsonElement element, Object deserializedValue) {
        final NewsFeedItem item = (NewsFeedItem) deserializedValue;
        final JsonObject jo = element.getAsJsonObject();
        // The element must be a JSON object with a numeric action_type; a failure here is not one
        // of the two exception types the base adapter catches, so it propagates.
        final int actionType = jo.get("action_type").getAsInt();

        // Activity item
        if (actionType == 1) {
            ActivityNewsFeedItem activity = new ActivityNewsFeedItem();
            activity.setAuthorAvatarUrl(item.getAuthorAvatarUrl());
            activity.setActionType(item.getActionType());
            activity.setAuthorId(item.getAuthorId());
            activity.setId(item.getId());
            activity.setCreatedAtMillis(item.getCreatedAtMillis());
            activity.setAuthorName(item.getAuthorName());
            // Fields specific to activities are not on the delegate's base item, so they are read
            // from the JSON object by name.
            activity.setStartMode(jo.get("start_mode").getAsInt());
            activity.setStartDateTimeMillis(jo.get("start_date_time_millis").getAsLong());
            activity.setSportId(jo.get("sport_id").getAsInt());
            activity.setName(jo.get("name").getAsString());
            activity.setDurationSeconds(jo.get("duration_seconds").getAsLong());
            activity.setDistanceMeters(jo.get("distance_meters").getAsFloat());
            activity.setElevationGain(jo.get("elevation_gain").getAsFloat());
            activity.setCaloriesBurned(jo.get("calories_burned").getAsFloat());
            activity.setHydrationMilliliters(jo.get("hydration_milliliters").getAsFloat());
            activity.setPreviewImageUrl(jo.get("preview_image_url").getAsString());

            // The type token subclasses carry the generic list type at runtime, so Gson builds
            // MediaItem and LikeItem elements for media and likes.
            activity.setMedia((List) gson.fromJson(jo.get("media"), new ActivityMediaListTypeToken().getType()));
            activity.setLikes((List) gson.fromJson(jo.get("likes"), new ActivityLikesListTypeToken().getType()));
            activity.setComments((List) gson.fromJson(jo.get("comments"), new ActivityCommentsListTypeToken().getType()));

            return activity;
        }
        // Post item
        else if (actionType == 2) {
            PostNewsFeedItem openPost = new PostNewsFeedItem();
            openPost.setAuthorAvatarUrl(item.getAuthorAvatarUrl());
            openPost.setActionType(item.getActionType());
            openPost.setAuthorId(item.getAuthorId());
            openPost.setId(item.getId());
            openPost.setCreatedAtMillis(item.getCreatedAtMillis());
            openPost.setAuthorName(item.getAuthorName());
            openPost.setContent(jo.get("content").getAsString());

            openPost.setMedia((List) gson.fromJson(jo.get("media"), new PostMediaListTypeToken().getType()));
            openPost.setLikes((List) gson.fromJson(jo.get("likes"), new PostLikesListTypeToken().getType()));
            openPost.setComments((List) gson.fromJson(jo.get("comments"), new PostCommentsListTypeToken().getType()));

            return openPost;
        }


        // Any other action_type, for example 0 or 3, returns the base item exactly as the delegate
        // built it.
        return item;
    }
}
