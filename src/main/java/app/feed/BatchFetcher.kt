/*
 * Sends one saveSalePlacementShow request per string in GlobalScope, logs each failure to the
 * crash reporter, and returns the Job for the caller to cancel or join.
 */
package app.feed

import api2.ApiService
import app.core.CrashlyticsLogger
import either.Either
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class BatchFetcher(
    private val apiService: ApiService,
    private val crashlyticsManager: CrashlyticsLogger
) {
    fun fetchAll(params: List<String>): Job {
        return GlobalScope.launch {
            // All requests start before any is awaited, so they run concurrently, and their
            // results are then awaited in list order.
            val deferreds = params.map { param ->
                async { 
                    apiService.saveSalePlacementShow(param) 
                }
            }
            deferreds.forEach { deferred ->
                when (val result = deferred.await()) {
                    is Either.Failure -> crashlyticsManager.sendErrorToFirebase(result.failure, true)
                    is Either.Success -> Unit
                }
            }
        }
    }
}
