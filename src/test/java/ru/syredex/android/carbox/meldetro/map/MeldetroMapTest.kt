package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import app.telmetor.FiltersView
import gasstation.filter.GasStationScreenFilterVO
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import start.RecordingView
import start.TestKit
import util.singleton.GasStation

/** Finding a station: with no filter the map asks for one; АИ-92 chosen in the filter screen shows the station in view. */
@RunWith(RobolectricTestRunner::class)
class MeldetroMapTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            backend.Backend.start(0)
        }
    }

    @Test
    fun filteredStationsInViewAreShown() {
        TestKit.registerUser()
        val map = App.appComponent.meldetroMapPresenter().apply { setArguments(MeldetroArgs(Bundle())) }
        val mapView = RecordingView()
        map.attachView(mapView.of<MapView>())
        // The map view reports the camera over central Moscow at zoom 14.
        map.onCameraPositionChanged(CarBoxCameraPosition(LocationData(55.751, 37.624), LocationData(55.797, 37.578), LocationData(55.705, 37.670), zoom = 14f), false)
        assertEquals(R.string.filter_empty_title, (mapView.await("showEmptyView") { it[0] != null }[0] as EmptyView).titleStringRes)

        val filter = App.appComponent.filterGasStationScreenPresenter()
        val filterView = RecordingView()
        filter.attachView(filterView.of<FiltersView>())
        val items = filterView.await("showFiltersList") { (it[0] as List<*>).isNotEmpty() }[0] as List<*>
        filter.onItemClick(items.filterIsInstance<GasStationScreenFilterVO>().first { it.name == "АИ-92" }, Bundle.EMPTY)
        filter.onApplyClicked()

        val shown = mapView.await("showMarkers") { (it[0] as List<*>).isNotEmpty() }[0] as List<*>
        assertEquals(listOf("Нефтьмаг №12" to 5390L), shown.map { (it as GasStation).let { s -> s.name to s.price } })
    }

    @Test
    fun aMapViewAttachedAgainGetsWhatTheMapShowed() {
        TestKit.registerUser()
        val map = App.appComponent.meldetroMapPresenter().apply { setArguments(MeldetroArgs(Bundle())) }
        val first = RecordingView()
        val firstView = first.of<MapView>()
        map.attachView(firstView)
        map.onCameraPositionChanged(CarBoxCameraPosition(LocationData(55.751, 37.624), LocationData(55.797, 37.578), LocationData(55.705, 37.670), zoom = 14f), false)
        first.await("showEmptyView") { it[0] != null }

        // The screen's view is made anew (it comes back from the back stack): the map's state is replayed to it as it
        // attaches, before the map's own work runs again.
        map.detachView(firstView)
        val again = RecordingView()
        map.attachView(again.of<MapView>())
        val replayed = synchronized(again.calls) { again.calls.lastOrNull { it.first == "showEmptyView" } }
        assertEquals(R.string.filter_empty_title, (replayed?.second?.get(0) as EmptyView?)?.titleStringRes)
    }
}
