/*
 * Calls a presenter makes on the phone request screen.
 */
package phonerequest

import moxy.MvpView

interface PhoneRequestView : MvpView {

    fun setContinueEnabled(enabled: Boolean)

    fun openConfirmation(phone: String, timer: String)

    fun closeScreen()

    fun openOffer()
}
