/*
 * Forwards fetchAddresses directly to ApiService.getHiddenInnsContent and adds nothing.
 */
package api

import api2.ApiService

class ApiRepository(private val apiService: ApiService) {

    suspend fun fetchAddresses() = apiService.getHiddenInnsContent()
}
