package quanovex.biz.gpstrack.core.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import unnamed.AdapterFactory;
import unnamed.ExportException;
import unnamed.JsonStreamReader;
import unnamed.JsonStreamWriter;
import unnamed.JsonSyntaxError;
import unnamed.NewsFeedItem;
import unnamed.TypeHolder;

/**
 * Gson factory for NewsFeedItem and its subclasses; returning null for other types leaves them to
 * other factories.
 */
public class BaseTypeAdapterFactory<C> implements AdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeHolder type) {
        if (NewsFeedItem.class.isAssignableFrom(type.rawType)) {
            final TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, type);
            final TypeAdapter jsonElementAdapter = gson.getAdapter(new TypeHolder<>(JsonElement.class));
            return new TypeAdapter() {
                @Override
                public final Object read(JsonStreamReader in) throws IOException {
                    try {
                        // The element is read into a tree first, so transformValue can look at
                        // fields the delegate does not map.
                        JsonElement tree = (JsonElement) jsonElementAdapter.read(in);
                        Object rawValue = delegateAdapter.fromJsonTree(tree);
                        return transformValue(gson, tree, rawValue);
                    }
                    catch (ExportException | JsonSyntaxError e) { return null; }
                }

                @Override
                public final void write(JsonStreamWriter out, Object value) throws IOException {
                    // Writing goes straight through the delegate; transformValue is not applied in
                    // reverse.
                    JsonElement tree = delegateAdapter.toJsonTree(value);
                    jsonElementAdapter.write(out, tree);
                }
            };
        }
        return null;
    }

    /**
     * This hook lets subclasses replace the delegate's result; the default returns it unchanged.
     */
    public Object transformValue(Gson gson, JsonElement element, Object deserializedValue) {
        return deserializedValue;
    }

}
