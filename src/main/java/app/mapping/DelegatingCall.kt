/*
 * Base wrapper around a Retrofit Call: request, state, cancellation and timeout queries are
 * forwarded to the wrapped proxy, while enqueue and clone are sealed and routed to the two
 * abstract hooks that a subclass must supply.
 */
package app.mapping

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Базовый декорат вызова Retrofit с проксированием методов [Call].
 */
internal abstract class DelegatingCall(
    protected val proxy: Call<Any?>,
) : Call<Any?> {

    override fun request(): Request = proxy.request()

    override fun isExecuted(): Boolean = proxy.isExecuted

    override fun isCanceled(): Boolean = proxy.isCanceled

    override fun cancel() {
        proxy.cancel()
    }

    override fun timeout(): Timeout = proxy.timeout()

    override fun execute(): Response<Any?> {
        throw NotImplementedError()
    }

    /**
     * Final, so every asynchronous call passes through enqueueImpl and a subclass cannot bypass
     * it.
     */
    final override fun enqueue(callback: Callback<Any?>) {
        enqueueImpl(callback)
    }

    final override fun clone(): Call<Any?> = cloneCall()

    /** Вызывается вместо [Call.enqueue], используя [proxy]. */
    abstract fun enqueueImpl(callback: Callback<Any?>)

    /** Создаёт идентичный [Call], используя [proxy]. */
    abstract fun cloneCall(): Call<Any?>
}
