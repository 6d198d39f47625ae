package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import quanovex.biz.gpstrack.core.json.adapters.NewsFeedItemTypeAdapterFactory;

public final class GsonHolder {

    public static GsonHolder instance;

    public final Gson gson;

    /**
     * Reads the tree through a reader over the element, so it passes the same adapters as string
     * input.
     */
    public final Object fromJsonTree(JsonElement jsonElement, Class cls) {
        Gson gson = this.gson;
        TypeToken type = TypeToken.get(cls);
        return gson.fromJson(jsonElement, type);
    }

    /**
     * Class comes first and the JSON string second.
     */
    public final Object fromJson(Class cls, String str) {
        Gson gson = this.gson;
        return gson.fromJson(str, TypeToken.get(cls));
    }

    public GsonHolder() {
        GsonBuilder jsonBuilder = new GsonBuilder();
        // Only fields marked @Expose are read and written (the excluder is changed on a clone, so
        // the builder's original is left as it was).
        jsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // The news feed factory is added before the instance is built, so later calls use it.
        NewsFeedItemTypeAdapterFactory factory = new NewsFeedItemTypeAdapterFactory();
        jsonBuilder.registerTypeAdapterFactory(factory);
        this.gson = jsonBuilder.create();
    }
}
