/*
 * Handles the add-policy form. Series, number and expiration text are validated, with errors
 * pushed to the view through callbacks. When all three pass, the values are submitted through
 * AddGalmelorPolicyUseCase together with the stored plate and picked timestamp, and the screen
 * closes with a result on completion. readArguments must run before a submit because vehiclePlate
 * is lateinit. expirationTimestamp is set only by onExpirationDateSelected and stays 0 until then.
 * The other handlers forward UI events such as the calendar, series popup and help straight to the
 * view state.
 */
package ru.syredex.android.galmelor.policy.add

import android.content.res.Resources
import android.os.Bundle

import analytics.AnalyticsTracker

import app.common.DateUtils
import app.common.UiUtils
import app.policy3.PolicyView
import app.policy3.ifNotBlank
import app.policy3.isNotBlank
import app.policy3.isTenDigitNumber

import ru.syredex.android.R
import ru.syredex.android.common.mvp.BasePresenter

class AddGalmelorPolicyPresenter(
    private val resources: Resources,
    private val analyticsManager: AnalyticsTracker,
    private val addGalmelorPolicyUseCase: AddGalmelorPolicyUseCase
) : BasePresenter<PolicyView>() {

  companion object

  private lateinit var vehiclePlate: String

  private var expirationTimestamp: Long = 0L

  private fun submitPolicy(series: String, number: String, expirationDate: String) {
    // Sends the picked timestamp, not the expirationDate text, which is only checked for
    // blankness; a null result from removeWhitespace becomes an empty plate string.
    addGalmelorPolicyUseCase.subscribeObjectCompletableBuilder(
        AddGalmelorPolicyUseCase.AddGalmelorPolicyParams(
            vehiclePlate = UiUtils.removeWhitespace(vehiclePlate).orEmpty(),
            series = series,
            number = number,
            expirationDate = expirationTimestamp
        )
    ) {
      setOnError {
        // On error the screen stays open and the error goes only to ignoreError.
        UiUtils.ignoreError(it)
      }
      setOnComplete {
        viewState.closeWithResult()
      }
    }
  }

  private fun validateExpiration(expirationDate: String): Boolean {
    return expirationDate.ifNotBlank {
      val error = resources.getString(R.string.error_policy_expiration_date)
      viewState.showPolicyExpirationError(error)
    }
  }

  private fun validateNumber(number: String): Boolean {
    return number.isTenDigitNumber({
      val error = resources.getString(R.string.error_policy_number)
      viewState.showPolicyNumberError(error)
    }, {
      val error = resources.getString(R.string.error_policy_number_5113)
      viewState.showPolicyNumberError(error)
    })
  }

  private fun validateSeries(series: String): Boolean {
    return series.isNotBlank {
      val error = resources.getString(R.string.error_policy_series)
      viewState.showPolicySeriesError(error)
    }
  }

  fun readArguments(arguments: Bundle) {
    vehiclePlate = arguments.getString("argument_vehicle_plate", "")
  }

  fun onExpirationDateSelected(timestamp: Long) {
    expirationTimestamp = timestamp
    viewState.showEndDate(DateUtils.formatMillis(timestamp, "dd.MM.yyyy"))
  }

  fun closeScreen() {
    viewState.close()
  }

  fun onSubmitClicked(series: String, number: String, expirationDate: String) {
    // The non-short-circuit and runs every validator, so each field can report its own error even
    // after an earlier one fails.
    if (validateSeries(series) and validateNumber(number) and validateExpiration(expirationDate)) {
      submitPolicy(series, number, expirationDate)
    }
  }

  fun onHelpClicked() {
    viewState.openAboutScreen()
  }

  fun onNumberTextChanged(text: String) {
    // Any length of 10 or more, including longer pasted text, hides the keyboard.
    if (text.length >= 10) {
      viewState.hideKeyboard()
    }
  }

  fun onExpirationDateClicked() {
    viewState.showCalendar()
  }

  fun onSeriesClicked() {
    viewState.showSeriesPopup()
  }

  override fun onFirstViewAttach() {
    val seriesCurrent = resources.getString(R.string.series_current)
    viewState.showSeries(seriesCurrent)
  }
}
