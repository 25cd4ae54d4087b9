/*
 * Asynchronous wrapper that enqueues the inner call and turns success, HTTP error and transport
 * failure alike into a mapped value, which it delivers as a successful Response.
 */
package app.mapping

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResultCall(
    proxy: Call<Any?>,
    private val resultFactory: ErrorMapper,
    private val errorFactory: ThrowableConverter,
) : DelegatingCall(proxy) {

    override fun enqueueImpl(callback: Callback<Any?>) {
        proxy.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                val value = when {
                    response.isSuccessful -> resultFactory.mapValue(response.body())

                    else -> resultFactory.mapError(errorFactory.convert(response))
                }
                // The wrapper, not the inner call, is passed back, and the outer callback only
                // ever receives onResponse.
                callback.onResponse(this@ResultCall, Response.success(value))
            }

            override fun onFailure(call: Call<Any?>, throwable: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(resultFactory.mapError(throwable)))
            }
        })
    }

    override fun cloneCall(): ResultCall {
        // Clones the inner call and keeps the same mapper and converter.
        return ResultCall(proxy.clone(), resultFactory, errorFactory)
    }
}
