/*
 * Shows a MapPoint on a MapView card with a marker, fading from a progress indicator to the map
 * once the tiles load. Binding forwards onCreate and onResume to the MapView, then fetches the
 * GoogleMap asynchronously and configures it in setupMap. The map is also kept in a field for use
 * on detach. The shared AnimatorSet fades pbLoading out over 160 ms and then the map in over 320
 * ms. It is cancelled on attach, and items flagged animated skip it and are shown at once. On
 * detach the map is cleared and set to MAP_TYPE_NONE, and setupMap makes it normal again on the
 * next bind.
 */
package app.details.items

import adapters3.BindingViewHolder
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.MapCardBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

class MapItemHolder(parent: ViewGroup) : BindingViewHolder<MapCardBinding>(parent) {

    private var map: GoogleMap? = null
    /**
     * The start values are captured from the views' alpha at construction, not when the set
     * starts, so every run begins from those values.
     */
    private val animators = AnimatorSet().apply {
        play(createFadeAnimator(binding.pbLoading.alpha, 0f, binding.pbLoading, 160))
                .before(createFadeAnimator(binding.mvMap.alpha, 1f, binding.mvMap, 320))
    }

    override fun onViewAttached(position: Int) {
        // Stops a fade still running from an earlier bind when the view is attached again.
        animators.cancel()
    }

    override fun onViewDetached(position: Int) {
        // Drops markers and tiles while off screen; the map reference is kept for the next bind.
        with(map) {
            this?.clear()
            this?.mapType = GoogleMap.MAP_TYPE_NONE
        }
    }

    override fun createBinding(parent: ViewGroup) = MapCardBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: Any) = bindItem(item as MapPoint)

    fun bindItem(item: MapPoint) = with(item) {
        // MapView needs its lifecycle calls forwarded; null means there is no saved state to
        // restore.
        binding.mvMap.onCreate(null)
        binding.mvMap.onResume()
        if (animated) {
            binding.mvMap.alpha = 1f
            binding.pbLoading.isVisible = false
        }
        binding.mvMap.getMapAsync {
            map = it
            // The maps library is initialised before setupMap calls BitmapDescriptorFactory, which
            // depends on it.
            MapsInitializer.initialize(context)
            setupMap(it, context, item, callback, animators)
        }
    }

    private fun createFadeAnimator(from: Float, to: Float, view: View, duration: Long): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(duration)

    /**
     * Centres the map on the point with its marker; a tap on the map hands the item to the
     * callback, and the fades start once the map has loaded.
     */
    private fun setupMap(
        map: GoogleMap,
        context: Context,
        item: MapPoint,
        callback: ((Any, Any) -> Any?)?,
        animators: AnimatorSet
    ) {
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        map.uiSettings.isMapToolbarEnabled = false
        // Centring and zoom are applied together in a single camera move.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(item.point, item.zoom))
        map.addMarker(MarkerOptions().position(item.point).icon(BitmapDescriptorFactory.fromResource(item.markerId)))
        // Each tap passes a new Bundle rather than Bundle.EMPTY.
        map.setOnMapClickListener { callback?.invoke(item, Bundle()) }
        map.setOnMapLoadedCallback { if (!item.animated) animators.start() }
    }
}
