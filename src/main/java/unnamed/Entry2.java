package unnamed;

import java.io.Serializable;

/**
 * A result handed back from a picker screen (e.g. the sport picker) through the activity view
 * model: the requesting screen's delegate key and the picked value. Each screen acts only on
 * results under its own key.
 */
public final class Entry2 {
    public final String key;
    public final Serializable value;

    public Entry2(String key, Serializable value) {
        key.getClass();
        this.key = key;
        this.value = value;
    }

    @Override
    public final String toString() {
        return "Entry2(key=" + this.key + ", value=" + this.value + ")";
    }
}
