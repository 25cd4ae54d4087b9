/*
 * Shows gas stations as clustered placemarks on a Yandex MapKit map, plus one location marker, and
 * reports camera changes, marker taps and cluster taps through callbacks the caller sets.
 * showRoute builds each new station set in a hidden clusterized collection, and after a 300 ms
 * main-thread delay replaceClusterCollection removes the shown collection and makes the new one
 * visible. onStop cancels that delay, and onStart schedules it again while a collection is still
 * pending. Marker and cluster views are inflated once per key and reused through weak-keyed
 * caches. The map is looked up through the supplied getter on every access, so the getter must
 * return a MapView from construction onward.
 */
package app.galridex

import app.common.BitmapUtils
import app.common.UiUtils
import app.location.MapView2
import app.ui.binding.ListRowBinding
import app.ui.binding.SimpleTextBinding
import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider
import java.util.WeakHashMap
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import util.singleton.GasStation

/**
 * focusHeight is the pixel height of the top screen band that becomes the focus rect when a camera
 * position asks for top-screen focus.
 */
internal class GasStationMapController(
    private val context: Context,
    private val mapViewGetter: () -> Any,
    private val focusHeight: Int
) : MapView2 {

    private val markerViewCache = ViewCache()
    private val clusterViewCache = ViewCache()
    /**
     * Runs the delayed collection swap on the main thread; removeCallbacksAndMessages(null) on it
     * drops every queued swap at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val markerTapListener = MapObjectTapListener { mapObject, point ->
        onMarkerTap(mapObject, point)
    }
    private val clusterTapListener = ClusterTapListener { cluster ->
        onClusterTap(cluster)
    }
    private val clusterListener = ClusterListener { cluster ->
        onClusterAdded(cluster)
    }
    private val cameraListener = CameraListener { map, cameraPosition, updateReason, isFinished ->
        onCameraPositionChanged(map, cameraPosition, updateReason, isFinished)
    }

    private var mapObjectCollection: MapObjectCollection
    private var clusterCollection: ClusterizedPlacemarkCollection
    /**
     * Collection built by the latest showRoute but not yet swapped in; it becomes null as soon as
     * replaceClusterCollection runs.
     */
    private var pendingClusterCollection: ClusterizedPlacemarkCollection? = null
    private var cameraChangeCallback: ((CarBoxCameraPosition, Boolean) -> Unit)? = null
    private var markerClickCallback: ((GasStation) -> Unit)? = null
    private var clusterTapCallback: ((LocationData) -> Unit)? = null
    /**
     * The single placemark that updateLocation moves; it is null before the first update and after
     * clearMarkers.
     */
    private var locationMarker: PlacemarkMapObject? = null

    init {
        // MapKit is initialised before the map access below, since that access goes through the
        // MapView.
        MapKitFactory.initialize(this.context)

        mapObjectCollection = map.mapObjects.addCollection()
        // This first cluster collection sits inside a child collection, and it is what the first
        // swap tries to remove.
        clusterCollection = mapObjectCollection.addClusterizedPlacemarkCollection(clusterListener)

        applyLogoLayout()
        map.setPoiLimit(0)
    }

    private fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        updateReason: CameraUpdateReason,
        isFinished: Boolean
    ) {
        // Passes the camera target, the top-left and bottom-right corners of the visible region,
        // and the zoom. The flag is true only for updates caused by gestures, so the caller can
        // tell a user drag from a programmatic move.
        cameraChangeCallback?.invoke(
            CarBoxCameraPosition(
                LocationData(
                    cameraPosition.target.latitude,
                    cameraPosition.target.longitude
                ),
                LocationData(
                    map.visibleRegion.topLeft.latitude,
                    map.visibleRegion.topLeft.longitude
                ),
                LocationData(
                    map.visibleRegion.bottomRight.latitude,
                    map.visibleRegion.bottomRight.longitude
                ),
                zoom = cameraPosition.zoom
            ),
            updateReason == CameraUpdateReason.GESTURES
        )
    }

    private fun onClusterAdded(cluster: Cluster) {
        val count = cluster.placemarks.size
        // Caps the label at two digits: 42 placemarks show "42", and 150 show "99+". The text is
        // also the cache key, so every cluster of 100 or more gets the same cached view.
        val text = if (count > 99) "99+" else count.toString()
        cluster.appearance.setView(ViewProvider(createClusterView(text)))
        cluster.appearance.zIndex = 100f
        cluster.addClusterTapListener(clusterTapListener)
    }

    private fun onClusterTap(cluster: Cluster): Boolean {
        // Returns false for a stale cluster or when no callback is set, which leaves the tap
        // unhandled.
        if (!cluster.isValid) {
            return false
        }

        val point = cluster.appearance.geometry
        val callback = clusterTapCallback ?: return false

        callback.invoke(LocationData(point.latitude, point.longitude))
        return true
    }

    private fun createClusterView(text: String): View {
        // Views are keyed by their text, so each distinct label is inflated only while it is
        // missing from the cache.
        var view = clusterViewCache.getView(text)
        if (view == null) {
            val binding = SimpleTextBinding.inflate(UiUtils.getLayoutInflater(context), null, false)
            binding.textView.text = text
            view = binding.root
            clusterViewCache.putView(text, view)
        }

        return view
    }

    private val map: Map
        get() = mapView.mapWindow.map

    private val mapView: MapView
        get() = mapViewGetter.invoke() as MapView

    private fun createMarkerView(gasStation: GasStation): View {
        val name = gasStation.name
        val color = gasStation.color

        // Name and color together form the key, so stations that share both reuse one view.
        val cacheKey = name + color
        var view = markerViewCache.getView(cacheKey)

        if (view == null) {
            val binding = ListRowBinding.inflate(UiUtils.getLayoutInflater(context))

            binding.text.text = name
            val drawable = binding.icon.background as GradientDrawable
            // mutate gives this view its own drawable state before the recolor, so the new color
            // does not reach other views inflated from the same background.
            drawable.mutate()

            // A color that fails to parse leaves the layout's default background color.
            BitmapUtils
                .parseColorOrNull(color)
                ?.let { drawable.setColor(it) }

            view = binding.root
            markerViewCache.putView(cacheKey, view)
        }

        return view
    }

    /**
     * Always returns true, so the tap is consumed even when no callback is set. userData holds the
     * GasStation stored in showRoute.
     */
    private fun onMarkerTap(mapObject: MapObject, point: Point): Boolean {
        val callback = markerClickCallback
        if (callback != null) {
            callback.invoke(mapObject.userData as GasStation)
        }
        return true
    }

    private fun replaceClusterCollection(clusterCollection: ClusterizedPlacemarkCollection) {
        // Clearing pending first means a later onStart will not schedule this swap again.
        pendingClusterCollection = null
        try {
            // Any exception from removing the old collection goes to UiUtils.ignoreError, and the
            // swap still goes on.
            mapView.mapWindow.map.mapObjects.remove(this.clusterCollection)
        } catch (ignored: Exception) {
            UiUtils.ignoreError(ignored)
        }
        this.clusterCollection = clusterCollection
        // A zero-length animation shows the new clusters at once.
        this.clusterCollection.setVisible(true, Animation(Animation.Type.LINEAR, 0f), null)
    }

    private fun applyLogoLayout() {
        // The logo is pinned top-right, with its top padding taken from a dimension resource
        // referenced by numeric id.
        val y = context.resources.getDimensionPixelSize(2131166535)
        map.logo.setAlignment(
            Alignment(
                HorizontalAlignment.RIGHT,
                VerticalAlignment.TOP
            )
        )
        map.logo.setPadding(Padding(0, y))
    }

    override fun showRoute(gasStations: List<GasStation>) {
        // A collection from an earlier call that was never swapped in is removed, so only the
        // latest set stays pending.
        pendingClusterCollection?.let { mapView.mapWindow.map.mapObjects.remove(it) }
        val clusterCollection = mapView.mapWindow.map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)
        pendingClusterCollection = clusterCollection

        gasStations.forEach { gasStation ->
            clusterCollection.addPlacemark().apply {
                geometry = Point(gasStation.location.latitude, gasStation.location.longitude)
                setView(ViewProvider(createMarkerView(gasStation)))
                setIconStyle(IconStyle().apply {
                    // The anchor places the point under the horizontal middle of the view, 90% of
                    // the way down.
                    anchor = ICON_ANCHOR
                })
                zIndex = 100f
                userData = gasStation
                addTapListener(markerTapListener)
            }
        }

        // Clusters are built with radius 70 and zoom argument 15, both passed to MapKit as given;
        // the collection then stays hidden until the swap.
        clusterCollection.clusterPlacemarks(70.0, 15)
        // The new collection stays hidden until it replaces the current one.
        clusterCollection.setVisible(false, Animation(Animation.Type.LINEAR, 0f), null)

        // Earlier posts are cancelled, so if calls come 100 ms apart only the last call's swap
        // runs, 300 ms after that call.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            replaceClusterCollection(clusterCollection)
        }, 300L)
    }

    override fun clearMarkers() {
        // Only the location marker is removed; station collections stay on the map.
        locationMarker?.apply {
            if (isValid) {
                map.mapObjects.remove(this)
            }
        }
        locationMarker = null
    }

    override fun setOnCameraMoveListener(callback: ((LocationData) -> Unit)?) {
        // Stores the callback that onClusterTap runs with the tapped cluster's position.
        clusterTapCallback = callback
    }

    /**
     * Stores the callback that onCameraPositionChanged runs on every camera update.
     */
    override fun setOnMarkerClickListener(callback: ((CarBoxCameraPosition, Boolean) -> Unit)?) {
        cameraChangeCallback = callback
    }

    /**
     * Stores the callback that onMarkerTap runs with the tapped station.
     */
    override fun setOnMapClickListener(callback: ((GasStation) -> Unit)?) {
        markerClickCallback = callback
    }

    override fun moveCamera(cameraPosition: CarBoxCameraPosition, smooth: Boolean) {
        // Azimuth and tilt are both zero, in line with the rotate and tilt gestures that onStart
        // disables.
        val position = CameraPosition(
            Point(
                cameraPosition.locationData.latitude,
                cameraPosition.locationData.longitude
            ),
            cameraPosition.zoom,
            0f,
            0f
        )

        if (smooth) {
            // Smooth moves animate over half a second; otherwise the camera jumps straight to the
            // position.
            map.move(position, Animation(Animation.Type.SMOOTH, 0.5f), null)
        } else {
            map.move(position)
        }

        // With top focus, the focus rect spans the full window width and focusHeight pixels down,
        // for example 1080 by 400. Null gives the whole window back as the focus.
        mapView.mapWindow.focusRect = if (cameraPosition.isFocusOnTopScreen) {
            ScreenRect(
                ScreenPoint(0f, 0f),
                ScreenPoint(mapView.mapWindow.width().toFloat(), focusHeight.toFloat())
            )
        } else {
            null
        }
    }

    override fun updateLocation(iconResId: Int, location: LocationData) {
        val point = Point(location.latitude, location.longitude)
        val marker = locationMarker
        // A valid existing marker is only moved, so iconResId takes effect only when the marker is
        // first created.
        if (marker != null && marker.isValid) {
            marker.geometry = point
            return
        }

        locationMarker = map.mapObjects.addPlacemark().apply {
            geometry = point
            setIcon(ImageProvider.fromResource(context, iconResId))
            zIndex = 100f
        }
    }

    override fun onStart() {
        // MapKit starts before the MapView here, and onStop stops them in the reverse order.
        MapKitFactory.getInstance().onStart()
        mapView.onStart()
        map.apply {
            addCameraListener(cameraListener)
            setRotateGesturesEnabled(false)
            setTiltGesturesEnabled(false)
        }
        map.getCameraBounds().setMinZoomPreference(5f)
        // A swap that onStop cancelled is posted again with the same 300 ms delay. The lambda
        // reads pending again in case another swap ran first.
        if (pendingClusterCollection != null) {
            handler.postDelayed({
                pendingClusterCollection?.let { replaceClusterCollection(it) }
            }, 300L)
        }
    }

    override fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
        map.removeCameraListener(cameraListener)
        // Drops any queued swap but keeps the pending collection, so onStart can schedule the swap
        // again.
        handler.removeCallbacksAndMessages(null)
    }

    private companion object {
        val ICON_ANCHOR = PointF(0.5f, 0.9f)

        /**
         * WeakHashMap holds its keys weakly, so an entry can disappear once nothing else refers to
         * its key string, and the next miss inflates a fresh view.
         */
        class ViewCache {
            private val viewMap = WeakHashMap<String, View>()

            fun getView(key: String): View? {
                return viewMap[key]
            }

            fun putView(key: String, view: View) {
                viewMap[key] = view
            }
        }
    }
}
