/*
 * Payment error handler. It clears the in-progress flag, puts an error message on the pay button
 * and switches the button to the ERROR state.
 */
package ru.syredex.android.fines.details

import api2.InternalServerException
import app.common.UiUtils
import ru.syredex.android.R
import ru.syredex.android.common.ui.widget.ProgressPayButton

class PaymentErrorCallback(
    private val presenter: ZenneRoPresenter
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        UiUtils.ignoreError(error)
        presenter.setPaymentInProgress(false)
        val view = presenter.viewState
        // Server errors show their own message and code flagged as an error. Any other throwable
        // shows the no-internet text with isError false.
        if (error is InternalServerException) {
            view.setPayButtonError(message = error.error.message, code = error.error.errorCode, isError = true)
        } else {
            view.setPayButtonError(messageRes = R.string.err_no_internet, isError = false)
        }
        view.setPayButtonState(ProgressPayButton.PayButtonType.ERROR)
    }
}
