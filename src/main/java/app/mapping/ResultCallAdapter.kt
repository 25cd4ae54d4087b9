/*
 * Reports the inner type to Retrofit so its converter decodes the body as that type, then wraps
 * each call in a ResultCall.
 */
package app.mapping

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

internal class ResultCallAdapter(
    private val responseType: Type,
    private val resultFactory: ErrorMapper,
    private val errorFactory: ThrowableConverter,
) : CallAdapter<Any?, Any?> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any?>): Call<Any?> {
        return ResultCall(call, resultFactory, errorFactory)
    }
}
