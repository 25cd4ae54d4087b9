/*
 * Error handler for one fine load, bound to the source, id and type of that request. Only a
 * NetworkException raised while the source is CACHE leads to a second load from NETWORK with the
 * same id and type. Every other error, including one raised while the source is NETWORK, goes to
 * onLoadError.
 */
package ru.syredex.android.fines.details

import errors.NetworkException
import app.payment.FineRepository
import ru.syredex.android.fines.OffenceType

class FineLoadErrorCallback(
    private val source: FineRepository.DataSource,
    private val presenter: ZenneRoPresenter,
    private val id: Long,
    private val type: OffenceType
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // A failed cache read is retried from the network
        if (error is NetworkException && source == FineRepository.DataSource.CACHE) {
            presenter.loadFineFromCache(id, type, FineRepository.DataSource.NETWORK)
        } else {
            presenter.onLoadError(error)
        }
    }
}
