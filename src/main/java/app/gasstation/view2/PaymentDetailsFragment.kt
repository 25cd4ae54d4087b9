/*
 * Shows one payment's details in a bottom sheet, with the fuel station's address, brand, fuel,
 * amounts, date and a small map. The presenter is built lazily from the fragment arguments and
 * fills the sheet through the show callbacks, each of which writes one text view or shows a view.
 * The sheet's layout, the map's input and the click handlers are only set up when the presenter
 * calls onContentReady. The map needs MapKit initialized in onCreate, and MapKit and the map view
 * are started and stopped in step with the fragment.
 */
package app.gasstation.view2

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.arguments.setArgs
import app.common.CropCircleTransformation
import app.common.returnOrThrow
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.ScrollMapBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.runtime.image.ImageProvider
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.entity.gasstation.Location
import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO
import ru.syredex.android.carbox.meldetro.payment.history.details.PaymentDetailsPresenter
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.document.DocumentActivity
import ru.syredex.android.document.DocumentPresenter
import ru.syredex.android.support.SupportPresenter
import ui.text.createBottomSheetDialog

class PaymentDetailsFragment : ViewBindingBottomSheet<ScrollMapBinding>(), GasStationView {

    /**
     * Moxy builds this lazily; the item read from the arguments under "args_key" is null if the
     * arguments are missing or hold another type.
     */
    private val presenter by moxyPresenter {
        val paymentDetailsPresenter = App.component().paymentDetailsPresenter()
        // The typed getParcelable overload is only available from API 33
        val item = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("args_key", PaymentHistoryItemVO::class.java)
            } else {
                // The safe cast gives null rather than a ClassCastException when the stored
                // Parcelable is of another type.
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("args_key") as? PaymentHistoryItemVO
            }
        }
        // The item goes through returnOrThrow and setArgs before the presenter is handed to Moxy,
        // so the presenter holds it before its view attaches.
        paymentDetailsPresenter.setArgs(item.returnOrThrow())
        paymentDetailsPresenter
    }

    private val supportPresenter by moxyPresenter { App.component().supportPresenter() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ScrollMapBinding {
        return ScrollMapBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before the binding is inflated, so MapKit is ready when the map view in
        // the layout is created.
        MapKitFactory.initialize(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().createBottomSheetDialog(view)
    }

    override fun onStart() {
        super.onStart()
        // Starts are ordered MapKit then map view, and onStop reverses that order.
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun showImage(imageUrl: String) {
        // An empty URL loads nothing and leaves the image view as it was.
        if (imageUrl.isNotEmpty()) App.component().imageLoader().load(imageUrl)
            .transform(CropCircleTransformation())
            .into(binding.imageFirst)
    }

    override fun showLocation(location: Location) {
        val point = Point(location.lat, location.lon)
        showPlacemark(point)
        // Centres the camera on the placemark at zoom 15, with azimuth and tilt 0.
        binding.mapView.mapWindow.map.move(CameraPosition(point, 15f, 0f, 0f))
    }

    override fun showAddress(address: String) {
        binding.titleText.text = address
    }

    override fun showBrand(brand: String) {
        binding.subtitleText.text = brand
    }

    override fun showFuel(fuel: String) {
        binding.phoneText.text = fuel
    }

    override fun showLiters(liters: String) {
        binding.websiteText.text = liters
    }

    override fun showSum(sum: String) {
        binding.statusText.text = sum
    }

    override fun showPrice(price: String) {
        binding.reviewText.text = price
    }

    override fun showDate(date: String) {
        binding.priceText.text = date
    }

    override fun showRefund() {
        binding.tvRefund.isVisible = true
    }

    /**
     * Besides showing the receipt icon and label, this sets the support icon's left margin and the
     * offer icon's right margin to 0 and keeps their other margins; assigning layoutParams back
     * makes the change take effect.
     */
    override fun showReceipt() {
        binding.tvReceipt.isVisible = true
        binding.ivReceipt.isVisible = true
        val layoutParams = binding.ivSupport.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        binding.ivSupport.layoutParams = layoutParams

        val layoutParams2 = binding.ivOffer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.setMargins(layoutParams2.leftMargin, layoutParams2.topMargin, 0, layoutParams2.bottomMargin)
        binding.ivOffer.layoutParams = layoutParams2
    }

    override fun onContentReady() {
        // Runs once content is ready, so the sheet, map and listeners are configured after the
        // presenter has filled the views.
        setupBottomSheet()
        disableMapInteraction()
        setupClickListeners()
    }

    override fun openReceiptScreen(receiptUrl: String) {
        // If the fragment is detached and has no context, no activity is started.
        context?.let {
            startActivity(
                TrustedWebViewActivity.createIntent(
                    it,
                    receiptUrl,
                    getString(R.string.meldetro_payment_history_details_receipt_screen_title)
                )
            )
        }
    }

    override fun openOfferScreen() {
        context?.let {
            startActivity(
                DocumentActivity.createIntent(
                    it,
                    getString(R.string.meldetro_payment_history_details_screen_title),
                    DocumentPresenter.Type.MELDETRO_OFFER
                )
            )
        }
    }

    private fun showPlacemark(point: Point) {
        val mapObjects = binding.mapView.mapWindow.map.mapObjects
        // Each call adds a new placemark, so showing a location again adds a second marker rather
        // than moving the first.
        val marker = mapObjects.addPlacemark()
        marker.geometry = point
        marker.setIcon(ImageProvider.fromResource(context, R.drawable.gas_station_map_icon))
        marker.isDraggable = false
    }

    private fun setupBottomSheet() {
        fun doLayout(v: View) {
            // The behavior belongs to the scroll view's parent; BottomSheetBehavior.from throws if
            // that parent lacks a BottomSheetBehavior in CoordinatorLayout params, and a null
            // parent just returns.
            val dialogView = v.parent as View? ?: return
            BottomSheetBehavior.from(dialogView).apply {
                state = BottomSheetBehavior.STATE_COLLAPSED
                peekHeight = resources.getDimensionPixelSize(R.dimen.bs_peek_height)
            }
        }

        binding.scrollView.also { view ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                doLayout(view)
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the sheet is collapsed and given
                        // its peek height only once.
                        v.removeOnLayoutChangeListener(this)
                        doLayout(v)
                    }
                })
            }
        }
    }

    private fun disableMapInteraction() {
        binding.mapView.setNoninteractive(true)
    }

    private fun setupClickListeners() {
        binding.ivSupport.setOnClickListener { supportPresenter.onVkClicked() }
        binding.ivReceipt.setOnClickListener { presenter.openReceipt() }
        // The offer icon calls the main presenter's onRetry.
        binding.ivOffer.setOnClickListener { presenter.onRetry() }
    }

    companion object {
        /**
         * Stores the item with setArgs so that the presenter delegate can read it back from the
         * arguments.
         */
        fun newInstance(args: PaymentHistoryItemVO): PaymentDetailsFragment {
            val fragment = PaymentDetailsFragment()
            fragment.setArgs(args)
            return fragment
        }
    }

}
