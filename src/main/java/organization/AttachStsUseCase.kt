/*
 * Attaches an organization for the stored user profile as one Completable. It reads profiles from
 * the database on the IO dispatcher and takes the first profile's id. It sends the organization
 * fields to the API, upserts the returned organization locally, then optionally links a transport
 * to it through LanneRexUseCase2. Each step starts only after the previous one succeeds, any
 * failure ends the stream with that error, and the result is delivered on the main thread.
 */
package organization

import io.reactivex.schedulers.Schedulers
import api2.ApiService
import app.common.observeOnMainThread
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import app.profile.ProfileEntity
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Organization
import ru.syredex.android.common.network.response.OrganizationResponse
import app.profile.sts.LanneRexUseCase2
import app.usecase.ParamProducer

class AttachStsUseCase(
    private val api: ApiService,
    private val database: Database,
    private val attachStsToOrganizationUseCase: LanneRexUseCase2,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) : ParamProducer<AttachStsUseCase.Params>() {

    companion object

    data class Params(
        val type: Int,
        val name: String,
        val inn: String,
        val kpp: String,
        val address: String,
        val isManual: Boolean = false,
        val id: Long? = null,
        val transportId: Long? = null
    )

    override fun produce(params: Params): Completable {
        return attach(params)
    }

    fun attach(params: Params): Completable {
        // A network request is made only once a profile id is known, so the organization is always
        // created under the first stored profile.
        return loadUserId()
            .flatMap { fetchOrganization(it, params) }
            .flatMapCompletable {
                // The link uses the id from the server's response, not params.id, so it works for
                // new organizations that had no id before the call.
                saveSts(it)
                    .andThen(attachSts(params, it.id))
            }
            .observeOnMainThread()
    }

    private fun loadUserId(): Single<Long> {
        return rxSingle(coroutineDispatcherProvider.io()) {
            database.profileDao().loadAll()
        }.map(::extractFirstId)
    }

    private fun extractFirstId(data: List<ProfileEntity>): Long {
        // first() throws NoSuchElementException when no profile is stored, which fails the whole
        // attach before any network call.
        return data.first().id
    }

    private fun fetchOrganization(id: Long, params: Params): Single<Organization> {
        return api.addOrganization(id, toRequestMap(params))
            .map(::toOrganization)
    }

    private fun toOrganization(it: OrganizationResponse): Organization {
        return it.organization
    }

    private fun saveSts(organization: Organization): Completable {
        return rxCompletable(coroutineDispatcherProvider.io()) {
            database.organizationDao().upsert(organization.toEntity())
        }.subscribeOn(Schedulers.io())
    }

    private fun attachSts(params: Params, organizationId: Long): Completable {
        // With a null transportId no link is made and the chain completes right after the local
        // save.
        return params.transportId
            ?.let { stsId ->
                attachStsToOrganizationUseCase.buildSyncCompletable(
                    LanneRexUseCase2.Params(
                        stsId,
                        organizationId
                    )
                )
            } ?: Completable.complete()
    }

    private fun toRequestMap(params: Params): MutableMap<String, Any> {
        val data = mutableMapOf<String, Any>(
            "urType" to params.type,
            "name" to params.name,
            "inn" to params.inn,
            "kpp" to params.kpp,
            "address" to params.address,
            "isManual" to params.isManual
        )
        // The organizationId key is sent only when params.id is set, so with no id the request map
        // holds just the six base fields.
        params.id?.let { data["organizationId"] = it }
        return data
    }
}
