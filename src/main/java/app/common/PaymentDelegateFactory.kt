package app.common

import api2.ProgressRequestBody
import http.RequestDelegate

class PaymentDelegateFactory {

    /**
     * Every call wraps the delegate in a new ProgressRequestBody.
     */
    fun create(delegate: RequestDelegate) = ProgressRequestBody(delegate)
}
