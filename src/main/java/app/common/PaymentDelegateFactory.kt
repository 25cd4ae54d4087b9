/*
 * Wraps any request body in a ProgressRequestBody that delegates to it.
 */
package app.common

import api2.ProgressRequestBody
import okhttp3.RequestBody

class PaymentDelegateFactory {

    fun create(delegate: RequestBody): RequestBody = ProgressRequestBody(delegate)
}
