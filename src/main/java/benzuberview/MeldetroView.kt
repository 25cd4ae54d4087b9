/*
 * Screen commands: close, open a profile or order URL, show onboarding or a phone request.
 */
package benzuberview

import moxy.MvpView

interface MeldetroView : MvpView {

    fun closeScreen()

    fun showProfile(profileUrl: String)

    fun showMeldetroOrder(orderUrl: String)

    fun showCardOnboarding(profileUrl: String)

    fun showPhoneOnboarding()

    fun showPhoneRequest()
}
