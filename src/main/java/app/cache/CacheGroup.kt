/*
 * Holds three independent expiring caches. Each one keeps an entry for sixty seconds after it is
 * stored.
 */
package app.cache

import java.util.concurrent.TimeUnit

class CacheGroup {
    val primary = ExpiringCache(DEFAULT_TTL_MILLIS)
    val secondary = ExpiringCache(DEFAULT_TTL_MILLIS)
    val tertiary = ExpiringCache(DEFAULT_TTL_MILLIS)

    companion object {
        private val DEFAULT_TTL_MILLIS = TimeUnit.SECONDS.toMillis(60)
    }
}
