/*
 * Fetches one order by its stored id through the repository's apiService, suspending until
 * getOrder returns.
 */
package ru.syredex.android.prepay

import kotlinx.coroutines.CoroutineScope

private class DelayedLoadSuspend(
    private val repository: PrepayRepository,
    private val orderId: Long
) {
    suspend fun invokeWith(scope: CoroutineScope) =
        repository.apiService.getOrder(orderId)
}
