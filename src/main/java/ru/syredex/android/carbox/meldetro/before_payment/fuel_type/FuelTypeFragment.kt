/*
 * Shows the fuel types of one gas station in a horizontal, center-snapping list and acts as the
 * view of a Moxy presenter built from the fragment's arguments. The presenter drives the screen
 * through GasStationView callbacks: it pushes list items, the station's name and description, and
 * switches between loading, error and content states. When the user snaps an item, the layout
 * manager's callback plays haptic feedback, moves the selection badge and reports the position to
 * the presenter. Location permission and GPS enabling run through GpsPermissionHandler and two
 * activity result launchers, whose results return to the presenter. Fragment results for the
 * cancel and error keys make the presenter reload or retry the station info.
 */
package ru.syredex.android.carbox.meldetro.before_payment.fuel_type

import feed.adapter.ItemAdapter
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import app.base4.BaseViewBindingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FuelTypeBinding
import databinding.FuelTypeContentBinding
import adapters3.SpaceItemDecoration
import extensions.addFragment
import extensions.beginTransition
import extensions.scrollWithOffset
import app.arguments.setArgs
import app.gasstation.mvp.FuelTypesInfoFragment
import app.location3.GpsPermissionHandler
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnFragment
import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs
import ru.syredex.android.common.app.App
import app.common.getErrorMessage
import common.requireValue
import app.common.showToast
import app.gasstation.view.GasStationView

class FuelTypeFragment : BaseViewBindingFragment<FuelTypeBinding>(), GasStationView {

    companion object {

        /**
         * The arguments are stored on the new fragment, and the presenter factory below expects to
         * read them from the bundle under "args_key".
         */
        fun newInstance(args: FuelTypesScreenArgs): FuelTypeFragment {
            return FuelTypeFragment().also { it.setArgs(args) }
        }
    }

    /**
     * Runs when Moxy first creates the presenter. API 33 and later use the typed getParcelable
     * overload, and older versions cast the untyped result. Missing or wrong-typed args give null,
     * which then goes through requireValue.
     */
    private val presenterDelegate = moxyPresenter {
        val fuelTypePresenter = App.appComponent().fuelTypePresenter()
        val screenArgs = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args_key", FuelTypesScreenArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>("args_key") as? FuelTypesScreenArgs
            }
        }
        fuelTypePresenter.setArgs(screenArgs.requireValue())
        fuelTypePresenter
    }

    private val presenter by presenterDelegate

    /**
     * Holds the far-from-station dialog so that closeFarFromStationDialog can dismiss it. It is
     * null when no such dialog has been created or after it was closed.
     */
    private var dialog: AlertDialog? = null

    private val geoLocationPermissionPresenterDelegate =
        moxyPresenter { App.appComponent().geoLocationPermissionPresenter() }

    private val geoLocationPermissionPresenter by geoLocationPermissionPresenterDelegate

    /**
     * Registered in a field initializer, so it exists before the fragment starts, as the Activity
     * Result API requires. The result goes to the permission handler first, and only then is the
     * presenter asked to retry location.
     */
    private val locationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            handlePermissions(permissions)
            presenter.onLocationRetry()
        }

    /**
     * Launched for the GPS resolution flow. The presenter refreshes whatever the result code is.
     */
    private val enableGpsRequest =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            presenter.onRefresh()
        }

    /**
     * The presenter and the fragment are passed as lambdas, so the handler resolves them when it
     * calls them rather than at field initialization.
     */
    private val permissionRequester = GpsPermissionHandler(
        presenterGetter = { geoLocationPermissionPresenter },
        locationPermissionRequest = locationPermissionRequest,
        enableGpsRequest = enableGpsRequest,
        fragmentGetter = { this@FuelTypeFragment },
        fineLocation = true
    )

    /**
     * Assigned only in setupRecyclerView. A showFuelTypeItems call before onViewReady would hit an
     * uninitialized lateinit property.
     */
    private lateinit var adapter: ItemAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FuelTypeBinding {
        return FuelTypeBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so results posted by child screens are delivered once this
        // fragment is started.
        setFragmentResultListener("fueling_cancel_request_key") { _, _ ->
            presenter.reloadStationInfo()
        }
        setFragmentResultListener("fueling_error_request_key") { _, _ ->
            presenter.retryStationInfo()
        }
    }

    override fun onViewReady() {
        // The adapter is created first and the click listeners are bound after it.
        setupRecyclerView()
        bindClickListeners()
    }

    private fun setupRecyclerView() {
        with(binding.layoutContent) {
            // Reports each item's restored state by stable id back to the presenter.
            adapter = ItemAdapter { stableId, state ->
                presenter.onItemStateRestored(stableId, state)
            }

            val snapHelper = LinearSnapHelper()
            // The same snap helper is handed to the layout manager for its selection callback and
            // attached to the list. This way the snapped view and the reported position agree.
            rv.layoutManager = createLayoutManager(snapHelper)
            snapHelper.attachToRecyclerView(rv)
            rv.addItemDecoration(
                SpaceItemDecoration(R.dimen.default_space)
            )

            rv.adapter = adapter

            with(rv) {
                // configurePadding needs a real measuredWidth. If the list is already laid out
                // with no pending layout, padding and scroll restore run now. Otherwise they wait
                // for the first layout change.
                if (isLaidOut && !isLayoutRequested) {
                    configurePadding()
                    presenter.restoreScrollPosition()
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself, so the padding and the scroll restore
                            // run only once per view setup.
                            v.removeOnLayoutChangeListener(this)
                            configurePadding()
                            // Restored after the spacers are sized, so the restored offset
                            // includes them.
                            presenter.restoreScrollPosition()
                        }
                    })
                }
            }
        }
    }

    // Side spacers sized so that the outer items can be snapped to the center of the list.
    private fun FuelTypeContentBinding.configurePadding() {
        val horizontalSpacing =
            resources.getDimension(R.dimen.margin_big).toInt()
        // Each spacer takes half of the list width that remains after margin_big. For example, a
        // 1080 px list with a 96 px margin gives (1080 - 96) / 2 = 492 px on each side.
        val itemPadding = (rv.measuredWidth - horizontalSpacing) / 2
        spaceEnd.layoutParams.width = itemPadding
        spaceStart.layoutParams.width = itemPadding
    }

    /**
     * Each snap triggers three steps in order: haptic tap, badge move to the snapped view, then a
     * position report to the presenter.
     */
    private fun createLayoutManager(snapHelper: SnapHelper): BgAlphaLayoutManager {
        return BgAlphaLayoutManager(
            appContext = requireContext(),
            snapHelper = snapHelper
        ) { lManager, position, view ->
            performHapticFeedback(view)
            lManager.selectChild(view)
            onFuelTypeSelected(position)
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            layoutContent.btnSelect.setOnClickListener {
                presenter.calculateStationDistance()
            }
            layoutError.btnRetry.setOnClickListener {
                presenter.showArgsAndLoad()
            }
            ivClose.setOnClickListener {
                presenter.showLoadError()
            }
            ivInfo.setOnClickListener {
                presenter.openInfoScreen()
            }
        }
    }

    /**
     * Only children that are currently attached are visited. Every one except the snapped view
     * loses its badge, then the snapped view shows its badge. A null view changes nothing.
     */
    private fun RecyclerView.LayoutManager.selectChild(view: View?) {
        view?.let {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child != null && child != view) {
                    hideSelectedBadge(child)
                }
            }
            showSelectedBadge(it)
        }
    }

    private fun showSelectedBadge(view: View) {
        val mContainer = view.findViewById<AppCompatTextView>(R.id.container)
        // beginTransition is called only when the item root is a ViewGroup. Either way the
        // container's visibility is set.
        if (view is ViewGroup) {
            beginTransition(view)
        }
        mContainer.isVisible = true
    }

    private fun hideSelectedBadge(view: View) {
        val mContainer = view.findViewById<AppCompatTextView>(R.id.container)
        if (view is ViewGroup) {
            beginTransition(view)
        }
        mContainer.isGone = true
    }

    fun handlePermissions(permissions: Map<String, Boolean>) {
        permissionRequester.onPermissionResult(permissions)
    }

    private fun onFuelTypeSelected(position: Int) {
        // RecyclerView.NO_POSITION (-1) means no adapter position, so it is not forwarded as a
        // selection.
        if (position != RecyclerView.NO_POSITION) {
            presenter.setSelectedPosition(position)
        }
    }

    private fun performHapticFeedback(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    override fun openDescriptionDialog() {
        permissionRequester.openDescriptionDialog()
    }

    override fun showFarFromStationDialog() {
        // The dialog is not cancelable and ignores outside touches, so it closes only through its
        // two buttons. Each button reports the user's choice to the presenter.
        dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(R.string.far_from_station_dialog_title)
            .setMessage(R.string.far_from_station_dialog_message)
            .setPositiveButton(R.string.far_from_station_dialog_confirm) { _, _ ->
                presenter.onColumnConfirmed()
            }
            .setNegativeButton(R.string.common_button_cancel) { _, _ ->
                presenter.onColumnDeclined()
            }
            .setCancelable(false)
            .create().also {
                it.setCanceledOnTouchOutside(false)
                it.show()
            }
    }

    override fun closeFarFromStationDialog() {
        // Clearing the reference after dismiss means a repeated close call does nothing.
        dialog?.dismiss()
        dialog = null
    }

    override fun showFuelTypeItems(items: List<Any>) {
        adapter.updateItems(items)
    }

    override fun scrollToPosition(position: Int) {
        // Jumps to the position without snapping. snapToPosition below goes through
        // scrollWithOffset with the position as the snapped one.
        binding.layoutContent.rv.scrollToPosition(position)
    }

    override fun snapToPosition(position: Int) {
        binding.layoutContent.rv.scrollWithOffset(snappedPosition = position)
    }

    override fun showGasStationName(name: String) {
        binding.tvTitle.text = name
    }

    override fun showGasStationDescription(desc: String) {
        binding.tvDescription.text = desc
    }

    override fun goToSettings() {
        permissionRequester.goToSettings()
    }

    /**
     * Closes the screen by dismissing the parent dialog. If the parent is not a DialogFragment,
     * nothing happens.
     */
    override fun exit() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    override fun hideLoading() {
        permissionRequester.hideLoading()
    }

    override fun requestLocationPermission() {
        // Fine and coarse location are requested together, and the answer comes back through
        // locationPermissionRequest.
        locationPermissionRequest.launch(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    override fun showGpsSettingsDialog(request: IntentSenderRequest) {
        permissionRequester.showGpsSettingsDialog(request)
    }

    /**
     * showContent, showLoading and showError each make exactly one of the content group, the
     * loading layout and the error layout visible. The close button is hidden only while loading.
     */
    override fun showContent() {
        with(binding) {
            groupContent.isVisible = true
            layoutLoading.clContent.isGone = true
            layoutError.clContent.isGone = true

            ivClose.isVisible = true
        }
    }

    /**
     * Adds the info screen through addFragment, built from the presenter's args.
     */
    override fun openFuelTypesInfoScreen(args: FuelTypesInfoScreenArgs) {
        val fragment = FuelTypesInfoFragment.newInstance(args)

        addFragment(fragment = fragment)
    }

    override fun showLoading() {
        with(binding) {
            groupContent.isGone = true
            layoutLoading.clContent.isVisible = true
            layoutError.clContent.isGone = true

            ivClose.isGone = true
        }
    }

    override fun showError(payload: Bundle) {
        with(binding) {
            // The title is replaced by the error title, overwriting the station name shown before.
            tvTitle.setText(R.string.fueling_error_title)

            groupContent.isGone = true
            layoutLoading.clContent.isGone = true
            layoutError.clContent.isVisible = true

            ivClose.isVisible = true
        }

        // The toast is shown only while a context is available, so an error that arrives after
        // detaching only updates the views.
        context?.let { context ->
            context.showToast(payload.getErrorMessage(context))
        }
    }

    override fun openGasStationColumnScreen(args: GasStationColumnScreenArgs) {
        // Opens the column screen with the args the presenter prepared.
        val fragment = GasStationColumnFragment.newInstance(args)

        addFragment(fragment = fragment)
    }
}
