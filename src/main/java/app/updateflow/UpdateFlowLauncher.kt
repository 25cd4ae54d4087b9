package app.updateflow

import app.update2.AppUpdateState

/** Starts the Play update flow for an update the update manager reported. */
interface UpdateFlowLauncher {

    fun startUpdateFlow(updateData: AppUpdateState.UpdateData)
}
