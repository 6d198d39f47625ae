/*
 * Ties a result callback to a lifecycle. ON_START registers callback and contract under the key in
 * registry.e, then hands over any value held for that key in registry.f or any ActivityResult
 * parcelled in registry.g. ON_STOP drops the registration, ON_DESTROY calls registry.f(key), and
 * other events are ignored.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.HashMap;

public final class ResultRegistryObserver implements j31 {

    public final ct registry;
    public final String key;
    public final o3 callback;
    public final i63 contract;

    public ResultRegistryObserver(ct registry, String key, o3 callback, i63 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void t(m31 source, e31 state) {
        if (e31.ON_START.equals(state)) {
            HashMap map = this.registry.e;
            String key = this.key;
            o3 callback = this.callback;
            i63 contract = this.contract;
            map.put(key, new x3(callback, contract));
            HashMap pendingResults = this.registry.f;
            if (pendingResults.containsKey(key)) {
                Object obj = pendingResults.get(key);
                // Each held value is removed before the callback runs, so it is delivered only
                // once.
                pendingResults.remove(key);
                callback.a(obj);
            }
            Bundle resultData = registry.g;
            ActivityResult activityResult = (ActivityResult) resultData.getParcelable(key);
            if (activityResult != null) {
                // The parcelled result is also removed first, then passed through the contract
                // before reaching the callback.
                resultData.remove(key);
                callback.a(contract.p(activityResult.m, activityResult.l));
            }
            return;
        }
        if (e31.ON_STOP.equals(state)) {
            this.registry.e.remove(this.key);
            return;
        }
        if (!e31.ON_DESTROY.equals(state)) {
            return;
        }
        registry.f(key);
    }

}
