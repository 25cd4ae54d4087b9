package interceptors

import api2.InternalServerException
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import ru.syredex.android.common.entities.Error

/**
 * Turns an error answer of the backend (errorCode, errorDesc, errorName) into an
 * InternalServerException that carries it; other failed answers pass through unchanged.
 */
class MoshiInterceptor(private val moshi: Moshi) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response
        val body = response.peekBody(MAX_ERROR_BYTES).string()
        val error = runCatching { moshi.adapter(Error::class.java).fromJson(body) }.getOrNull()
            ?: return response
        response.close()
        throw InternalServerException(error)
    }

    private companion object {
        const val MAX_ERROR_BYTES = 64 * 1024L
    }
}
