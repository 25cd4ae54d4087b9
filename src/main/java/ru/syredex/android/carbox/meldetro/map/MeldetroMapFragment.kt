/*
 * Base map screen whose subclasses supply the binding, the map view and the bottom-sheet and
 * filter views. It wires these views to three Moxy presenters and implements the view callbacks
 * those presenters invoke. onCreateView builds the map through createMapView and forwards its
 * marker, map-click and camera-move events to the map presenter. onViewReady then sets up the
 * toolbar, map, paddings, bottom sheet and both lists. Presenter calls route station lists to the
 * bottom-sheet adapter, filters to the horizontal filter list, empty states to the toolbar
 * include, and permission and GPS prompts to a GpsPermissionHandler built on two activity-result
 * launchers.
 */
package ru.syredex.android.carbox.meldetro.map

import app.base4.BaseViewBindingFragment
import app.ui.binding.MainScreenBinding3
import app.telmetor.GasStationFilterDialog
import document.DocumentFragment
import app.arguments.isFineLocationGranted
import extensions.replaceFragment
import app.meldetro.view.MeldetroFlowFragment
import app.location3.GpsPermissionHandler
import app.location.MapView2
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBinding
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import app.filter.FilterViewHolder
import app.filter.FilterViewHolder.FilterStyler.FilterStyle
import app.filter.FilterViewHolder.FilterStyler.applyStyle
import app.filter.FilterAdapter as GasStationsFilterAdapter
import ru.syredex.android.carbox.meldetro.map.gas_stations.GasStationsAdapter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import ru.syredex.android.common.location.permission.GeoLocationPermissionPresenter
import ui.text.setupWindowInsets
import app.common.getColorCompat
import galridex.FiltersView
import galridex.MeldetroMapCallbacks
import galridex.StateRestorer
import util.singleton.GasStation
import app.common.logMessage

abstract class MeldetroMapFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>(), MapView, FiltersView {

    abstract val bottomSheetBinding: MainScreenBinding3

    abstract val filterContainer: View
    abstract val recyclerView: RecyclerView
    abstract val filterView: View
    abstract val bottomSheetShadow: View
    abstract val arrowIcon: ImageView

    abstract fun createMapView(binding: VB): MapView2

    /**
     * Assigned in onCreateView, so reading carBoxMapView before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _carBoxMapView: MapView2

    protected val carBoxMapView: MapView2 get() = _carBoxMapView

    protected val mapPresenter: MeldetroMapCallbacks by moxyPresenter<MeldetroMapPresenter> {
        App.appComponent().meldetroMapPresenter().apply {
            // Reads MeldetroArgs stored under "args_key". API 33 and later use the typed
            // getParcelable; older versions use the untyped call with a safe cast. A missing
            // bundle, a missing key or the wrong type makes requireNotNull throw when the
            // presenter is first created.
            val args = this@MeldetroMapFragment.arguments?.let { bundle ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("args_key", MeldetroArgs::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("args_key") as? MeldetroArgs
                }
            }
            setArguments(requireNotNull(args))
        }
    }

    private val geoLocationPermissionPresenter by moxyPresenter {
        App.appComponent().geoLocationPermissionPresenter()
    }

    private val filterPresenter: StateRestorer by moxyPresenter<GasStationsFilterPresenter> {
        App.appComponent().gasStationsFilterPresenter()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as registerForActivityResult requires. The raw result goes to
     * onPermissionsGranted first, then the presenter learns only whether fine location was
     * granted.
     */
    private val locationPermissionRequester = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        onPermissionsGranted(it)
        mapPresenter.onPermissionResult(it.isFineLocationGranted())
    }

    /**
     * Whatever the outcome of the settings resolution, the presenter is asked to locate again.
     */
    private val settingsEnabler = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        mapPresenter.onLocateRequested()
    }

    /**
     * The permission presenter and the fragment are passed as lambdas, so they are resolved only
     * when the handler uses them, not during fragment construction.
     */
    private val locationPermissionLauncher = GpsPermissionHandler(
        { geoLocationPermissionPresenter },
        locationPermissionRequester,
        settingsEnabler,
        { this },
        true
    )

    /**
     * Уведомляет презентер о событиях экрана [MeldetroFlowFragment] в родительском менеджере фрагментов.
     */
    private val backStackListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
            // Events from any fragment other than MeldetroFlowFragment are ignored.
            if (isFilterFragment(fragment))
                mapPresenter.onResumed()
        }
    }

    private val bottomSheetLayout get() = bottomSheetBinding.content

    private val viewMargin get() = bottomSheetBinding.divider

    /**
     * Both adapters are cast on every read, so reading them before setupFilterList or
     * setupGasStationsList installs the adapter throws.
     */
    private val filterAdapter: GasStationsFilterAdapter get() = recyclerView.adapter as GasStationsFilterAdapter
    private val gasStationsAdapter: GasStationsAdapter get() = bottomSheetBinding.list.adapter as GasStationsAdapter

    private fun beginLayoutTransition() {
        // Animates bounds changes made to the sheet content during the current frame. showMarkers
        // calls this before changing the peek height.
        TransitionManager.beginDelayedTransition(bottomSheetLayout, TransitionSet().addTransition(ChangeBounds()))
    }

    private fun observeAlternateFilter() {
        // Hands the presenter a reference to the filter presenter's isReady, so filter readiness
        // is queried on demand rather than pushed.
        mapPresenter.setActiveFilterProvider(filterPresenter::isReady)
    }

    /**
     * The sheet content becomes the root height minus bottomSheetOffset. For example, a 2000 px
     * root with a 120 px offset gives 1880 px.
     */
    private fun fitBottomSheetHeight(view: View) {
        bottomSheetLayout.layoutParams = bottomSheetLayout.layoutParams.apply {
            height = view.height - bottomSheetLayout.resources.getDimensionPixelSize(R.dimen.bottomSheetOffset)
        }.also { view.requestLayout() }
    }

    /**
     * The filter list must sit in a CoordinatorLayout, or the cast throws. Only the bottom margin
     * changes; the other three margins are kept.
     */
    private fun applyRecyclerBottomMargin(bottomMarginInPx: Int) {
        recyclerView.layoutParams = (recyclerView.layoutParams as CoordinatorLayout.LayoutParams).apply {
            setMargins(leftMargin, topMargin, rightMargin, bottomMarginInPx)
        }
    }

    abstract fun setupToolbar()
    abstract fun setupMapView()

    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)

        // Waits for the divider's first layout so its measured height can be captured before it is
        // hidden. BottomSheetCallback then grows it back to that height as the sheet slides. The
        // font_x4 dimension becomes the arrow's upward travel at full expansion, and the arrow
        // tint runs from buttonTextColor when collapsed to search when expanded.
        viewMargin.doOnLayout { view ->
            val originalBottomSheetHeight = view.height
            val carView = resources.getDimensionPixelSize(R.dimen.font_x4)
            val startColor = ContextCompat.getColor(requireContext(), R.color.search)
            val endColor = ContextCompat.getColor(requireContext(), R.color.buttonTextColor)
            view.isVisible = false
            behavior.addBottomSheetCallback(BottomSheetCallback(
                fragment = this@MeldetroMapFragment,
                ratio = Ref.FloatRef(),
                height = originalBottomSheetHeight,
                view = view,
                dimension = carView,
                endColor = endColor,
                startColor = startColor,
            ))
        }
    }

    /**
     * После разметки корня подгоняем высоту нижнего шита и нижний отступ списка фильтров.
     */
    private fun setupMapPadding() {
        // Runs once after the root is laid out. The initial filter-list margin of full item height
        // plus rvOffset matches what showMarkers sets for more than one station.
        binding.root.doOnLayout { view ->
            fitBottomSheetHeight(view)
            applyRecyclerBottomMargin(
                resources.getDimensionPixelSize(R.dimen.fuelStationItemFullHeight) +
                    resources.getDimensionPixelSize(R.dimen.rvOffset)
            )
        }
    }

    private fun setupFilterList() {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Filter chip clicks go to filterPresenter.restoreState; station item actions go to
            // mapPresenter.onItemAction in setupGasStationsList.
            adapter = GasStationsFilterAdapter { item, args -> filterPresenter.restoreState(item, args) }
        }
    }

    private fun setupGasStationsList() {
        bottomSheetBinding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = GasStationsAdapter { item, args -> mapPresenter.onItemAction(item, args) }
        }
    }

    override fun openDescriptionDialog() {
        locationPermissionLauncher.openDescriptionDialog()
    }

    /**
     * Null shows the list and hides the placeholder. Otherwise the list is hidden and the
     * placeholder filled from string resources, and buttonType decides which control appears:
     * FILTER shows a blue chip that calls filterPresenter.release, UPDATE shows the action button,
     * and null shows neither. Click listeners are reassigned on each call, so only the latest one
     * is active.
     */
    override fun showEmptyView(emptyView: EmptyView?) {
        bottomSheetBinding.toolbarInclude.apply {
            if (emptyView == null) {
                root.isVisible = false
                bottomSheetBinding.list.isVisible = true
                return@apply
            }

            bottomSheetBinding.list.isVisible = false
            root.isVisible = true
            subtitleText.setText(emptyView.titleStringRes)
            titleText.setText(emptyView.descriptionStringRes)

            when (emptyView.buttonType) {
                EmptyView.ButtonType.FILTER -> {
                    includedBlock.root.isVisible = true
                    actionButton.isVisible = false
                    includedBlock.applyStyle(
                        FilterStyle.BLUE,
                        getString(R.string.drilled_coins),
                        isAll = true, allCaps = false
                    )
                    includedBlock.root.setOnClickListener {
                        filterPresenter.release()
                    }
                }
                EmptyView.ButtonType.UPDATE -> {
                    includedBlock.root.isVisible = false
                    actionButton.isVisible = true

                    actionButton.setOnClickListener {
                        mapPresenter.onStop()
                    }
                }
                null -> {
                    includedBlock.root.isVisible = false
                    actionButton.isVisible = false
                }
            }
        }
    }

    override fun hideEmptyView() = showEmptyView(null)

    override fun showRationale() {
        locationPermissionLauncher.showRationale()
    }

    override fun showStations(gasStations: List<GasStation>) {
        carBoxMapView.showRoute(gasStations)
    }

    override fun showMarkers(gasStations: List<GasStation>) {
        val binding: MainScreenBinding3 = bottomSheetBinding
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)

        // The peek height is resized only while the sheet is collapsed; in any other state only
        // the list contents change.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            val count = gasStations.size
            beginLayoutTransition()
            // Exactly one station gives the single-item peek height. Any other count, including
            // zero, gives the full item height.
            val behaviorPeekHeight = if (count == 1) {
                R.dimen.fuelStationItemHeight
            } else {
                R.dimen.fuelStationItemFullHeight
            }
            behavior.setPeekHeight(resources.getDimensionPixelSize(behaviorPeekHeight))
            // The filter list's bottom margin tracks the peek height plus rvOffset, matching the
            // margin set in setupMapPadding for the multi-station case.
            applyRecyclerBottomMargin(resources.getDimensionPixelSize(behaviorPeekHeight) + resources.getDimensionPixelSize(R.dimen.rvOffset))
            binding.list.scrollToPosition(0)
        }

        // An empty station list hides the list view but is still submitted, which clears the
        // adapter.
        binding.list.isVisible = gasStations.isNotEmpty()
        gasStationsAdapter.submitList(gasStations)
    }

    override fun hideBottomSheet() {
        carBoxMapView.clearMarkers()
    }

    override fun moveCamera(cameraPosition: CarBoxCameraPosition, animate: Boolean) {
        carBoxMapView.moveCamera(cameraPosition, animate)
    }

    override fun goToSettings() {
        locationPermissionLauncher.goToSettings()
    }

    override fun showLocation(pinId: Int, location: LocationData) {
        carBoxMapView.updateLocation(pinId, location)
    }

    override fun hideMarkers() {
        replaceFragment(fragment = DocumentFragment())
    }

    override fun onMapReady() {
        activity?.finish()
    }

    override fun openFuelTypes(args: FuelTypesScreenArgs) {
        MeldetroFlowFragment.newInstance(args).show(parentFragmentManager, null)
    }

    open fun onPermissionsGranted(result: Map<String, Boolean>) {
        locationPermissionLauncher.onPermissionResult(result)
    }

    override fun hideLoading() {
        locationPermissionLauncher.hideLoading()
    }

    override fun setLocationButtonVisible(isVisible: Boolean) {
        // A visible location button pushes the filter container down by mapButtonDoubleOffset; a
        // hidden one gives a top margin of 0. Reassigning layoutParams afterwards makes the margin
        // change take effect.
        val visible = if (isVisible) resources.getDimensionPixelSize(R.dimen.mapButtonDoubleOffset) else 0
        val filterContainerLayoutParams = filterContainer.layoutParams as ConstraintLayout.LayoutParams
        filterContainerLayoutParams.setMargins(
            filterContainerLayoutParams.leftMargin,
            visible,
            filterContainerLayoutParams.rightMargin,
            filterContainerLayoutParams.bottomMargin,
        )
        filterContainer.layoutParams = filterContainerLayoutParams
        filterView.isVisible = isVisible
    }

    /**
     * The view's background must be a RippleDrawable whose first layer is a GradientDrawable, or
     * the casts throw. mutate() keeps the new four-stop gradient from reaching other views that
     * share the drawable's constant state.
     */
    protected fun View.applyRippleColors() {
        val activity = requireActivity()
        val backgroundDrawable = background as RippleDrawable
        val contentDrawable = backgroundDrawable.getDrawable(0) as GradientDrawable
        contentDrawable.mutate()
        val colors = IntArray(4)
        colors[0] = activity.getColorCompat(R.color.gradientStart)
        colors[1] = activity.getColorCompat(R.color.gradientStartMiddle)
        colors[2] = activity.getColorCompat(R.color.gradientEndMiddle)
        colors[3] = activity.getColorCompat(R.color.gradientEnd)
        contentDrawable.colors = colors
    }

    override fun showGpsSettingsDialog(request: IntentSenderRequest) {
        locationPermissionLauncher.showGpsSettingsDialog(request)
    }

    fun collapseBottomSheet() {
        BottomSheetBehavior.from(bottomSheetLayout).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onStart() {
        super.onStart()
        // The lifecycle listener is registered only between onStart and onStop. With recursive set
        // to true, it also hears fragments nested inside those of the parent manager.
        parentFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, true)
        activity?.setupWindowInsets(true, binding.root)
        carBoxMapView.onStart()
    }

    override fun onStop() {
        // Teardown mirrors onStart in reverse order, with super.onStop called last.
        carBoxMapView.onStop()

        parentFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)

        activity?.setupWindowInsets(false, binding.root)
        super.onStop()
    }

    companion object {

        /**
         * Only MeldetroFlowFragment, the dialog that openFuelTypes shows, counts as a filter
         * fragment here.
         */
        private fun isFilterFragment(fragment: Fragment): Boolean = fragment is MeldetroFlowFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // super.onCreateView creates the binding that createMapView needs. The map listeners are
        // attached before the view is returned, so no map event can arrive unrouted.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val map = createMapView(binding)
        map.setOnMarkerClickListener { cameraPosition, animate ->
            mapPresenter.onCameraPositionChanged(cameraPosition, animate)
        }
        map.setOnMapClickListener { mapPresenter.onGasStationSelected(it) }
        map.setOnCameraMoveListener { mapPresenter.onCameraMoved(it) }
        _carBoxMapView = map
        return view
    }

    /**
     * Steps that need measured sizes register doOnLayout callbacks and finish later. The
     * presenter's filter provider is set before anything else.
     */
    override fun onViewReady() {
        observeAlternateFilter()
        setupToolbar()
        setupMapView()
        setupMapPadding()
        setupBottomSheet()
        setupGasStationsList()
        setupFilterList()
    }

    /**
     * Back presses are always consumed here; the presenter decides what cancelling means.
     */
    override fun interceptBackPress(): Boolean {
        mapPresenter.onCancel()
        return true
    }

    override fun setFilters(filters: List<*>) {
        logMessage(3, "setFilters: filter: $filters")
        // Null entries are dropped before the list reaches the adapter.
        filterAdapter.submitList(filters.filterNotNull())
    }

    override fun openFilters() {
        // When the fragment has no activity, the dialog is not shown.
        GasStationFilterDialog().show(activity?.supportFragmentManager ?: return, null)
    }
}
