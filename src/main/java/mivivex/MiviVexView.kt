/*
 * View commands: closing, an info dialog, the car number, a number dialog.
 */
package mivivex

import moxy.MvpView

interface MiviVexView : MvpView {
    fun close()
    fun showInfoDialog()
    fun showCarNumber(carNumber: String)
    fun showNumberDialog(number: String)
}
