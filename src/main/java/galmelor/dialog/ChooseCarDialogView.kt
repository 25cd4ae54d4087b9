/*
 * The car chooser dialog: a chosen plate, the list of items, and adding.
 */
package galmelor.dialog

import moxy.MvpView

interface ChooseCarDialogView : MvpView {
    fun onVehiclePlateChosen(vehiclePlate: String)
    fun showItems(items: List<Any>)
    fun openAddingActivity()
}
