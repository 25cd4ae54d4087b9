/*
 * Passes an entered vehicle plate and form-reset requests straight to the view state, adding no
 * logic of its own.
 */
package ru.syredex.android.policy.add.car

import ru.syredex.android.common.mvp.BasePresenter
import policy.addcar.ui.AddPolicyCarView

class AddPolicyFormCarPresenter : BasePresenter<AddPolicyCarView>() {

    private fun showVehiclePlate(plate: String) {
        viewState.setVehiclePlate(plate)
    }

    fun onVehiclePlateEntered(vehiclePlate: String) {
        showVehiclePlate(vehiclePlate)
    }

    fun resetForm() {
        viewState.resetForm()
    }

}
