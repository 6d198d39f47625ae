package quanovex.biz.gpstrack.core.json.adapters;

import java.util.List;

import unnamed.TypeHolder;

/**
 * Comment elements have no fixed class, so Gson builds plain maps, lists and primitives.
 */
class PostCommentsListTypeToken extends TypeHolder<List<Object>> {
    public PostCommentsListTypeToken() { }
}
