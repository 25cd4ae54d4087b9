/*
 * Fetches a preload response for an id from the API service and keeps polling while the server
 * reports a positive wait, returning the first failure or the first success whose wait is zero or
 * less.
 */
package app.profile4

import api2.ApiService
import either.Either
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import ru.syredex.android.common.network.response.PreloadResponse

class PreloadRepository(private val apiService: ApiService) {

    suspend fun fetchPreload(id: String): Either<Exception, PreloadResponse> {
        val result = apiService.getPreload(id)
        return when (result) {
            is Either.Success -> {
                val response = result.success
                // A wait of zero or less ends the polling and the success is returned as is; for
                // example, a wait of 5 suspends five seconds and then repeats the same request.
                if (response.wait > 0L) {
                    // Wait the requested number of seconds, then ask again
                    delay(response.wait.toDuration(DurationUnit.SECONDS))
                    fetchPreload(id)
                } else {
                    result
                }
            }

            is Either.Failure -> result
        }
    }

    companion object
}
