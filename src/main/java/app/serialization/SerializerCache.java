/*
 * Wraps one ConcurrentHashMap created with the instance; the static getCache returns that same map
 * rather than a copy, so every caller shares it.
 */
package app.serialization;

import java.util.concurrent.ConcurrentHashMap;

final class SerializerCache {

    private final ConcurrentHashMap cache = new ConcurrentHashMap();

    public SerializerCache() {
    }

    public static final ConcurrentHashMap getCache(SerializerCache serializerCache) {
        return serializerCache.cache;
    }
}
