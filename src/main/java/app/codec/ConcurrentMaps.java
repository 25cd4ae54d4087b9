/*
 * Creates a ConcurrentHashMap with the given initial capacity, returned as a raw Map.
 */
package app.codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMaps {

    public static final Map newConcurrentMap(int i) {
        return new ConcurrentHashMap(i);
    }

}
