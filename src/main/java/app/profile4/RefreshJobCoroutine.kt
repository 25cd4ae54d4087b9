/*
 * Clears both the primary and secondary stores of the given cache group when started.
 */
package app.profile4

import app.cache.CacheGroup

class RefreshJobCoroutine(
    private val memCache: CacheGroup,
) {

    suspend fun startSuspend() {
        memCache.primary.clear()
        memCache.secondary.clear()
    }
}
