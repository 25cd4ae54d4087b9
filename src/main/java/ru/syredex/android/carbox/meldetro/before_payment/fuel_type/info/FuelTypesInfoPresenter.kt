/*
 * Fills a screen listing a gas station's fuel types. onFirstViewAttach reads the arguments stored
 * by setScreenArgs, logs an event, and shows the brand, the address, then the sorted fuel rows
 * followed by OfferItem. Close and details clicks log a fixed id before calling exit or goBack.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info

import app.meldetro.view.FuelTypesInteractor
import app.common.createRuNumberFormat
import app.common.formatAmountSingleLineString
import app.format.AmountFormatter
import app.gasstation.mvp.GasStationView
import analytics.AnalyticsTracker
import ui.offers.FuelTypeComparator
import ui.offers.FuelTypeItem
import ui.offers.OfferItem
import ru.syredex.android.carbox.meldetro.entity.gasstation.FuelExtraInfo
import ru.syredex.android.common.mvp.BasePresenter

class FuelTypesInfoPresenter(private val stringProvider: AmountFormatter, private val analyticsManager: AnalyticsTracker) :
    BasePresenter<GasStationView>() {

    /**
     * setScreenArgs must set this before onFirstViewAttach runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var args: FuelTypesInfoScreenArgs

    /**
     * Groups the raw fuel list, turns each group into a row and sorts the rows with
     * FuelTypeComparator. The caller appends OfferItem after sorting, so OfferItem stays last.
     */
    private fun buildFuelTypeItems(args: FuelTypesInfoScreenArgs): List<FuelTypeItem> {
        return FuelTypesInteractor.groupFuels(args.fuelTypes)
            .map(::toFuelTypeItem)
            .sortedWith(FuelTypeComparator)
    }

    private fun toFuelTypeItem(fuelExtraInfo: FuelExtraInfo): FuelTypeItem {
        return FuelTypeItem(
            id = fuelExtraInfo.name,
            name = fuelExtraInfo.typeName,
            price = formatAmountSingleLineString(fuelExtraInfo.price, stringProvider, createRuNumberFormat(false, 2))
        )
    }

    private fun trackEvent(actionId: Int) {
        analyticsManager.trackScreen(actionId)
    }

    fun onCloseClick() {
        trackEvent(2131952079)
        viewState.exit()
    }

    fun onActionClick(action: String) {
        // Any other action string is ignored, and neither branch logs an event.
        when (action) {
            "action_offer_click" -> viewState.openOfferScreen()
            "action_promo_rules_click" -> viewState.openPromoRulesScreen()
        }
    }

    fun onDetailsClick() {
        trackEvent(2131952078)
        viewState.goBack()
    }

    fun setScreenArgs(args: FuelTypesInfoScreenArgs) {
        this.args = args
    }

    override fun onFirstViewAttach() {
        trackEvent(2131952080)

        viewState.showGasStationBrand(args.brand)
        viewState.showGasStationAddress(args.address)
        viewState.showItems(buildFuelTypeItems(args) + OfferItem)
    }
}
