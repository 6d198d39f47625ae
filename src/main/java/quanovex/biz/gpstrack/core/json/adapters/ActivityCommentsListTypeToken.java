/*
 * Gson type token for List<Object>, used to read the comments array of an activity item.
 */
package quanovex.biz.gpstrack.core.json.adapters;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ActivityCommentsListTypeToken extends TypeToken<List<Object>> {
    public ActivityCommentsListTypeToken() { }
}
