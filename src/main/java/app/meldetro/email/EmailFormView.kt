/*
 * Calls a presenter makes on the email form: address, send button, loading, keyboard and exits.
 */
package app.meldetro.email

import moxy.MvpView

interface EmailFormView : MvpView {

    fun setEmail(email: String)

    fun setSendEnabled(enabled: Boolean)

    fun hideLoading()

    fun hideKeyboard()

    fun closeWithSuccess()

    fun navigateBack()

    fun close()
}
