/*
 * Declares the calls a presenter makes on the popup; AddDlPopupViewState runs each of them once.
 */
package popup.adddl

import android.os.Bundle
import moxy.MvpView

interface AddDlPopupView : MvpView {

    fun showProgress()

    fun hideProgress()

    fun showError()

    fun showMessage(message: Bundle)

    fun close()
}
