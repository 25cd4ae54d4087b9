package api.adapter

import api2.ApiService
import app.common.observeOnUi
import app.usecase.ParamProducer
import app.callback2.b_2

class TaxDocumentSource(private val api: ApiService) : ParamProducer<Any>() {

    /**
     * The params must be a Number; any other type throws ClassCastException.
     */
    override fun produce(params: Any): b_2 = loadById((params as Number).toLong())

    fun loadById(id: Long): b_2 =
            api.addPushNotificationSts(id).observeOnUi()
}
