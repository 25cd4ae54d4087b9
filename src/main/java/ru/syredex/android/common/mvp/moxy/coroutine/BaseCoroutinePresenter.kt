/*
 * Gives a Moxy presenter main and io coroutine contexts from the provider, plus a keyed tag store
 * guarded by its own lock for the CoroutineStorageOwner contract. Values kept by setTagIfAbsent
 * live until onDestroy calls releaseResources. That call marks the presenter destroyed and closes
 * every Closeable among the stored values and in closeables. A value stored after that point is
 * closed at once, before it is returned.
 */
package ru.syredex.android.common.mvp.moxy.coroutine

import java.io.Closeable
import java.io.IOException
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import coroutine.CoroutineStorageOwner
import moxy.MvpPresenter
import moxy.MvpView

abstract class BaseCoroutinePresenter<V : MvpView>(
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : MvpPresenter<V>(), CoroutineStorageOwner {

    private val storage = HashMap<String, Any>()
    private val closeables = LinkedHashSet<Closeable>()

    @Volatile
    private var isDestroyed = false

    override val mainContext = coroutineDispatcherProvider.main

    val ioContext = coroutineDispatcherProvider.io

    override fun setTagIfAbsent(
        key: String?,
        newValue: Any
    ): Any {
        // The first value stored for a key wins, and a later call with the same key returns it and
        // drops newValue; an absent null key throws at key!!.
        val previousValue = synchronized(storage) {
            storage[key]
                ?: newValue
                    .also {
                        storage[key!!] = it
                    }
        }
        // Read outside the lock, so a value stored just as releaseResources runs is still closed
        // here.
        if (isDestroyed) {
            close(previousValue)
        }
        return previousValue
    }

    override fun getTag(key: String?): Any? = synchronized(storage) { storage[key] }

    fun releaseResources() {
        // Set before closing, so a concurrent setTagIfAbsent that misses the loop closes its own
        // value.
        isDestroyed = true
        synchronized(storage) {
            storage.values.forEach {
                close(it)
            }
        }
        synchronized(closeables) {
            closeables.forEach {
                close(it)
            }
        }
    }

    override fun onDestroy() {
        releaseResources()
        super.onDestroy()
    }

    companion object {

        // Closes the value if it is Closeable, rethrowing I/O errors unchecked
        private fun close(obj: Any) {
            if (obj is Closeable) {
                try {
                    obj.close()
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
