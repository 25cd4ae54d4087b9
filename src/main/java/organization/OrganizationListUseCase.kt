/*
 * Searches organizations by a name string through the API and returns the unwrapped list, observed
 * on the main thread; produce simply delegates to loadOrganizations.
 */
package organization

import api2.ApiService
import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.network.response.OrganizationListResponse
import app.usecase.ParamResultProducer

class OrganizationListUseCase(private val api: ApiService) :
    ParamResultProducer<String, List<Organization>>() {

    override fun produce(params: String): Single<List<Organization>> {
        return loadOrganizations(params)
    }

    fun loadOrganizations(params: String): Single<List<Organization>> {
        return fetchOrganizationList(params).observeOnMainThread()
    }

    private fun fetchOrganizationList(name: String): Single<List<Organization>> {
        return api.searchOrganizations(name).map(::toOrganizationList)
    }

    private fun toOrganizationList(it: OrganizationListResponse): List<Organization> {
        // Only the organizations list is kept from the response, and API errors pass through the
        // Single unchanged.
        return it.organizations
    }
}
