package app.transport2

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.callback2.s_2
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.profile.entities.Transport
import u7.c
import app.usecase.ParamResultProducer

class OrganizationTransportLoader(
    private val database: Database
) : ParamResultProducer<OrganizationTransportLoader.Params, OrganizationTransportLoader.Result>() {

    data class Params(val organizationId: Long, val isLoadTransport: Boolean)

    /**
     * listTransport is empty when transports were not requested or none match the organization.
     */
    data class Result(val organization: Organization, val listTransport: List<Transport>)

    override fun produce(params: Params): s_2<Result> = load(params)

    private fun load(params: Params): s_2<Result> {
        /**
         * The same organizationId selects the organization and filters the transports.
         */
        return database.organizationDao().getOrganizationFlow(params.organizationId).o { Organization(it) }.i { organization ->
            if (params.isLoadTransport) {
                // A transport with no STS is dropped as well, because the null-safe comparison
                // must equal true.
                c { database.transportDao().clearAll() }.o { list ->
                    // Keeps only the transports whose STS belongs to the requested organization.
                    list
                        .map { it.toTransport() }
                        .filter { transport ->
                            transport.sts?.let { sts ->
                                sts.organizationId == params.organizationId
                            } == true
                        }
                }.o { listTransport ->
                    Result(organization, listTransport)
                }
            } else {
                // The organization is still returned, with an empty list rather than null.
                s_2.n(Result(organization, emptyList()))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
