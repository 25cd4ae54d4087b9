package app.onboarding

import app.update2.AppUpdateState
import app.updateflow.UpdateFlowLauncher
import moxy.MvpView

/** The main activity as its presenter drives it: which content it shows and the in-app update steps. */
interface MainView : MvpView, UpdateFlowLauncher {

    fun showMainFragment()

    fun showShowcaseFragment()

    override fun startUpdateFlow(updateData: AppUpdateState.UpdateData)

    /** The update was downloaded; the view offers to install it. */
    fun showSnackbar()

    fun showErrorDialog()

    fun closeApp()
}
