/*
 * Builds a map screen on a base map fragment that provides binding, mapPresenter and
 * carBoxMapView. Footer buttons and the filter card forward their clicks to presenter methods, and
 * start, stop and resume are passed on to the map view and presenter. A progress card is shown
 * after a delay through a main-thread handler and hidden with a scale-and-fade animation. Pause
 * and hide requests clear a queued show so the card does not appear later.
 */
package app.galridex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.UiUtils
import app.location.MapView2 as MapController
import app.ui.binding.MainScreenBinding3 as BottomSheetBinding
import app.ui.binding.RecyclerListBinding
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.map.MeldetroMapFragment as BaseMapFragment
import ru.syredex.android.carbox.meldetro.map.MapView as MapScreenView

class MapFragment : BaseMapFragment<RecyclerListBinding>(), MapScreenView {

    /**
     * Posts to the main looper so the delayed card animation runs on the UI thread;
     * removeCallbacksAndMessages(null) on it clears every pending post at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun setupToolbar() {

        binding.footerBinding.apply {

            firstFilterButton.setOnClickListener { mapPresenter.onZoomInClicked() }
            secondFilterButton.setOnClickListener { mapPresenter.onZoomOutClicked() }
            thirdFilterButton.setOnClickListener { mapPresenter.onTrackingButtonClicked() }
        }
    }

    override fun setupMapView() {
        binding.footerBinding.apply {
            ibClose.setOnClickListener { mapPresenter.onCancel() }
            fourthFilterButton.applyRippleColors()
            fourthFilterButton.setOnClickListener { mapPresenter.onFuelDiscountClicked() }
            filterCard.setOnClickListener { mapPresenter.onLocateRequested() }
            sixthFilterButton.setOnClickListener { mapPresenter.onLocateHintClosed() }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerListBinding {
        return RecyclerListBinding.inflate(inflater, container, false)
    }

    /**
     * The getter reads the map view from the binding passed here each time it is called, and the
     * focus height is the dimension resource converted to pixels.
     */
    override fun createMapView(binding: RecyclerListBinding): MapController {
        return GasStationMapController(
            context = requireContext(),
            mapViewGetter = { binding.footerBinding.mapView },
            focusHeight = resources.getDimensionPixelSize(R.dimen.after_search_span)
        )
    }

    override fun onPause() {
        // Drops a queued delayed show before pausing, so the card is not animated in while the
        // fragment is paused.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapPresenter.onResumed()
    }

    override fun setProgressVisible(visible: Boolean) {

        binding.footerBinding.filterCard.apply {

            // Acts only when the request differs from the card's current visibility, except that
            // a hide request also drops a pending delayed show.
            when {
                visible && visibility != View.VISIBLE -> {
                    // Clears any earlier queued show, so repeated show requests restart the 300 ms
                    // wait instead of stacking.
                    handler.removeCallbacksAndMessages(null)

                    // The card appears only if no hide arrives within 300 ms: a show followed by a
                    // hide 100 ms later reaches the last branch, and the card never appears.
                    handler.postDelayed({ animateCardIn(this) }, 300L)
                }
                !visible && visibility == View.VISIBLE -> {
                    animateCardOut(this)
                }
                !visible -> handler.removeCallbacksAndMessages(null)
            }
        }
    }

    val internetErrorView: View
        get() = binding.titleView

    val closeButton: View
        get() =  binding.footerBinding.ibClose

    override val filterContainer: View
        get() = binding.footerBinding.filterCard

    override val filterView: View
        get() = binding.footerBinding.thirdFilterButton

    override val recyclerView: RecyclerView
        get() =  binding.recyclerView

    override val bottomSheetShadow: View
        get() =  binding.emptyView

    override val bottomSheetBinding: BottomSheetBinding
        get() =  binding.headerBinding

    override val arrowIcon: ImageView
        get() =  binding.imageView

    override fun onStart() {
        super.onStart()
        carBoxMapView.onStart()
    }

    override fun onStop() {
        carBoxMapView.onStop()
        super.onStop()
    }

    override fun restoreMapState(payloadBundle: Bundle) {
        // Restoring only passes the bundle to the error display; no map state is read from it
        // here.
        UiUtils.showErrorFromBundle(requireContext(), payloadBundle)

    }

    private fun animateCardIn(card: View) {
        card.apply {
            scaleX = 0.9f
            scaleY = 0.9f

            // Made visible at 90% scale before animating, so the card grows to full size over 300
            // ms.
            visibility = View.VISIBLE

            this.animate()
                .setDuration(300)
                .scaleY(1F)
                .scaleX(1F)
        }
    }

    private fun animateCardOut(card: View) {
        card.animate()
            .setDuration(300)
            .scaleY(0.9F)
            .scaleX(1F)
            .alpha(0F)
            .withEndAction { card.resetAfterHide() }
    }

    private fun View.resetAfterHide() {
        visibility = View.GONE
        // Alpha goes back to 1 because animateCardIn does not set it, so the next show would
        // otherwise stay transparent.
        alpha = 1F
    }

    private companion object
}
