/*
 * Texts a presenter sends to this screen: column, fuel name and price, title, subtitle.
 */
package fuelingprocess

import moxy.MvpView

interface FuelingProcessView : MvpView {

    fun showColumn(column: String)

    fun showFuel(fuelName: String, fuelPrice: String)

    fun showTitle(title: String)

    fun showSubtitle(subtitle: String)
}
