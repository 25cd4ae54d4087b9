/*
 * What a presenter shows here: column, sum, fuel amount, success, or closing.
 */
package app.jalsalio

import moxy.MvpView

interface JalsaLioView : MvpView {

    fun showColumn(column: String)

    fun showSuccessState()

    fun showSum(sum: String)

    fun showFuelAmount(fuelName: String, amount: String)

    fun close()
}
