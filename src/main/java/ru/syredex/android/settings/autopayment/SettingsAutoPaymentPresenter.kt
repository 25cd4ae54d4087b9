/*
 * Lists the user's auto-payments. Attaching a view loads them through the use case and logs the
 * screen. Each loaded entity is mapped to a list item with a vehicle icon, and the entities are
 * kept so that a tapped row can be resolved back to its full object by id. An empty result shows a
 * message and closes the screen instead of showing a list.
 */
package ru.syredex.android.settings.autopayment

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsTracker
import autopayment.AutoPaymentItem
import autopayment.AutoPaymentListView
import app.fines3.PlateParser
import ru.syredex.android.R
import ru.syredex.android.autopayment.entity.AutoPayment
import ru.syredex.android.common.mvp.BasePresenter
import app.autopayment.AutoPaymentListUseCase

class SettingsAutoPaymentPresenter(
    private val context: Context,
    private val getAutoPaymentUseCase: AutoPaymentListUseCase,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<AutoPaymentListView>() {

    /**
     * Cached copy of the last successful load, used by itemClicked to look up entities by id.
     */
    private val autoPayments = mutableListOf<AutoPayment>()

    override fun attachView(view: AutoPaymentListView) {
        super.attachView(view)
        loadAutoPayments()
        trackScreenOpened()
    }

    fun itemClicked(
        item: Any,
        payload: Bundle
    ) {
        // A payload without an id reads as 0; when no cached entry matches, openDetails receives
        // null.
        val autoPaymentId = payload.getLong("extra_id", 0L)
        val autoPayment = autoPayments.firstOrNull { it.id == autoPaymentId }
        viewState.openDetails(autoPayment)
    }

    fun onActivityResult(requestKey: String, data: Bundle) {
        // Only the add-flow result triggers a reload; other request keys are ignored.
        if (requestKey == "REQUEST_KEY_AUTO_PAYMENT_ADDED") {
            loadAutoPayments()
        }
    }

    fun onAddClick() {
        viewState.showAddDialog()
    }

    private fun loadAutoPayments() {
        getAutoPaymentUseCase.subscribeSingleBuilder {
            setOnStart(true)
            setOnError(true)
            setOnSuccess(true) {
                // Cleared first so that a reload replaces the cache instead of appending
                // duplicates.
                autoPayments.clear()
                @Suppress("UNCHECKED_CAST")
                autoPayments.addAll(it as List<AutoPayment>)
                if (autoPayments.isNotEmpty()) {
                    viewState.showItems(autoPayments.map { config ->
                        val stsInfo = config.stsInfo
                        val vehicleTitle = stsInfo.getVehicleTitle()
                        val vehiclePlate = stsInfo.getVehiclePlate()
                        val plateType = PlateParser(vehiclePlate).plateType
                        // The plate type picks the icon: MOTO and TRAILER get their own drawables,
                        // and any other type falls back to the car icon.
                        val icon = when (plateType) {
                            PlateParser.PlateType.MOTO -> R.drawable.autopayment_ic_moto
                            PlateParser.PlateType.TRAILER -> R.drawable.autopayment_ic_trailer
                            else -> R.drawable.autopayment_ic_car
                        }
                        return@map AutoPaymentItem(config.id, vehicleTitle, stsInfo.displayName, icon)
                    })
                } else {
                    val message = context.getString(R.string.list_auto_payment_is_empty)
                    viewState.showMessageAndExit(message)
                }
            }
        }
    }

    private fun trackScreenOpened() {
        analyticsManager.trackScreen(R.string.analytics_scr_finesSettingsAutopayment)
    }
}
