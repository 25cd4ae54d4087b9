/*
 * Drives the fuel type choice for a station. It loads station info through the interactor and
 * shows the brand, address and formatted fuel prices. It tracks the selected fuel item and, on
 * checkout, uses the user's distance to the station to choose between opening the column screen
 * and showing the far-from-station dialog. setArgs must run before any method that reads args. The
 * last known location is kept from a subscription started by requestLocation, and selectedPosition
 * indexes stationInfo.fuelTypes when the column screen is opened.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import feed.adapter.TwoTextItem
import analytics.AnalyticsTracker
import android.os.Bundle
import ui.text.toErrorBundle
import app.common.createRuNumberFormat
import app.common.formatAmountString
import app.common.ignoreError
import app.common.observeOnMainThread
import app.format.AmountFormatter
import app.fuel.FuelType
import app.gasstation.view.GasStationView
import app.geo.DistanceCalculator
import app.location2.LocationDataWrapper
import geo.GeoLocationProvider
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.after_payment.info.FuelingType
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.mvp.BasePresenterWithViewLifeCycle
import app.meldetro.view.FuelTypesInteractor
import kotlin.math.roundToInt

class FuelTypePresenter(
    private val analyticsManager: AnalyticsTracker,
    private val stringProvider: AmountFormatter,
    private val getGasStationInfoUseCase: FuelTypesInteractor,
    private val geoLocationProvider: GeoLocationProvider,
    private val geoDistanceCalculator: DistanceCalculator
) : BasePresenterWithViewLifeCycle<GasStationView>() {

    /**
     * Kept apart from compositeDisposable so requestLocation can clear only the location
     * subscription.
     */
    private val disposables2 = io.reactivex.disposables.CompositeDisposable()

    /**
     * lateinit: reading it before setArgs throws UninitializedPropertyAccessException.
     */
    private lateinit var args: FuelTypesScreenArgs

    /**
     * Null until the first successful load; openInfoScreen and openColumnScreen do nothing while
     * it is null.
     */
    private var stationInfo: FuelTypesInteractor.GasStationInfoResult? = null

    /**
     * Null until the first location update arrives; calculateStationDistance then treats the user
     * as far away.
     */
    private var userLocation: LocationData? = null

    private var selectedPosition: Int = 0

    private fun showMessage(messageResId: Int, map: Map<String, Any> = emptyMap()) {
        // Only sends an analytics event; nothing is shown on screen.
        analyticsManager.emit(messageResId, map)
    }

    /**
     * Ignores its argument and restarts location updates; attachAction exposes it.
     */
    private val errorHandler: (ViewSubscriber) -> Unit = {
        requestLocation()
    }

    override val attachAction: ((ViewSubscriber) -> Unit)?
        get() = errorHandler

    override fun onFirstViewAttach() {
        showMessage(R.string.meldetro_message_colses_load)

        viewState.showGasStationName(args.brand)
        requestStationInfo(args)
        // Runs right after requestStationInfo returns, not from its success or error callback.
        viewState.hideLoading()
    }

    fun showArgsAndLoad() {
        viewState.showGasStationName(args.brand)
        requestStationInfo(args)
    }

    fun reloadStationInfo() {
        requestStationInfo(args)
    }

    private fun requestStationInfo(args: FuelTypesScreenArgs) {
        interact(getGasStationInfoUseCase, args) {
            onSuccess {
                stationInfo = it
                viewState.showGasStationName(args.brand)
                viewState.showGasStationDescription(it.address)
                // Prices are formatted with createRuNumberFormat(false, 2), so two decimal places.
                viewState.showFuelTypeItems(it.fuelTypes.map { fuelType ->
                    TwoTextItem(
                        fuelType.name,
                        fuelType.price.formatAmountString(
                            stringProvider,
                            createRuNumberFormat(false, 2)
                        )
                    )
                })
            }
            onError(false) {
                // The error is shown and then passed to ignoreError.
                viewState.showError(it.toErrorBundle())
                it.ignoreError()
            }
        }
    }

    fun showLoadError() {
        showMessage(R.string.meldetro_message_colses_load_error)
        viewState.exit()
    }

    fun retryStationInfo() {
        requestStationInfo(args)
    }

    fun openInfoScreen() {
        val it = stationInfo
        if (it != null) {
            val brand = args.brand
            // A null address is passed on as an empty string.
            val address = it.address ?: ""
            viewState.openFuelTypesInfoScreen(
                FuelTypesInfoScreenArgs(
                    it.fuelTypes,
                    brand,
                    address
                )
            )
        }
    }

    fun onItemStateRestored(item: Any, bundle: Bundle) {
        // Only TwoTextItem restores trigger a position restore; other items are ignored.
        if (item is TwoTextItem) {
            restoreSelectedPosition(bundle)
        }
    }

    private fun restoreSelectedPosition(bundle: Bundle) {
        // Bundle.getInt gives 0 if the key is missing, which selects the first item.
        val position = bundle.getInt("position")
        // Snapping only on change avoids redundant snaps when the same position is restored again.
        if (selectedPosition != position) {
            selectedPosition = position
            viewState.snapToPosition(selectedPosition)
        }
    }

    fun setSelectedPosition(position: Int) {
        // Stores the index only; no view call is made.
        this.selectedPosition = position
    }

    fun restoreScrollPosition() {
        viewState.scrollToPosition(selectedPosition)
    }

    fun calculateStationDistance() {
        // Without a known location the distance check is skipped and the dialog is shown straight
        // away.
        userLocation?.let {
            checkStationDistance(it, args.location)
        } ?: run {
            viewState.showFarFromStationDialog()
        }
    }

    fun onLocationRetry() {
        requestLocation()
    }

    private fun requestLocation() {
        // Drops the previous location subscription so only one stays active.
        disposables2.clear()

        viewSubscriber.subscribe(
            geoLocationProvider.getLocationUpdates(true),
            object : io.reactivex.subscribers.DisposableSubscriber<LocationDataWrapper>() {
                override fun onNext(locationData: LocationDataWrapper) {
                    // Only the latest location is kept.
                    userLocation = locationData.location
                }

                override fun onComplete() {

                }

                override fun onError(t: Throwable) {
                    // Errors are swallowed; userLocation keeps whatever value it had.
                    t.ignoreError()
                }
            }
        ).addTo(disposables2)
    }

    private fun checkStationDistance(first: LocationData, second: LocationData) {
        // Distance is computed in fromCallable and rounded; for example 60.4 m becomes 60 and
        // opens the column screen, while 60.6 m becomes 61 and shows the dialog.
        compositeDisposable += Single.fromCallable {
            val distanceMeters = geoDistanceCalculator.distance(first, second)
            distanceMeters.roundToInt()
        }.observeOnMainThread()
            .subscribe(
                {
                    // The user is considered to be at the station within 60 meters of it
                    if (it > 60) {
                        showDistanceMessage(it)
                        viewState.showFarFromStationDialog()
                    } else {
                        openColumnScreen()
                    }
                },
                {
                    // If the distance calculation fails, the column screen opens as if the user
                    // were nearby.
                    it.ignoreError()
                    openColumnScreen()
                }
            )
    }

    fun onColumnConfirmed() {
        viewState.closeFarFromStationDialog()
        openColumnScreen()
    }

    fun onColumnDeclined() {
        viewState.closeFarFromStationDialog()
    }

    private fun openColumnScreen() {
        stationInfo?.let {
            val selectedFuelType = it.fuelTypes[selectedPosition]
            showBrandMessage(selectedFuelType.id)

            // Keeps only columns whose fuels list contains the selected fuel id.
            val columns = it.columns
                .filterTo(ArrayList()) { extraInfo ->
                    extraInfo.fuels.contains(selectedFuelType.id)
                }

            viewState.openGasStationColumnScreen(
                GasStationColumnScreenArgs(
                    args.id,
                    columns,
                    selectedFuelType,
                    resolveFuelingType(selectedFuelType.id,
                        it.isTakeNozzleBeforeFueling),
                    it.maxTotalPrice
                )
            )
        }
    }

    private fun resolveFuelingType(fuelTypeId: String, isTakeNozzleBeforeFueling: Boolean) =
        when {
            FuelType.containsValue(fuelTypeId) -> FuelingType.GAS
            isTakeNozzleBeforeFueling -> FuelingType.TAKE_NOZZLE_BEFORE
            else -> FuelingType.ORDER_BEFORE
        }

    private fun showBrandMessage(fuelTypeId: String) {
        showMessage(R.string.meldetro_message_choose_fuel, mapOf(
            stringProvider.getString(R.string.meldetro_message_fuel_type) to fuelTypeId
        ))
    }

    private fun showDistanceMessage(distanceMeters: Int) {
        showMessage(R.string.meldetro_message_distance, mapOf(
            stringProvider.getString(R.string.meldetro_message_meters) to distanceMeters
        ))
    }

    fun setArgs(args: FuelTypesScreenArgs) {
        this.args = args
    }

    fun onRefresh() {
        // Refresh restarts location updates only; station info is not reloaded.
        onLocationRetry()
    }
}
