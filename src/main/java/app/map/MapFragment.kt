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
import x2.b_2
import x2.c_2
import x2.e_2

class MapFragment : BaseViewBindingFragment<FragmentToolbarBinding>(), MapView2, e_2 {
    /**
     * The fine is restored from the arguments when the presenter is created. Missing arguments
     * become an empty bundle rather than null.
     */
    private val presenter by moxyPresenter {
        App.component.mapPresenter.also {
            it.restoreFine(arguments ?: bundleOf())
        }
    }

    /**
     * This stays null until the map callback arrives. Until then, moveCamera and setMarker do
     * nothing.
     */
    private var googleMap: c_2? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentToolbarBinding = FragmentToolbarBinding.inflate(inflater, container, false)

    override fun attachMap() {
        // This is a non-null cast, so it throws if R.id.mapFragment is absent or is not a
        // SupportMapFragment.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment

        mapFragment.te(this)
    }

    override fun moveCamera(location: LatLng, zoom: Float) {
        googleMap?.d(b_2.a(location, zoom))
    }

    override fun backPressed() {
        this.requireActivity().onBackPressed()
    }

    override fun setTitle(title: String?) {
        binding.toolbar.title = title
    }

    override fun ie(googleMap: c_2) {
        this.googleMap = googleMap

        // The map is stored first, so camera and marker calls made by the presenter reach it.
        presenter.showFineOnMap()
    }

    override fun setMarker(location: LatLng) {
        googleMap?.a(
            MarkerOptions()
                .position(location)
                .j1(z2.c_2.a(R.drawable.img_marker_car))
        )
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigationClick(view: View) {
        presenter.close()
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    }
}
