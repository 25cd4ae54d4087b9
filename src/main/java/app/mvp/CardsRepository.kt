/*
 * Wraps the API service so callers fetch card info through one suspend call.
 */
package app.mvp

import api2.ApiService

class CardsRepository(private val apiService: ApiService) {

    suspend fun fetchCards() = apiService.getAddCardInfo()
}
