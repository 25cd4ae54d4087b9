/*
 * Drives the column-selection screen: on first attach it shows the fuel name and the list of
 * column numbers, then tracks which column index is selected. On continue it checks the chosen
 * column before opening the info screen that matches the fueling type. A column already flagged
 * locked in args is looked up again in fresh station info; if it is still locked a message is
 * shown, otherwise it goes on to the status check, where true means busy and false leads to
 * navigation. args is lateinit, so setArgs must run before first attach or any handler.
 */
package ru.syredex.android.carbox.meldetro.before_payment.column

import android.os.Bundle
import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import app.meldetro.view.ApiRequestMapper
import app.format.AmountFormatter
import app.fuel.CalculationView
import app.fuel.ColumnItem
import app.common.ignoreError
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs
import ru.syredex.android.common.mvp.BasePresenter

class GasStationColumnPresenter(
    private val checkGasStationColumnStatusUseCase: ColumnStatusUseCase,
    private val getStationInfoUseCase: ApiRequestMapper,
    private val stringProvider: AmountFormatter,
    private val analyticsManager: AnalyticsTracker
) : BasePresenter<CalculationView>() {

    /**
     * Index into args.columns of the selected column; starts at 0 and is changed only by
     * onColumnSelected or a restored bundle, with no bounds check.
     */
    private var position = 0
    private lateinit var args: GasStationColumnScreenArgs

    private fun navigateToCalculation() {
        // An index outside args.columns throws here.
        val selectedColumn = args.columns[position]
        val screenArgs = CalculationScreenArgs(
            stationId = args.stationId,
            columnId = selectedColumn.id,
            columnName = selectedColumn.number.toString(),
            fuelId = args.fuelInfo.id,
            fuelName = args.fuelInfo.name,
            fuelPrice = args.fuelInfo.price,
            fuelingType = args.fuelingType,
            maxTotalPrice = args.maxTotalPrice
        )
        // Each of the three listed types opens its own screen; any other type does nothing,
        // leaving the user on this screen.
        when (args.fuelingType) {
            FuelingType.GAS -> viewState.openGasInfoScreen(screenArgs)
            FuelingType.ORDER_BEFORE -> viewState.openOrderBeforeInfoScreen(screenArgs)
            FuelingType.TAKE_NOZZLE_BEFORE -> viewState.openTakeNozzleBeforeInfoScreen(screenArgs)
            else -> {}
        }
    }

    private fun updateColumnList() {
        viewState.showColumnItems(args.columns.map { ColumnItem(it.number.toString()) })
    }

    private fun trackEvent(@StringRes action: Int) {
        analyticsManager.trackScreen(action)
    }

    private fun loadStationInfo(columnId: Long) {
        interact(getStationInfoUseCase, args.stationId) {
            onStart(false)

            onSuccess(false) {
                // first throws if the fresh info has no column with this id.
                val column = it.columns.first { column ->
                    column.id == columnId
                }

                // Still locked: show the locked message and stop. Unlocked now: go on to the
                // status check while the progress stays visible.
                if (column.isLocked) {
                    viewState.showColumnStatusTextOrHide(
                        stringProvider.getString(R.string.gas_station_column_locked_message)
                    )
                    viewState.showCheckColumnStatusProgress(false)
                } else {
                    reserveColumn(columnId)
                }
            }

            // On failure the error is ignored, and the status text and progress are reset so
            // continue can be pressed again.
            onError(false) {
                it.ignoreError()

                viewState.showColumnStatusTextOrHide(null)
                viewState.showCheckColumnStatusProgress(false)
            }
        }
    }

    private fun reserveColumn(columnId: Long) {
        interact(
            checkGasStationColumnStatusUseCase,
            ColumnStatusUseCase.Params(
                stationId = args.stationId,
                columnId = columnId
            )
        ) {
            onStart(false)

            // true marks the column busy, so the message stays and nothing opens; false clears the
            // status, hides progress and navigates.
            onSuccess(false) {
                if (it) {
                    viewState.showColumnStatusTextOrHide(
                        stringProvider.getString(R.string.gas_station_column_busy_message)
                    )
                    viewState.showCheckColumnStatusProgress(false)
                } else {
                    viewState.showColumnStatusTextOrHide(
                        null
                    )
                    viewState.showCheckColumnStatusProgress(false)
                    navigateToCalculation()
                }
            }

            onError(false) {
                it.ignoreError()

                viewState.showColumnStatusTextOrHide(null)
                viewState.showCheckColumnStatusProgress(false)
            }
        }
    }

    private fun restoreState(bundle: Bundle) {
        // getInt gives 0 for a missing key, so the first column is selected then.
        position = bundle.getInt(SAVED_POSITION)
        viewState.snapToPosition(position)
    }

    fun setArgs(args: GasStationColumnScreenArgs) {
        this.args = args
    }

    fun onSkipClicked() {
        trackEvent(R.string.analytics_column_selection_skip_click)
        viewState.tryToClose()
    }

    fun onCloseClicked() {
        trackEvent(R.string.analytics_column_selection_close_click)
        viewState.goBack()
    }

    /**
     * Any item that is not a ColumnItem leaves position unchanged.
     */
    fun onViewRestored(item: Any, bundle: Bundle) {
        if (item !is ColumnItem) {
            return
        }
        restoreState(bundle)
    }

    fun onColumnSelected(position: Int) {
        this.position = position
        // Clears disposables before resetting the status, so requests started for the previous
        // column are dropped.
        disposables.clear()
        viewState.showColumnStatusTextOrHide(null)
        viewState.showCheckColumnStatusProgress(false)
    }

    fun onContinueClicked() {
        // Progress is shown here; every success and error branch of both checks hides it again.
        viewState.showCheckColumnStatusProgress(true)
        val column = args.columns[position]
        // A locked column is re-checked against fresh station info before its status is checked
        if (column.isLocked) {
            loadStationInfo(column.id)
        } else {
            reserveColumn(column.id)
        }
    }

    fun updateSelectedColumn() {
        viewState.scrollToPosition(position)
    }

    /**
     * Runs once per view: tracks the screen, shows the subtitle with progress hidden, then fills
     * the column list from args.
     */
    override fun onFirstViewAttach() {
        trackEvent(R.string.analytics_column_selection)

        viewState.apply {
            showSubtitle(args.fuelInfo.name)
            showCheckColumnStatusProgress(false)
        }
        updateColumnList()
    }

    companion object {
        private const val SAVED_POSITION = "position"
    }
}
