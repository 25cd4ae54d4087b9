/*
 * Wraps a policy number in an InvalidatePolicyRequest and sends it through
 * ApiService.invalidateGalmelorPolicy as a suspending call.
 */
package app.loaders

import api2.ApiService
import ru.syredex.android.galmelor.settings.entity.InvalidatePolicyRequest

class PolicyInvalidator(private val apiService: ApiService) {

    suspend fun invalidatePolicy(policyNumber: String) =
        apiService.invalidateGalmelorPolicy(InvalidatePolicyRequest(policyNumber))
}
