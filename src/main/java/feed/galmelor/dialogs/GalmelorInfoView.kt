/*
 * Three dialogs a presenter can ask this screen to show.
 */
package feed.galmelor.dialogs

import moxy.MvpView

interface GalmelorInfoView : MvpView {
    fun showPolicyDialog()
    fun showCarDialog(carNumber: String)
    fun showNoticeDialog()
}
