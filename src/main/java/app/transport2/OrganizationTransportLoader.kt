/*
 * Loads one organization by id and, when Params asks for it, the transports whose STS points at
 * that organization, and combines both into a Result. The organization lookup runs first, and
 * flatMap then picks either a filtered STS query or an empty transport list. Work is subscribed on
 * the io scheduler, and results are observed on the Android main thread.
 */
package app.transport2

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.profile.entities.Transport
import app.usecase.ParamResultProducer

class OrganizationTransportLoader(
    private val database: Database
) : ParamResultProducer<OrganizationTransportLoader.Params, OrganizationTransportLoader.Result>() {

    data class Params(val organizationId: Long, val isLoadTransport: Boolean)

    data class Result(val organization: Organization, val listTransport: List<Transport>)

    override fun produce(params: Params): Single<Result> = load(params)

    private fun load(params: Params): Single<Result> {
        return database.organizationDao().getById(params.organizationId).map { Organization(it) }.flatMap { organization ->
            if (params.isLoadTransport) {
                // A null list becomes empty, and any transport with a null sts is dropped because
                // the safe call yields null, which does not equal true.
                database.stsDao().observeAll().map { list ->
                    // Keeps only the transports whose STS belongs to the requested organization.
                    list.orEmpty()
                        .map { it.toTransport() }
                        .filter { transport ->
                            transport.sts?.let { sts ->
                                sts.organizationId == params.organizationId
                            } == true
                        }
                }.map { listTransport ->
                    Result(organization, listTransport)
                }
            } else {
                // Skips the STS query entirely, so the Result still carries the organization.
                Single.just(Result(organization, emptyList()))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
