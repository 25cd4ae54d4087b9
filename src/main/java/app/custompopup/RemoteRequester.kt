/*
 * Sends the given feedback text to the API and returns that call's result.
 */
package app.custompopup

import api2.ApiService

class RemoteRequester(
    private val api: ApiService
) {
    suspend fun fetchRemote(feedback: String) = api.sendFeedback(feedback)
}
