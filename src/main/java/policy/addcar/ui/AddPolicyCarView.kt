/*
 * Declares the calls a presenter makes on the add-car form: by default each call is kept and
 * replayed to a view that attaches later, while opening screens and the info dialog are marked to
 * run once.
 */
package policy.addcar.ui

import android.os.Bundle
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface AddPolicyCarView : MvpView {

    fun setVehiclePlate(plate: String)

    fun resetForm()

    fun showForm()

    fun showProgress()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openActivityFromPayload(payload: Bundle)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showInfoDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openRegistration(vehiclePlate: String)
}
