/*
 * Searches addresses for a query string through the API and emits only the option strings from
 * each response.
 */
package app.address

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import api2.ApiService
import app.usecase.ParamResultProducer
import ru.syredex.android.profile.transport.sts.address.entities.AddressResponse

class AddressLoader(
        private val api: ApiService
) : ParamResultProducer<String, List<String>>() {

    override fun produce(params: String) = load(params)

    /**
     * Subscribes on the IO scheduler so the network call leaves the caller's thread, and delivers
     * results on the Android main thread.
     */
    fun load(params: String) = api
            .searchAddresses(params)
            .map { response: AddressResponse -> response.options }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

}
