/*
 * Reads every stored organization through the organization DAO inside rxSingle and wraps each one
 * in an Organization, giving the list as a Single that needs no parameter.
 */
package app.transport2

import app.common.observeOnMainThread
import io.reactivex.Single
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.entities.Organization
import kotlinx.coroutines.rx2.rxSingle
import app.usecase.ResultProducer

class OrganizationListLoader(
    private val database: Database
) : ResultProducer<List<Organization>>() {
    override fun produce(): Single<List<Organization>> = rxSingle { database.organizationDao().loadAll() }.map {
        // An empty table gives an empty list, not an error.
        val converted = it.map { entity ->
            Organization(entity)
        }
        converted
    }.observeOnMainThread()
}
