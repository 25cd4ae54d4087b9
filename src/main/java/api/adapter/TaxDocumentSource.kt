/*
 * Runs a request for one id and observes its result on the UI thread: produce casts the generic
 * parameter to a number and passes it to loadById, which calls addPushNotificationSts.
 */
package api.adapter

import api2.ApiService
import app.common.observeOnUi
import app.usecase.ParamProducer
import io.reactivex.Completable
class TaxDocumentSource(private val api: ApiService) : ParamProducer<Any>() {

    /**
     * A parameter that is not a Number makes the cast throw a ClassCastException before any call
     * is made.
     */
    override fun produce(params: Any): Completable = loadById((params as Number).toLong())

    fun loadById(id: Long): Completable =
            api.addPushNotificationSts(id).observeOnUi()
}
