/*
 * Drives a map of gas stations: camera positions reported by the view go into a BehaviorSubject,
 * and once both visible corners are known and the camera has rested for 500 ms they are combined
 * with the current filters to load stations for that area. Stations, user location, location
 * status, tracking mode and the loading flag each live in their own subject. The view
 * subscriptions in the attach action combine these subjects into markers, an empty-state panel,
 * the user's position and a list sorted by distance or price. Selecting a station saves the
 * camera, stops the camera-driven loading and opens fuel types, and resuming restores that camera.
 * setArguments must be called before onFirstViewAttach, which reads the lateinit arguments.
 */
package ru.syredex.android.carbox.meldetro.map

import analytics.AnalyticsTracker
import android.os.Bundle
import app.geo.DistanceCalculator
import extensions.debounceMillis
import common.handleNotificationOpen
import app.common.ignoreError
import app.common.logMessage
import app.common.observeOnMainThread
import app.common.errorToBundle
import common.trackNotificationSource
import galridex.MeldetroMapCallbacks
import galridex.TrackingMode
import gasstation.FiltersManager
import gasstation.GasStationsNearbyUseCase
import geo.GeoLocationProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subscribers.DisposableSubscriber
import app.location2.LocationDataWrapper
import navigation.Navigator
import app.network.PreferencesSource
import app.format.AmountFormatter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.entities.location.LocationStatus
import ru.syredex.android.common.mvp.BasePresenterWithViewLifeCycle
import ru.syredex.android.common.notification.NotificationModel
import ru.syredex.android.common.notification.PushNotifier
import util.singleton.GasStation
import app.carbox.MapState
import app.meldetro.view.TimerUseCase
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Acts both as the presenter and as the MeldetroMapCallbacks target of the map view.
 * gasStationsDiskStorage holds the persisted camera position and the locked, list-visible, loading
 * and hint flags used by the locate-button logic.
 */
internal class MeldetroMapPresenter(
    private val stringProvider: AmountFormatter,
    private val analyticsManager: AnalyticsTracker,
    private val geoLocationProvider: GeoLocationProvider,
    private val filtersManager: FiltersManager,
    private val getGasStationsForMapUseCase: GasStationsNearbyUseCase,
    private val geoDistanceCalculator: DistanceCalculator,
    private val networkStateManager: PreferencesSource,
    private val gasStationsDiskStorage: MapState,
    private val timerUseCase: TimerUseCase,
    private val notificationModel: NotificationModel,
    private val pushNotificationHelper: PushNotifier,
    private val navigator: Navigator
) : BasePresenterWithViewLifeCycle<MapView>(),
    MeldetroMapCallbacks {

    /**
     * Seeded from the stored camera position unless it equals CarBoxCameraPosition.DEFAULT, in
     * which case the companion default at zoom 14 is used. Because it is created with a default it
     * always holds a value, and the !! reads elsewhere rely on that.
     */
    private val cameraPositionRelay by lazy {
        BehaviorSubject.createDefault(
            if (loadStoredCameraPosition() == CarBoxCameraPosition.DEFAULT) {
                defaultCameraPosition
            } else {
                loadStoredCameraPosition()
            }
        )
    }
    /**
     * Starts from a fixed default so the combineLatest streams in the attach action can emit
     * before any real location update arrives.
     */
    private val userLocationRelay = BehaviorSubject.createDefault(defaultUserLocation)
    /**
     * Stays UNKNOWN until the provider reports, and with UNKNOWN updateLocationState only hides
     * loading.
     */
    private val locationStatusRelay = BehaviorSubject.createDefault(LocationStatus.UNKNOWN)
    /**
     * Has no initial value, so the station list combineLatest waits for the first load. A failed
     * first load seeds it with an empty list so the retry panel can still render.
     */
    private val gasStationsRelay = BehaviorSubject.create<List<GasStation>>()
    /**
     * True from the start of a station request until it succeeds or fails; also forced to false
     * when the camera zooms out.
     */
    private val loadingRelay = BehaviorSubject.createDefault(false)
    /**
     * TRACKING makes each location update re-centre the camera. User drags, camera moves and
     * station taps switch it to DRAG_BY_USER.
     */
    private val mapModeRelay = BehaviorSubject.createDefault(TrackingMode.TRACKING)
    /**
     * Holds only the two geolocation subscriptions and is cleared on each subscribeToLocation, so
     * repeated calls replace them instead of adding more.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * locationDisposable holds the camera-to-stations loading pipeline, not geolocation. All three
     * start already disposed, so dispose() is harmless and isDisposed reads as "not running"
     * before the first subscription.
     */
    private var locationDisposable: Disposable = Disposables.disposed()
    private var gasStationsDisposable: Disposable = Disposables.disposed()
    private var timerDisposable: Disposable = Disposables.disposed()

    /**
     * Set when a load fails and read by the list subscriber to pick the retry panel. It is cleared
     * when a load starts, in onStop, and when the camera returns from zoomed out.
     */
    private var hasLoadError = false
    /**
     * Makes the startup updateLocationState in attachView run once per presenter; also one of the
     * conditions for showing locate progress.
     */
    private var initialStateShown = false
    /**
     * Mirrors the last settings flag; the location button is shown while it is false.
     */
    private var isInteractive = true
    private var activeFilterProvider: (() -> Boolean)? = null

    /**
     * The camera position from before a station was selected. It is null when no selection is
     * pending.
     */
    private var savedCameraPosition: CarBoxCameraPosition? = null
    private lateinit var arguments: MeldetroArgs

    // тап по заправке
    override fun onGasStationSelected(gasStation: GasStation) {
        // Switching off tracking first stops location updates from pulling the camera away from
        // the chosen station.
        mapModeRelay.onNext(TrackingMode.DRAG_BY_USER)
        selectGasStation(gasStation)
    }

    override fun onMapMoved() {
        updateLocateButton()
    }

    override fun onStop() {
        // Clearing the error keeps a stale failure from showing the retry panel on the next
        // display.
        hasLoadError = false
        // обнуляем заправки
        resetStationsView()

        // Disposing the loading pipeline makes the following subscribeToMapCameraEvents build a
        // fresh one, because its guard only passes when the disposable is disposed.
        disposeLocationSubscription()
        subscribeToMapCameraEvents()
    }

    override fun onResumed() {
        // A no-op if the pipeline is already running. Restoring the saved position pushes it into
        // the relay, so that area is loaded again after the debounce.
        subscribeToMapCameraEvents()

        if (hasSavedCameraPosition()) {
            restoreSavedCameraPosition()
        }
    }

    override fun onFirstViewAttach() {
        // Reads arguments, so setArguments must have been called already.
        handleNotificationOpen(arguments.additionalData, notificationModel, pushNotificationHelper)
        trackNotificationSource(arguments.additionalData, analyticsManager)

        trackScreenEvent(2131952092)
        subscribeToMapCameraEvents()
        observeLoadingRelay()

        subscribeToCameraState()

        // Markers are hidden right away unless storage reports the camera as locked.
        if (gasStationsDiskStorage.isCameraLocked().not()) {
            viewState.hideMarkers()
        }
    }

    /**
     * Stops camera-driven loading only; geolocation subscriptions in viewDisposables are
     * untouched.
     */
    private fun disposeLocationSubscription() {
        locationDisposable.dispose()
    }

    private fun subscribeToLocation() {
        // убираем подписки на действия
        viewDisposables.clear()

        with(viewSubscriber) {
            // подписываемся на обновление геолокации
            subscribe(
                geoLocationProvider.getLocationUpdates(true),
                    object : DisposableSubscriber<LocationDataWrapper>() {
                        override fun onNext(location: LocationDataWrapper) {
                            logMessage(3, "locationData: $location")
                            userLocationRelay.onNext(location)
                        }

                        override fun onError(t: Throwable) {
                            // An error ends that stream, and the relay keeps its last value.
                            ignoreError(t)
                        }

                        override fun onComplete() {
                            // unused
                        }
                    }
                )
                    .addTo(viewDisposables)

            // следим за статусом
            subscribe(
                geoLocationProvider.observeStatus(),
                    object : DisposableSubscriber<LocationStatus>() {
                        override fun onNext(status: LocationStatus) {
                            logMessage(3, "locationStatus: $status")
                            locationStatusRelay.onNext(status)
                        }

                        override fun onError(t: Throwable) {
                            ignoreError(t)
                        }

                        override fun onComplete() {
                            // unused
                        }
                    }
                )
                    .addTo(viewDisposables)
        }
    }

    /**
     * Location updates are started whatever the result. When granted, the provider is asked again:
     * if it confirms, the camera centres after the delay; otherwise the rationale is shown.
     */
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            trackScreenEvent(2131952090)

            if (geoLocationProvider.isPermissionGranted()) {
                onLocateRequested()
            } else {
                viewState.showRationale()
            }
        }
        subscribeToLocation()
    }

    override fun onLocateHintClosed() {
        gasStationsDiskStorage.setLocateHintClosed(true)
        viewState.setProgressVisible(false)
    }

    override fun onLocateRequested() {
        // Centring goes through the 300 ms timer instead of moving at once.
        scheduleDelayedCenter()
    }

    override fun onTrackingButtonClicked() {
        // Back in TRACKING, later location updates re-centre the camera, and updateLocationState
        // zooms to the user immediately when possible.
        mapModeRelay.onNext(TrackingMode.TRACKING)
        updateLocationState()
    }

    override fun onFuelDiscountClicked() {
        navigator.payment().openPaymentLink("fuel_discount")
    }

    override fun onCancel() {
        viewState.onMapReady()
    }

    override fun onLocationError() {
        trackScreenEvent(2131952087)
        viewState.onMapReady()
    }

    // трекинг событий
    private fun trackScreenEvent(event: Int) {
        analyticsManager.emit(event)
    }

    /**
     * Steps one zoom level from the relay's current zoom.
     */
    override fun onZoomInClicked() {
        zoomCameraBy(+1f)
    }

    override fun onZoomOutClicked() {
        zoomCameraBy(-1f)
    }

    /**
     * Moves to the given location two levels closer, for example zoom 12 becomes 14, and switches
     * off tracking so the camera is not pulled back.
     */
    override fun onCameraMoved(location: LocationData) {
        mapModeRelay.onNext(TrackingMode.DRAG_BY_USER)
        val current = cameraPositionRelay.value!!

        viewState.moveCamera(current.copy(locationData = location, zoom = current.zoom + 2))
    }

    override fun onItemAction(
        item: Any,
        args: Bundle
    ) {
        // Only GasStation items react; any other item is ignored.
        when (item) {
            is GasStation -> selectGasStation(item)
            else -> Unit
        }
    }

    // подписка на события карты
    // движение камеры -> загрузка заправок по краям
    private fun subscribeToMapCameraEvents() {
        // Guard against duplicate loaders, since onFirstViewAttach, onResumed and onStop all call
        // this.
        if (locationDisposable.isDisposed.not()) return

        // Only positions with both corners pass, unchanged ones are dropped, and the 500 ms
        // debounce waits for the camera to rest before mapping to a bottom-right and top-left
        // pair. A filter change re-requests the same area at once. While zoomed out (below 7),
        // nothing is loaded; this check reads the relay's current value, not the emitted one.
        locationDisposable =
            Observable.combineLatest(
                cameraPositionRelay
                    .share()
                    .filter { it.bottomRightPoint != null && it.topLeftPoint != null }
                    .distinctUntilChanged()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .map { it.bottomRightPoint!! to it.topLeftPoint!! },
                filtersManager.observeFilters()
            ) { cornerLocations, filter ->
                GasStationsNearbyUseCase.Params(cornerLocations, filter)
            }
                .filter { isCameraZoomedOut().not() }
                .observeOnMainThread()
                .subscribe(
                    ::loadGasStations,
                    { ignoreError(it) }
                )
                .manageDisposable()
    }

    // загрузка заправок
    private fun loadGasStations(params: GasStationsNearbyUseCase.Params) {
        // Only the latest area's request stays subscribed, so a slow earlier response cannot
        // overwrite newer stations.
        gasStationsDisposable.dispose()
        gasStationsDisposable = getGasStationsForMapUseCase.produce(params)
            .subscribeWith(
                object : DisposableSingleObserver<List<GasStation>>() {
                    // onStart runs on subscription, so loading is true before any result arrives.
                    override fun onStart() {
                        hasLoadError = false
                        loadingRelay.onNext(true)
                    }

                    override fun onSuccess(gasStations: List<GasStation>) {
                        // Loading goes false before the stations are pushed, so when the list
                        // combineLatest sees the new stations its loadingRelay.value check already
                        // passes.
                        loadingRelay.onNext(false)
                        gasStationsRelay.onNext(gasStations)
                    }

                    override fun onError(e: Throwable) {
                        // The error flag is set before loading goes false, so the list subscriber,
                        // which re-emits on the loading change, takes the retry branch.
                        hasLoadError = true
                        viewState.restoreMapState(errorToBundle(e))
                        loadingRelay.onNext(false)
                        // An existing list is kept; an empty one is seeded only when none has ever
                        // loaded.
                        if (gasStationsRelay.value == null) gasStationsRelay.onNext(emptyList())
                        e.printStackTrace()
                    }
                }
            ).also { it.manageDisposable() }
    }

    // при начале загрузки заправок сбрасываем отображение заправок
    private fun observeLoadingRelay() {
        // After the debounced loading flag turns true, markers are reset to placeholders and the
        // empty view is hidden.
        loadingRelay.debounceMillis()
            .filter { it }
            .observeOnMainThread()
            .subscribe {
                resetStationsView()
            }
            .manageDisposable()
    }

    private fun zoomCameraBy(value: Float) {
        val position = cameraPositionRelay.value

        // No-op when the relay has no value.
        if (position != null) {
            viewState.moveCamera(position.copy(zoom = position.zoom + value))
        }
    }

    // состояние камеры - масштаб
    private fun subscribeToCameraState() {
        // Captured by the subscriber below. It starts true, so the first zoomed-in state resets
        // the view. Going out (true) empties stations and sets it true again, and coming back in
        // (false) resets once more, then it drops to false. distinctUntilChanged means only
        // transitions reach the subscriber.
        var pendingCameraResetOnLoadFinished = true

        cameraPositionRelay
            .share()
            .filter { it.bottomRightPoint != null && it.topLeftPoint != null }
            .map { isCameraZoomedOut() }
            .distinctUntilChanged()
            .observeOnMainThread()
            .subscribe { isMapZoomedOut ->
                if (isMapZoomedOut) {
                    // Zooming out stops loading and pushes an empty list, so the list subscriber
                    // shows the zoom panel with no markers.
                    loadingRelay.onNext(false)
                    gasStationsRelay.onNext(emptyList())
                } else if (pendingCameraResetOnLoadFinished) {
                    hasLoadError = false
                    resetStationsView()
                }

                pendingCameraResetOnLoadFinished = isCameraZoomedOut()
            }
            .manageDisposable()
    }

    // сохраненная позиция камеры
    private fun loadStoredCameraPosition() =
        gasStationsDiskStorage.getCameraPosition()

    private fun scheduleDelayedCenter() {
        // Restarting the timer on each call means rapid requests centre only once, 300 ms after
        // the last one.
        timerDisposable.dispose()
        timerDisposable = timerUseCase
            .produce(TimerUseCase.Params(LOCATE_ZOOM_DELAY_MS, TimeUnit.MILLISECONDS))
            .subscribeWith(
                object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        // Starts location updates, then zooms to the latest known user location at
                        // level 14.
                        subscribeToLocation()
                        zoomToUserLocation()
                    }

                    override fun onError(e: Throwable) {
                        ignoreError(e)
                    }
                }
            ).also { it.manageDisposable() }
    }

    // управление отображением кнопки локации
    private fun updateLocateButton() {
        // The value passed to setProgressVisible is true only when storage is not loading, the
        // camera is locked, the list is visible and the initial state has been shown.
        val hasLocationPermissions = gasStationsDiskStorage.isLoading().not() &&
            gasStationsDiskStorage.isCameraLocked() &&
            gasStationsDiskStorage.isListVisible() &&
            initialStateShown

        viewState.setProgressVisible(hasLocationPermissions)
    }

    private fun updateLocationState() {
        // ENABLED_FINE with permission zooms to the user and returns. ENABLED_FINE without
        // permission and ENABLED_AND_GPS_OFF both show the rationale. Any other status, including
        // UNKNOWN, only hides loading.
        when (locationStatusRelay.value) {
            LocationStatus.ENABLED_FINE -> {
                if (geoLocationProvider.isPermissionGranted()) {
                    zoomToUserLocation()
                    return
                }
            }
            LocationStatus.ENABLED_AND_GPS_OFF -> Unit

            else -> {
                viewState.hideLoading()
                return
            }
        }

        viewState.showRationale()
    }

    private fun isCameraZoomedOut(): Boolean {
        // Returns false when the relay is empty; for example, zoom 6.5 counts as zoomed out, but
        // 7.0 does not.
        val cameraPosition = cameraPositionRelay.value ?: return false
        return cameraPosition.zoom < CAMERA_MIN_ZOOM_LEVEL
    }

    private fun hasSavedCameraPosition(): Boolean {
        return savedCameraPosition != null
    }

    // камера -> центр телефона
    private fun centerOnUserLocation() {
        // Keeps the current zoom and only moves the centre; called on location updates while
        // tracking.
        val userLocation = userLocationRelay.value

        if (userLocation != null) {
            viewState.moveCamera(cameraPositionRelay.value!!.copy(locationData = userLocation.location))
        }
    }

    // камера -> центр телефона и зум = 14
    private fun zoomToUserLocation() {
        val userLocation = userLocationRelay.value

        if (userLocation != null) {
            viewState.moveCamera(
                cameraPositionRelay.value!!.copy(locationData = userLocation.location, zoom = LOCATE_ZOOM_LEVEL)
            )
        }
    }

    // открываем список топливных заправок по выбранной заправки
    private fun selectGasStation(gasStation: GasStation) {
        // The analytics parameter key comes from a string resource, and its value is the station
        // name.
        analyticsManager.emit(
            2131952088,
            mapOf(stringProvider.getString(R.string.carbox_fuel_map_analytic_pumps_touched_station) to gasStation.name)
        )
        viewState.hideEmptyView()
        // Stops area loading so the camera jump to the station does not trigger a reload.
        disposeLocationSubscription()

        // сохраняем текущую позицию камеры
        savedCameraPosition = savedCameraPosition ?: cameraPositionRelay.value!!

        // Zooms to level 17 on the station with focus on the top of the screen.
        viewState.moveCamera(
            CarBoxCameraPosition(
                locationData = gasStation.location,
                zoom = DRAG_ZOOM_LEVEL,
                isFocusOnTopScreen = true
            )
        )
        viewState.openFuelTypes(
            FuelTypesScreenArgs(
                id = gasStation.id,
                brand = gasStation.brand,
                location = gasStation.location
            )
        )
    }

    // возврат к сохраненной позиции камеры
    private fun restoreSavedCameraPosition() {
        savedCameraPosition?.let {
            // Pushed into the relay first so the camera move and later loads use the restored
            // position; clearing it afterwards lets the next selection save a fresh one.
            cameraPositionRelay.onNext(it)

            viewState.moveCamera(cameraPositionRelay.value!!)
            savedCameraPosition = null
        }
    }

    // сохранение текущего положения камеры
    private fun saveCameraPosition() {
        // While a selection is pending, the pre-selection camera is persisted instead of the
        // station close-up, and the lazy relay seed picks it up next time.
        val currentPosition = savedCameraPosition ?: cameraPositionRelay.value!!
        persistCameraPosition(currentPosition)
    }

    private fun persistCameraPosition(position: CarBoxCameraPosition) {
        gasStationsDiskStorage.setCameraPosition(position)
    }

    // обновляем скелетон с заправками
    private fun resetStationsView() {
        // Replaces markers with defaultPlaceholders and clears the empty panel with null.
        viewState.showMarkers(defaultPlaceholders)
        viewState.showEmptyView(null)
    }

    /**
     * Runs through attachAction. Its subscriptions go into compositeDisposable, while the location
     * ones go into viewDisposables through subscribeToLocation.
     */
    private val subscriptionAction: ViewSubscriber.() -> Unit = {
        // устанавливаем стартовое местоположение
        viewState.moveCamera(cameraPositionRelay.value!!, false)
        subscribeToLocation()

        // отображение местоположения пользователя
        Observable.combineLatest(
            locationStatusRelay,
            userLocationRelay,
            mapModeRelay
        ) { status, location, mode -> Triple(status, location, mode) }
            .distinctUntilChanged()
            .observeOnMainThread()
            .subscribe { (status, location, mapMode) ->
                if (status == LocationStatus.ENABLED_FINE) {
                    // With fine location, an actual fix shows the position icon and any other fix
                    // hides the bottom sheet. In TRACKING mode each new triple also re-centres the
                    // camera.
                    if (location.isActual) {
                        viewState.showLocation(
                            R.drawable.ic_position,
                            location.location
                        )
                    } else {
                        viewState.hideBottomSheet()
                    }
                    if (mapMode == TrackingMode.TRACKING) {
                        centerOnUserLocation()
                    }
                } else {
                    // Without fine location the bottom sheet is hidden whatever the mode.
                    viewState.hideBottomSheet()
                }
            }
            .addTo(compositeDisposable)

        // показываем заправки
        gasStationsRelay.observeOnMainThread().subscribe {
            // Stations reach the view unchanged here, separately from the sorted marker path
            // below.
            viewState.showStations(it)
        }.addTo(compositeDisposable)

        // цена + расстояние от меня до заправки
        Observable.combineLatest(
            gasStationsRelay,
            userLocationRelay,
            locationStatusRelay,
            filtersManager.observeFilters()
                .delay(STATION_BUILD_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .map { it.isEmpty },
            loadingRelay
        ) { gasStations, userLocation, locationStatus, isFilterEmpty, _ ->
            Triple(gasStations, userLocation to locationStatus, isFilterEmpty)
        }
            .filter { loadingRelay.value != true }
            .map { (allStations, userDataWrapper, isFilterEmpty) ->
                val (userLocation, locationStatus) = userDataWrapper
                // The filters input is delayed 50 ms and reduced to whether the filter set is
                // empty. Emissions are dropped while loadingRelay currently holds true. With fine
                // location each distance is recalculated and rounded: a result of 1234.6 becomes
                // 1235, and the station object is kept only if its distance already equals that.
                // Sorting is nearest first, or by price ascending otherwise.
                val stations = if (locationStatus == LocationStatus.ENABLED_FINE) {
                    val updatedStations = allStations.map {
                        val estimatedDistance = geoDistanceCalculator
                            .distance(userLocation.location, it.location).roundToInt()

                        if (estimatedDistance == it.distance) {
                            it
                        } else {
                            it.copy(distance = estimatedDistance)
                        }
                    }
                    updatedStations.sortedBy { it.distance }
                } else {
                    allStations.sortedBy { it.price }
                }

                stations to isFilterEmpty
            }
            .observeOnMainThread()
            .subscribe { (filteredStations, isEmpty) ->
                when {
                    // Checked in order: the zoom panel first, then the normal result, and the
                    // retry panel only when the last load failed.
                    isCameraZoomedOut() -> {
                        viewState.showEmptyView(EmptyView(
                                R.string.map_zoom_empty_title,
                                R.string.map_zoom_empty_message,
                                null
                            )
                        )

                        viewState.showMarkers(emptyList())
                    }
                    hasLoadError.not() -> {
                        // The filter provider is consulted only when the filter set is empty, and
                        // the FILTER button appears only if calling it returns true.
                        val emptyFilterIcon = if (isEmpty) {
                            getActiveFilterProvider()
                        } else {
                            null
                        }
                        val emptyViewData = when {
                            // isEmpty refers to the filter set, not the stations, so an empty
                            // filter set shows the filter panel and no markers even when stations
                            // loaded.
                            isEmpty -> EmptyView(
                                R.string.filter_empty_title,
                                R.string.filter_empty_message,
                                emptyFilterIcon?.takeIf { it() }?.let {
                                    EmptyView.ButtonType.FILTER
                                }
                            )
                            // With filters set but no stations in the area, the not-found panel is
                            // shown alongside empty markers.
                            filteredStations.isEmpty() -> EmptyView(
                                R.string.carbox_fuel_map_stations_not_found,
                                R.string.carbox_fuel_map_stations_change_place_and_zoom,
                                null
                            )
                            else -> null
                        }

                        viewState.showEmptyView(emptyViewData)

                        if (isEmpty) {
                            viewState.showMarkers(emptyList())
                        } else {
                            viewState.showMarkers(filteredStations)
                        }
                    }
                    else -> {
                        // Failed load: retry panel with an UPDATE button and no markers.
                        viewState.showEmptyView(EmptyView(
                                R.string.common_retry_title_failed_load_short,
                                2131951747,
                                EmptyView.ButtonType.UPDATE
                            )
                        )

                        viewState.showMarkers(emptyList())
                    }
                }
            }
            .addTo(compositeDisposable)

        networkStateManager.getSettings()
            .distinctUntilChanged()
            .observeOnMainThread()
            .subscribe { isGpsEnabled ->
                if (isGpsEnabled && isInteractive.not()) {
                    // isInteractive starts true, so only a false-to-true change recalculates
                    // locate progress. A false value always hides progress, and the location
                    // button is shown exactly while the flag is false.
                    updateLocateButton()
                } else if (!isGpsEnabled) {
                    viewState.setProgressVisible(false)
                }
                isInteractive = isGpsEnabled
                viewState.setLocationButtonVisible(!isInteractive)
            }.addTo(compositeDisposable)
    }

    // параметры и аргументы для вызова экрана карты
    fun setArguments(arguments: MeldetroArgs) {
        // Must be called before the first view attach.
        this.arguments = arguments
    }

    override val attachAction: ViewSubscriber.() -> Unit
        get() = subscriptionAction

    override fun attachView(view: MapView) {
        super.attachView(view)

        // Runs the startup location check once, and only when storage reports the camera locked
        // and the list visible.
        if (gasStationsDiskStorage.isCameraLocked() && gasStationsDiskStorage.isListVisible() && initialStateShown.not()) {
            updateLocationState()
            initialStateShown = true
        }
    }

    override fun detachView(view: MapView) {
        super.detachView(view)
        // Saving after detach makes the next presenter's lazy relay start from this camera.
        saveCameraPosition()
    }

    override fun onCameraPositionChanged(
        position: CarBoxCameraPosition,
        moveFromUser: Boolean
    ) {
        // Only user moves switch off tracking, so programmatic centring keeps TRACKING.
        if (moveFromUser) {
            mapModeRelay.onNext(TrackingMode.DRAG_BY_USER)
        }
        // Every position, user-driven or not, feeds both the loading pipeline and the zoom-state
        // subscriber.
        cameraPositionRelay.onNext(position)
    }

    override fun setActiveFilterProvider(filterProvider: (() -> Boolean)?) {
        this.activeFilterProvider = filterProvider
    }

    fun getActiveFilterProvider(): (() -> Boolean)? = activeFilterProvider

    companion object {
        /**
         * Zoom levels are float camera zooms; CAMERA_MIN_ZOOM_LEVEL is compared against them in
         * isCameraZoomedOut.
         */
        private const val LOCATE_ZOOM_DELAY_MS = 300L
        private const val LOCATE_ZOOM_LEVEL = 14f
        private const val DRAG_ZOOM_LEVEL = 17f
        private const val CAMERA_MIN_ZOOM_LEVEL = 7.0
        private const val STATION_BUILD_DELAY_MILLIS = 50L

        /**
         * Fallback location used until geolocation reports; its time is taken when the companion
         * object is initialised.
         */
        private val defaultUserLocation = LocationDataWrapper(
            LocationData(
                latitude = 55.751015935715756,
                longitude = 37.624218438259334,
                time = System.currentTimeMillis()
            ),
            false
        )

        /**
         * Used as the relay seed when the stored position equals CarBoxCameraPosition.DEFAULT.
         */
        private val defaultCameraPosition = CarBoxCameraPosition(
            locationData = defaultUserLocation.location,
            zoom = 14f
        )

        /**
         * Loading clears the markers until the stations arrive.
         */
        private val defaultPlaceholders = emptyList<GasStation>()
    }
}
