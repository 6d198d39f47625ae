/*
 * Gson factory that handles only NewsFeedItem and its subtypes. Reading first parses the input
 * into a JsonElement tree, then lets the next adapter in Gson's chain build the object from that
 * tree. It then passes the tree and the object to transformValue, which subclasses override to
 * return a different object. Writing goes through the delegate's tree unchanged.
 */
package quanovex.biz.gpstrack.core.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import unnamed.NewsFeedItem;

public class BaseTypeAdapterFactory<C> implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (NewsFeedItem.class.isAssignableFrom(type.getRawType())) {
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // pick without it and reading does not call back into itself.
            final TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, type);
            final TypeAdapter jsonElementAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));
            return new TypeAdapter() {
                @Override
                public final Object read(JsonReader in) throws IOException {
                    try {
                        // The whole tree is kept so that transformValue can read fields the
                        // delegate's object does not hold.
                        JsonElement tree = (JsonElement) jsonElementAdapter.read(in);
                        Object rawValue = delegateAdapter.fromJsonTree(tree);
                        return transformValue(gson, tree, rawValue);
                    }
                    catch (JsonIOException | JsonSyntaxException e) { return null; }
                }

                @Override
                public final void write(JsonWriter out, Object value) throws IOException {
                    JsonElement tree = delegateAdapter.toJsonTree(value);
                    jsonElementAdapter.write(out, tree);
                }
            };
        }
        // Returning null tells Gson to look in its other factories for any type other than
        // NewsFeedItem.
        return null;
    }

    public Object transformValue(Gson gson, JsonElement element, Object deserializedValue) {
        return deserializedValue;
    }

}
