/*
 * Follows the same tag-store and close-on-destroy scheme as the plain coroutine presenter, but
 * extends BasePresenter instead of MvpPresenter. setTagIfAbsent keeps the first value stored under
 * each key. releaseResources, run from onDestroy, raises isDestroyed and closes each Closeable
 * held in storage and closeables. Any value that arrives after that is closed right away, so a
 * late caller gets back an already closed object.
 */
package ru.syredex.android.common.mvp.moxy.coroutine

import java.io.Closeable
import java.io.IOException
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import coroutine.CoroutineStorageOwner
import moxy.MvpView
import ru.syredex.android.common.mvp.BasePresenter

abstract class BaseCoroutineWithRxPresenter<V : MvpView>(
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BasePresenter<V>(), CoroutineStorageOwner {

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
        // Lookup and insert run under one lock, so two callers with the same key both get the
        // first stored value; a null key that is absent throws at key!!.
        val previousValue = synchronized(storage) {
            storage[key]
                ?: newValue
                    .also {
                        storage[key!!] = it
                    }
        }
        // Applies to both a new and an existing value, so after destruction every returned value
        // has been closed.
        if (isDestroyed) {
            close(previousValue)
        }
        return previousValue
    }

    override fun getTag(key: String?): Any? = synchronized(storage) { storage[key] }

    fun releaseResources() {
        // Raised first so values stored while the loops run are closed by setTagIfAbsent instead.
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

    /**
     * Resources close before super.onDestroy runs.
     */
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
