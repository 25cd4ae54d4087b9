/*
 * Keeps one shared store of j_2 values keyed by string, backed by a MemoryCache created with 20.
 */
package lottie;

import cache.MemoryCache;

import com.airbnb.lottie.j_2;

public class LottieCompositionCache {
    /**
     * Created eagerly; this is the single instance that getInstance returns.
     */
    private static final LottieCompositionCache instance = new LottieCompositionCache();
    private final MemoryCache cache = new MemoryCache(20);

    LottieCompositionCache() {
    }

    public static LottieCompositionCache getInstance() {
        return instance;
    }

    public j_2 get(String cacheKey) {
        // A null key is never looked up or stored: get returns null and put does nothing.
        if (cacheKey == null) {
            return null;
        }
        return (j_2) this.cache.get(cacheKey);
    }

    public void put(String cacheKey, j_2 composition) {
        if (cacheKey == null) {
            return;
        }
        this.cache.put(cacheKey, composition);
    }
}
