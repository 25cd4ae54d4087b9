/*
 * Supplies the list of call-to-action items from the API as a ResultProducer result.
 */
package payment.success

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ResultProducer
import ru.syredex.android.common.network.response.CallToAction

class CallToActionRepository(
    private val api: ApiService
) : ResultProducer<List<CallToAction>>() {

    /**
     * The items list is unwrapped before the switch, so observers receive it on the main thread.
     */
    override fun produce() = api.getCallToAction()
        .map { it.items }
        .observeOnMainThread()
}
