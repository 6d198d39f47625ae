package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.Excluder;

import quanovex.biz.gpstrack.core.json.adapters.NewsFeedItemTypeAdapterFactory;

public final class GsonHolder {

    public static GsonHolder instance;

    public final com.google.gson.a gson;

    /**
     * Reads the tree through a reader over the element, so it passes the same adapters as string
     * input.
     */
    public final Object fromJsonTree(JsonElement jsonElement, Class cls) {
        com.google.gson.a gson = this.gson;
        TypeDescriptor type = new TypeDescriptor<>(cls);
        return gson.a(new JsonElementReader(jsonElement), type);
    }

    /**
     * Class comes first and the JSON string second.
     */
    public final Object fromJson(Class cls, String str) {
        com.google.gson.a gson = this.gson;
        return gson.c(str, new TypeDescriptor<>(cls));
    }

    public GsonHolder() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        // The excluder is changed on a clone, so the builder's original is left as it was.
        Excluder clone = jsonBuilder.excluder.clone();
        clone.l = true;
        jsonBuilder.excluder = clone;
        // The news feed factory is added before the instance is built, so later calls use it.
        NewsFeedItemTypeAdapterFactory factory = new NewsFeedItemTypeAdapterFactory();
        jsonBuilder.factories.add(factory);
        this.gson = new com.google.gson.a(jsonBuilder);
    }
}
