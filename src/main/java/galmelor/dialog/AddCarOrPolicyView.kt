/*
 * Commands for this dialog: open the car chooser or the adding screen.
 */
package galmelor.dialog

import moxy.MvpView

interface AddCarOrPolicyView : MvpView {
    fun showCarChooser()
    fun openAddingActivity()
}
