/*
 * Holds SavedState values by string key under one numeric key. The one-argument constructor starts
 * from an empty ArrayMap, while the package-private two-argument constructor adopts the given map,
 * which getStates returns directly.
 */
package app.state;

import java.util.Map;

import androidx.collection.ArrayMap;

public class StateStore {
    public interface SavedState {
    }

    private final Map states;
    private final long key;

    StateStore(long key) {
        this(key, new ArrayMap());
    }

    public SavedState getState(String stateKey) {
        return (SavedState) this.states.get(stateKey);
    }

    Map getStates() {
        return this.states;
    }

    public long getKey() {
        return this.key;
    }

    /**
     * Replaces any earlier state stored under the same key.
     */
    public void putState(String stateKey, SavedState savedState) {
        this.states.put(stateKey, savedState);
    }

    StateStore(long key, Map states) {
        this.key = key;
        this.states = states;
    }
}
