package interceptors

import app.core.UserInfoRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request to the backend: the device id, the advertising id once startup has read it,
 * and the user's id and salt once the user is registered.
 */
class HttpInterceptor(
    private val userController: UserInfoRepository,
    private val duid: String,
) : Interceptor {

    @Volatile
    private var advertisingId: String = ""

    fun setAdvertisingId(advertisingId: String) {
        this.advertisingId = advertisingId
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val user = runBlocking { userController.loadCurrentUser() }
        val request = chain.request().newBuilder().header(HEADER_DEVICE_ID, duid)
        if (advertisingId.isNotEmpty()) {
            request.header(HEADER_ADVERTISING_ID, advertisingId)
        }
        if (user.isValid()) {
            request.header(HEADER_USER_ID, user.id.toString())
            request.header(HEADER_AUTHORIZATION, "Bearer ${user.salt}")
        }
        return chain.proceed(request.build())
    }

    private companion object {
        const val HEADER_DEVICE_ID = "X-Device-Id"
        const val HEADER_ADVERTISING_ID = "X-Advertising-Id"
        const val HEADER_USER_ID = "X-User-Id"
        const val HEADER_AUTHORIZATION = "Authorization"
    }
}
