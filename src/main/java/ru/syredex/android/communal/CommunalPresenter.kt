/*
 * Checks that the street, building and flat fields are filled and reports the result to analytics.
 * It then tells the view either which fields are empty or to open the thanks screen. Submitting
 * opens the payment main screen and then releases the navigator.
 */
package ru.syredex.android.communal

import android.content.res.Resources
import analytics.AnalyticsTracker
import moxy.InjectViewState
import navigation.Navigator
import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter
import app.feature.thanks.ThanksView

@InjectViewState
class CommunalPresenter(
  private val resources: Resources,
  private val analyticsManager: AnalyticsTracker,
  private val navigator: Navigator,
) : BasePresenter<ThanksView>() {

  fun onSubmit() {
    navigator.payment().openMainScreen()
    navigator.release()
  }

  /**
   * A field counts as empty when it is blank, so a value of spaces fails the same way as an empty
   * one.
   */
  fun validateAddress(street: String, building: String, flat: String) {
    val isStreetEmpty = street.isBlank()
    val isBuildingEmpty = building.isBlank()
    val isFlatEmpty = flat.isBlank()
    // 2131952137 is the string resource id of the analytics event
    if (isStreetEmpty || isBuildingEmpty || isFlatEmpty) {
      // One empty field is enough to fail. For example, street "Main", building "" and flat "5"
      // send result false and call showErrors(false, true, false).
      analyticsManager.emit(2131952137, mapOf(resources.getString(R.string.argument_result) to false))
      viewState.showErrors(isStreetEmpty, isBuildingEmpty, isFlatEmpty)
    } else {
      analyticsManager.emit(2131952137, mapOf(resources.getString(R.string.argument_result) to true))
      viewState.openThanks()
    }
  }
}
