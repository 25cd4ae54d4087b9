/*
 * Keeps values in a map by key, each with its own deadline, and exposes them through RxJava. The
 * map work in get and put runs only when the result is subscribed, and put then emits the stored
 * value. When a key is missing or its entry has expired, get fails with NoBannerException.
 */
package app.cache

import api2.NoBannerException
import io.reactivex.Completable
import io.reactivex.Single
class ExpiringCache(
    private val ttlMillis: Long
) {
    private val entries = HashMap<Any?, CacheEntry>()

    fun clearCompletable(): Completable {
        return Completable.fromAction { clearEntries() }
    }

    private fun clearEntries() {
        entries.clear()
    }

    fun get(key: Any?): Single<Any> {
        return Single.fromCallable { lookup(key) }
    }

    // Expired entries are evicted on access; a miss or an expired entry throws.
    private fun lookup(key: Any?): Any {
        val entry = entries[key]

        if (entry != null) {
            if (entry.isExpired) {
                entries -= key
            } else {
                return entry.value
            }
        }

        throw NoBannerException()
    }

    fun put(key: Any?, value: Any): Single<Any> {
        return Completable.fromAction { storeEntry(key, value) }
            .andThen(Single.just(value))
    }

    suspend fun clear() {
        entries.clear()
    }

    private fun storeEntry(key: Any?, value: Any) {
        // The deadline is set when the value is stored, so storing the same key again replaces the
        // entry and restarts its ttlMillis window.
        entries[key] = CacheEntry(value, System.currentTimeMillis() + ttlMillis)
    }

    private data class CacheEntry(val value: Any, private val expiredTime: Long) {

        val isExpired: Boolean
            get() = expiredTime < System.currentTimeMillis()

        override fun toString(): String = "Value(data=$value, expiredTime=$expiredTime)"
    }

    companion object
}
