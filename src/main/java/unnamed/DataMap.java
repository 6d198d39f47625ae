/*
 * Holds string-keyed values and compares two maps by content. Array values match element by
 * element, and Asset values match by digest or, when the digest is empty, by the bytes from zza().
 * Every other value is compared with Objects.equal. putString and putBoolean fill the backing
 * HashMap, and hashCode and toString are taken from it.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.wearable.Asset;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public final class DataMap {
    /**
     * Keyed by String, as equals assumes when it iterates keySet().
     */
    public final HashMap values = new HashMap();

    public final void putString(String key, String value) {
        this.values.put(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        this.values.put(key, Boolean.valueOf(value));
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof DataMap)) {
            return false;
        }
        HashMap otherValues = ((DataMap) obj).values;
        // The size check comes first: with equal sizes, matching every key of this map is enough,
        // since the other map cannot hold extra keys.
        if (this.values.size() != otherValues.size()) {
            return false;
        }
        for (String key : (Set<String>) this.values.keySet()) {
            Object value = this.values.get(key);
            // A key absent from the other map yields null here, so the checks below fail unless
            // this map's own value is also null.
            Object otherValue = otherValues.get(key);
            if (value instanceof Asset) {
                if (!(otherValue instanceof Asset)) {
                    return false;
                }
                Asset asset = (Asset) value;
                String assetKey = asset.getDigest();
                Asset otherAsset = (Asset) otherValue;
                // A non-empty digest decides on its own; with a null or empty digest, the two
                // assets' zza() byte arrays are compared instead.
                if (!TextUtils.isEmpty(assetKey) ? !assetKey.equals(otherAsset.getDigest()) : !Arrays.equals(asset.zza(), otherAsset.zza())) {
                    return false;
                }
            } else if (value instanceof String[]) {
                if (!(otherValue instanceof String[])) {
                    return false;
                }
                if (!Arrays.equals((String[]) value, (String[]) otherValue)) {
                    return false;
                }
            } else if (value instanceof long[]) {
                if (!(otherValue instanceof long[])) {
                    return false;
                }
                if (!Arrays.equals((long[]) value, (long[]) otherValue)) {
                    return false;
                }
            } else if (value instanceof float[]) {
                if (!(otherValue instanceof float[])) {
                    return false;
                }
                if (!Arrays.equals((float[]) value, (float[]) otherValue)) {
                    return false;
                }
            } else if (value instanceof byte[]) {
                if (!(otherValue instanceof byte[])) {
                    return false;
                }
                if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    return false;
                }
            } else if (!com.google.android.gms.common.internal.Objects.equal(value, otherValue)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.values.hashCode() * 29;
    }

    public final String toString() {
        return this.values.toString();
    }
}
