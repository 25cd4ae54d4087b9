/*
 * Every call goes through execute as an instance of one private Command class, which carries a
 * tag, a strategy and a lambda that repeats the call on a view. Command turns
 * AddToEndSingleStrategy into its tag-based form, so each tag keeps only its latest call in the
 * queue.
 */
package ru.syredex.android.carbox.meldetro.map

import android.os.Bundle
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs
import ru.syredex.android.common.entities.location.CarBoxCameraPosition
import ru.syredex.android.common.entities.location.LocationData
import util.singleton.GasStation

/**
 * Queues each MapView call as a command: shown state is replayed to every view that
 * attaches later, one-off actions (navigation, dialogs, messages) run once, on the next view if none
 * is attached.
 */
class MapViewState : MvpViewState<MapView>(), MapView {

    override fun hideBottomSheet() =
        execute(Command("hideBottomSheet", AddToEndSingleStrategy::class.java) { it.hideBottomSheet() })

    override fun hideEmptyView() =
        execute(Command("hideEmptyView", AddToEndSingleStrategy::class.java) { it.hideEmptyView() })

    override fun hideLoading() =
        execute(Command("hideLoading", AddToEndSingleStrategy::class.java) { it.hideLoading() })

    /**
     * hideMarkers runs once and then leaves the queue, while showMarkers is kept under its own
     * tag.
     */
    override fun hideMarkers() =
        execute(Command("hideMarkers", OneExecutionStateStrategy::class.java) { it.hideMarkers() })

    /**
     * Under the tag strategy only the latest camera move is kept, together with its animate flag:
     * moveCamera(a, true) followed by moveCamera(b, false) leaves just (b, false) for replay.
     */
    override fun moveCamera(cameraPosition: CarBoxCameraPosition, animate: Boolean) =
        execute(Command("moveCamera", AddToEndSingleStrategy::class.java) { it.moveCamera(cameraPosition, animate) })

    override fun onMapReady() =
        execute(Command("onMapReady", OneExecutionStateStrategy::class.java) { it.onMapReady() })

    override fun openFuelTypes(args: FuelTypesScreenArgs) =
        execute(Command("openFuelTypes", OneExecutionStateStrategy::class.java) { it.openFuelTypes(args) })

    override fun restoreMapState(payload: Bundle) =
        execute(Command("restoreMapState", OneExecutionStateStrategy::class.java) { it.restoreMapState(payload) })

    override fun setLocationButtonVisible(isVisible: Boolean) =
        execute(Command("setLocationButtonVisible", AddToEndSingleStrategy::class.java) { it.setLocationButtonVisible(isVisible) })

    override fun setProgressVisible(isVisible: Boolean) =
        execute(Command("setProgressVisible", AddToEndSingleStrategy::class.java) { it.setProgressVisible(isVisible) })

    /**
     * A null emptyView is stored and passed on like any other value.
     */
    override fun showEmptyView(emptyView: EmptyView?) =
        execute(Command("showEmptyView", AddToEndSingleStrategy::class.java) { it.showEmptyView(emptyView) })

    override fun showLocation(pinId: Int, location: LocationData) =
        execute(Command("showLocation", AddToEndSingleStrategy::class.java) { it.showLocation(pinId, location) })

    override fun showMarkers(gasStations: List<GasStation>) =
        execute(Command("showMarkers", AddToEndSingleStrategy::class.java) { it.showMarkers(gasStations) })

    override fun showRationale() =
        execute(Command("showRationale", OneExecutionStateStrategy::class.java) { it.showRationale() })

    override fun showStations(gasStations: List<GasStation>) =
        execute(Command("showStations", AddToEndSingleStrategy::class.java) { it.showStations(gasStations) })

    /**
     * The command is queued before the view check, so calls made with no view attached wait for
     * the next attach; afterApply removes a one-execution command only after views ran it.
     */
    private fun execute(command: Command) {
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { command.apply(it) }
        viewCommands.afterApply(command)
    }

    /**
     * Each strategy class matches queued commands its own way. AddToEndSingleStrategy replaces a
     * queued command of the same class, which here would be any call, so it is swapped for
     * AddToEndSingleTagStrategy, which replaces only the queued command with the same tag. For
     * example, setProgressVisible(true) after moveCamera leaves the camera command queued.
     * OneExecutionStateStrategy passes through unchanged.
     */
    private class Command(
        tag: String,
        strategy: Class<out moxy.viewstate.strategy.StateStrategy>,
        private val action: (MapView) -> Unit
    ) : ViewCommand<MapView>(tag, if (strategy == AddToEndSingleStrategy::class.java) AddToEndSingleTagStrategy::class.java else strategy) {
        override fun apply(view: MapView) = action(view)
    }
}
