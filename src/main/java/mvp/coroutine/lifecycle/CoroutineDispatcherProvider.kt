package mvp.coroutine.lifecycle

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Hands out the dispatchers the app's coroutines run on: [io] for disk and network work, [main] for the UI.
 * The other names are the ones callers use for the background dispatcher.
 */
open class CoroutineDispatcherProvider {
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val main: CoroutineDispatcher get() = Dispatchers.Main

    fun io(): CoroutineDispatcher = io
    fun main(): CoroutineDispatcher = main
    fun getIO(): CoroutineDispatcher = io
    fun provideIO(): CoroutineDispatcher = io
    fun dispatcher(): CoroutineDispatcher = io
    fun getDispatcher(): CoroutineDispatcher = io
    fun coroutineDispatcher(): CoroutineDispatcher = io
    fun loader(): CoroutineDispatcher = io
}

/** The provider the DI graph hands out; it serves wherever a [CoroutineDispatcherProvider] is asked for. */
open class CoroutineDispatcherProvider2 : CoroutineDispatcherProvider()
