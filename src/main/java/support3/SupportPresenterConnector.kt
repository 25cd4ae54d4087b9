package support3

import app.loaders.PaymentErrorCode

/** What a screen's presenter asks of the support presenter bound to it. */
interface SupportPresenterConnector {

    suspend fun fetchSupportUrl(): String

    fun onCreationPointClicked(creationPoint: PaymentErrorCode, content: String?)

    fun onVkClicked()

    fun onEmailClicked()
}
