/*
 * Shows a fine's location on a Google map inside a toolbar screen, acting as the view side of a
 * Moxy presenter. The presenter is created with the fragment's arguments, and attachMap requests
 * the embedded map asynchronously. onMapReady stores the map before asking the presenter to show
 * the fine. Camera and marker calls only take effect once that map is stored.
 */
package app.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base4.BaseViewBindingFragment
import app.ui.binding.FragmentToolbarBinding
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.fines.details.map.MapPresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class MapFragment : BaseViewBindingFragment<FragmentToolbarBinding>(), MapView2, OnMapReadyCallback {
    /**
     * The presenter comes from the app component and is given the arguments, or an empty bundle
     * when there are none, before its first use.
     */
    private val presenter by moxyPresenter {
        App.appComponent.mapPresenter().also {
            it.restoreFine(arguments ?: bundleOf())
        }
    }

    private var googleMap: GoogleMap? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentToolbarBinding = FragmentToolbarBinding.inflate(inflater, container, false)

    override fun attachMap() {
        // This is a non-null cast, so it throws if the layout's fragment container does not hold a
        // SupportMapFragment.
        val mapFragment =
            childFragmentManager.findFragmentById(binding.fragmentContainer.id) as SupportMapFragment

        mapFragment.getMapAsync(this)
    }

    /**
     * Before onMapReady the map is null and this call does nothing, so camera moves made earlier
     * are dropped, not queued.
     */
    override fun moveCamera(location: LatLng, zoom: Float) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom))
    }

    override fun backPressed() {
        this.requireActivity().onBackPressed()
    }

    override fun setTitle(title: String?) {
        binding.toolbar.title = title
    }

    /**
     * The map is stored first so that moveCamera and setMarker reach it from this point on.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        presenter.showFineOnMap()
    }

    /**
     * Each call adds another marker, and earlier ones stay on the map.
     */
    override fun setMarker(location: LatLng) {
        googleMap?.addMarker(
            MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_marker_car))
        )
    }

    /**
     * The View parameter exists only so the method reference fits the toolbar's navigation click
     * listener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(view: View) {
        presenter.close()
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }
}
