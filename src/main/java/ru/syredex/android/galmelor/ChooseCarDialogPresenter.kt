/*
 * Builds and handles a car-choosing dialog: loadCars maps plate strings from the arguments Bundle
 * to CarItem rows, appends one ActionItem, and sends the list to the view state. Selecting a
 * CarItem reports its plate; any other item tracks an analytics event and opens adding.
 */
package ru.syredex.android.galmelor

import analytics.AnalyticsTracker
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.StringRes
import galmelor.dialog.ChooseCarDialogView
import app.plates.ActionItem
import app.plates.CarItem
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class ChooseCarDialogPresenter(
    private val analyticsManager: AnalyticsTracker,
    private val resources: Resources
) : BasePresenter<ChooseCarDialogView>() {

    private fun buildItems(arguments: Bundle): List<Any> {
        val list = mutableListOf<Any>()

        // A missing key yields no CarItems, leaving only the action row; plates A1 and B2 give
        // CarItem A1, CarItem B2, ActionItem.
        val plates = arguments.getStringArrayList("argument_vehicle_plates").orEmpty()
        list.addAll(plates.map { CarItem(it) })

        val actionTitle = resources.getString(R.string.galmelor_add_car_or_policy_dialog_item_add)
        list.add(ActionItem(actionTitle))

        return list
    }

    private fun trackEvent(@StringRes eventId: Int) {
        analyticsManager.trackScreen(eventId)
    }

    fun onItemSelected(item: Any, bundle: Bundle) {
        if (item is CarItem) {
            viewState.onVehiclePlateChosen(item.plate)
        } else {
            trackEvent(R.string.analytics_galmelor_add_car)
            viewState.openAddingActivity()
        }
    }

    fun loadCars(arguments: Bundle) {
        viewState.showItems(buildItems(arguments))
    }
}
