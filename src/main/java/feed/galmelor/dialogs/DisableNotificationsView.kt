/*
 * Calls a presenter makes on this screen: the selected car and three dialogs.
 */
package feed.galmelor.dialogs

import moxy.MvpView

interface DisableNotificationsView : MvpView {
    fun showSelectedCar(selectedCar: String)
    fun showNoticeDialog()
    fun showSelectedCarDialog(selectedCar: String)
    fun showCarNumbersDialog(carNumbers: List<String>)
}
