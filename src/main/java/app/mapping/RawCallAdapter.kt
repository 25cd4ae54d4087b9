/*
 * Adapts methods that return the mapped result directly: the call runs synchronously on the
 * calling thread, and its outcome is handed to the mapper.
 */
package app.mapping

import retrofit2.Call
import retrofit2.CallAdapter

internal class RawCallAdapter(
    private val responseType: Class<*>,
    private val resultFactory: ErrorMapper,
    private val errorFactory: ThrowableConverter,
) : CallAdapter<Any?, Any?> {

    override fun responseType(): Class<*> = responseType

    override fun adapt(call: Call<Any?>): Any? {
        return try {
            val response = call.execute()
            if (response.isSuccessful) {
                resultFactory.mapValue(response.body())
            } else {
                resultFactory.mapError(errorFactory.convert(response))
            }
        } catch (error: Throwable) {
            // Catches failures from execute and from mapValue alike, so both end up in mapError.
            resultFactory.mapError(error)
        }
    }
}
