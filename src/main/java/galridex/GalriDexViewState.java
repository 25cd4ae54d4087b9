/*
 * Forwards each MapView2 call to the attached map views and keeps a record of it, so a view that
 * attaches later can be brought up to date. Every public method builds a nested command holding
 * its arguments, registers it with viewCommands.beforeApply, calls the same method on each
 * attached view, and then calls afterApply. With no view attached it returns right after
 * beforeApply, leaving the command queued for the next view. Commands on OneExecutionStateStrategy
 * are delivered once and then dropped from the queue. Commands on AddToEndSingleStrategy stay
 * queued for replay, at most one per command class, and a newer call replaces the older one at the
 * end of the queue.
 */
package galridex;

import android.os.Bundle;

import androidx.activity.result.IntentSenderRequest;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.FuelTypesScreenArgs;
import ru.syredex.android.carbox.meldetro.map.EmptyView;
import ru.syredex.android.carbox.meldetro.map.MapView2;
import ru.syredex.android.common.entities.location.CarBoxCameraPosition;
import ru.syredex.android.common.entities.location.LocationData;

public class GalriDexViewState extends MvpViewState<MapView2> implements MapView2 {

    @Override
    public void hideBottomSheet() {
        // hideBottomSheet is carried by HideRouteCommand, a one-shot command whose tag is
        // clearUserMarker; the strategy tracks the instance, so the tag text has no effect on
        // queuing.
        HideRouteCommand hideRouteCommand = new HideRouteCommand();
        this.viewCommands.beforeApply(hideRouteCommand);

        // Returning before afterApply keeps the command queued, so the first view to attach still
        // gets hideBottomSheet.
        if (this.hasNotView()) {
            return;
        }

        // Every attached view receives the call, not only one of them.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideBottomSheet();
        }

        // afterApply drops the delivered one-shot command; without it, each later attach would
        // hide the sheet again.
        this.viewCommands.afterApply(hideRouteCommand);
    }

    @Override
    public void hideEmptyView() {
        // HideEmptyViewCommand and OpenEmptyViewCommand are different classes, so both can stay
        // queued and replay in the order they were last issued; the later one decides what a new
        // view ends up with.
        HideEmptyViewCommand hideEmptyViewCommand = new HideEmptyViewCommand();
        this.viewCommands.beforeApply(hideEmptyViewCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideEmptyView();
        }

        this.viewCommands.afterApply(hideEmptyViewCommand);
    }

    @Override
    public void goToSettings() {
        // Asked while no view is attached, the settings navigation waits in the queue and runs
        // once on the first attaching view.
        GoToSettingsCommand goToSettingsCommand = new GoToSettingsCommand();
        this.viewCommands.beforeApply(goToSettingsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.goToSettings();
        }

        this.viewCommands.afterApply(goToSettingsCommand);
    }

    @Override
    public void hideLoading() {
        // hideLoading is queued through OpenQuizScreenCommand, whose callView calls hideLoading;
        // because it is one-shot, a view that attaches after delivery never receives it.
        OpenQuizScreenCommand openQuizScreenCommand = new OpenQuizScreenCommand();
        this.viewCommands.beforeApply(openQuizScreenCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(openQuizScreenCommand);
    }

    @Override
    public void onMapReady() {
        // onMapReady travels as ExitCommand, a one-shot command whose callView calls onMapReady.
        ExitCommand exitCommand = new ExitCommand();
        this.viewCommands.beforeApply(exitCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.onMapReady();
        }

        this.viewCommands.afterApply(exitCommand);
    }

    @Override
    public void openDescriptionDialog() {
        // The dialog request is delivered once: to the views attached now, or otherwise to the
        // first view that attaches.
        OpenDescriptionDialogToGoToSettingsCommand openDescriptionDialogToGoToSettingsCommand = new OpenDescriptionDialogToGoToSettingsCommand();
        this.viewCommands.beforeApply(openDescriptionDialogToGoToSettingsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.openDescriptionDialog();
        }

        this.viewCommands.afterApply(openDescriptionDialogToGoToSettingsCommand);
    }

    @Override
    public void showRationale() {
        // showRationale is wrapped in PromptToChangeLocationSettingsCommand, whose callView
        // invokes showRationale.
        PromptToChangeLocationSettingsCommand promptToChangeLocationSettingsCommand = new PromptToChangeLocationSettingsCommand();
        this.viewCommands.beforeApply(promptToChangeLocationSettingsCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showRationale();
        }

        this.viewCommands.afterApply(promptToChangeLocationSettingsCommand);
    }

    @Override
    public void showMarkers(List list) {
        // The marker list goes into OpenShopsListCommand, and a newer call replaces the queued
        // one: after showMarkers(A) then showMarkers(B), a view attaching later gets only B.
        OpenShopsListCommand openShopsListCommand = new OpenShopsListCommand(list);
        this.viewCommands.beforeApply(openShopsListCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            MapView2 view = (MapView2)iterator.next();
            view.showMarkers(list);
        }

        this.viewCommands.afterApply(openShopsListCommand);
    }

    @Override
    public void hideMarkers() {
        // HideMarkersCommand differs in class from OpenShopsListCommand, so both stay queued. The
        // sequence showMarkers(A), hideMarkers, showMarkers(B) leaves hide followed by show(B),
        // and a new view receives hideMarkers then showMarkers(B).
        HideMarkersCommand hideMarkersCommand = new HideMarkersCommand();
        this.viewCommands.beforeApply(hideMarkersCommand);

        if (this.hasNotView()) {
            return;
        }

        // Same delivery as the iterator loops above, written as an enhanced for over views.
        for (MapView2 view : this.views) {
            view.hideMarkers();
        }

        this.viewCommands.afterApply(hideMarkersCommand);
    }

    @Override
    public void showStations(List list) {
        // Stations are kept in OpenGasStationsCommand under the field bounds; only the newest list
        // is replayed to views that attach later.
        OpenGasStationsCommand openGasStationsCommand = new OpenGasStationsCommand(list);
        this.viewCommands.beforeApply(openGasStationsCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.showStations(list);
        }

        this.viewCommands.afterApply(openGasStationsCommand);
    }

    @Override
    public void showEmptyView(EmptyView emptyView) {
        // The EmptyView, null included, is passed to views unchecked and kept for replay until
        // another showEmptyView replaces it.
        OpenEmptyViewCommand openEmptyViewCommand = new OpenEmptyViewCommand(emptyView);
        this.viewCommands.beforeApply(openEmptyViewCommand);

        // Without a view the EmptyView is only recorded; it reaches a view when one attaches.
        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.showEmptyView(emptyView);
        }

        this.viewCommands.afterApply(openEmptyViewCommand);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // After setProgressVisible(true) then setProgressVisible(false), only the false command
        // remains queued, so a view attaching afterwards receives just setProgressVisible(false).
        ProgressVisibleCommand progressVisibleCommand = new ProgressVisibleCommand(visible);
        this.viewCommands.beforeApply(progressVisibleCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.setProgressVisible(visible);
        }

        this.viewCommands.afterApply(progressVisibleCommand);
    }

    @Override
    public void openFuelTypes(FuelTypesScreenArgs args) {
        // While no view is attached, the command holds args by reference until the first view
        // attaches and receives it.
        OpenFuelTypesCommand openFuelTypesCommand = new OpenFuelTypesCommand(args);
        this.viewCommands.beforeApply(openFuelTypesCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.openFuelTypes(args);
        }

        this.viewCommands.afterApply(openFuelTypesCommand);
    }

    @Override
    public void restoreMapState(Bundle mapViewSaveState) {
        // The saved Bundle is held in the command until a view receives it; the command is then
        // dropped, so the state is restored only once.
        RestoreMapStateCommand restoreMapStateCommand = new RestoreMapStateCommand(mapViewSaveState);
        this.viewCommands.beforeApply(restoreMapStateCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.restoreMapState(mapViewSaveState);
        }

        this.viewCommands.afterApply(restoreMapStateCommand);
    }

    @Override
    public void requestLocationPermission() {
        // Being one-shot, the permission request reaches the views attached now or, failing that,
        // only the first view to attach.
        RequestLocationPermissionCommand requestLocationPermissionCommand = new RequestLocationPermissionCommand();
        this.viewCommands.beforeApply(requestLocationPermissionCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.requestLocationPermission();
        }

        this.viewCommands.afterApply(requestLocationPermissionCommand);
    }

    @Override
    public void showGpsSettingsDialog(IntentSenderRequest request) {
        // If no view is attached, the IntentSenderRequest waits in the queue for the next view and
        // is delivered to it once.
        ShowGpsSettingsDialogCommand showGpsSettingsDialogCommand = new ShowGpsSettingsDialogCommand(request);
        this.viewCommands.beforeApply(showGpsSettingsDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.showGpsSettingsDialog(request);
        }

        this.viewCommands.afterApply(showGpsSettingsDialogCommand);
    }

    @Override
    public void showLocation(int zoom, LocationData location) {
        // A location shown before any view attaches is applied once to the first attaching view
        // with the same zoom, then dropped.
        SetUserMarkerCommand setUserMarkerCommand = new SetUserMarkerCommand(zoom, location);
        this.viewCommands.beforeApply(setUserMarkerCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.showLocation(zoom, location);
        }

        this.viewCommands.afterApply(setUserMarkerCommand);
    }

    @Override
    public void setLocationButtonVisible(boolean visible) {
        // Tagged showInternetConnectionError. One-shot commands are not merged, so hiding then
        // showing the button while detached queues both, and a new view gets false then true in
        // that order.
        SetLocationButtonVisibleCommand setLocationButtonVisibleCommand = new SetLocationButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(setLocationButtonVisibleCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.setLocationButtonVisible(visible);
        }

        this.viewCommands.afterApply(setLocationButtonVisibleCommand);
    }

    @Override
    public void moveCamera(CarBoxCameraPosition cameraPosition, boolean move) {
        // Each move is queued separately, so several moves made while detached all replay to the
        // next view in call order, each with its own animate flag.
        MoveCameraCommand moveCameraCommand = new MoveCameraCommand(cameraPosition, move);
        this.viewCommands.beforeApply(moveCameraCommand);

        if (hasNotView()) {
            return;
        }

        for (MapView2 view : this.views) {
            view.moveCamera(cameraPosition, move);
        }

        this.viewCommands.afterApply(moveCameraCommand);
    }

    public class SetLocationButtonVisibleCommand extends ViewCommand<MapView2> {
        /**
         * Visibility captured at call time; the replay passes it unchanged.
         */
        public final boolean isVisible;

        SetLocationButtonVisibleCommand(boolean z) {
            super("showInternetConnectionError", OneExecutionStateStrategy.class);
            this.isVisible = z;
        }

        public void callView(MapView2 mapView) {
            mapView.setLocationButtonVisible(this.isVisible);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class ShowGpsSettingsDialogCommand extends ViewCommand<MapView2> {
        public final IntentSenderRequest request;

        ShowGpsSettingsDialogCommand(IntentSenderRequest activityResultRequest) {
            super("showGpsSettingsDialog", OneExecutionStateStrategy.class);
            this.request = activityResultRequest;
        }

        public void callView(MapView2 mapView) {
            mapView.showGpsSettingsDialog(this.request);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class RestoreMapStateCommand extends ViewCommand<MapView2> {
        /**
         * Tagged showCommonError; this one-shot command is dropped after the Bundle reaches a
         * view.
         */
        public final Bundle mapViewSaveState;

        RestoreMapStateCommand(Bundle bundle) {
            super("showCommonError", OneExecutionStateStrategy.class);
            this.mapViewSaveState = bundle;
        }

        public void callView(MapView2 mapView) {
            mapView.restoreMapState(this.mapViewSaveState);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * One-shot: the fuel types screen opens once and the command is removed after it reaches a
     * view. A view that attaches later does not open the screen again.
     */
    public class OpenFuelTypesCommand extends ViewCommand<MapView2> {
        public final FuelTypesScreenArgs args;

        OpenFuelTypesCommand(FuelTypesScreenArgs fuelTypesScreenArgs) {
            super("openFuelTypesScreen", OneExecutionStateStrategy.class);
            this.args = fuelTypesScreenArgs;
        }

        public void callView(MapView2 mapView) {
            mapView.openFuelTypes(this.args);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * Unlike SetLocationButtonVisibleCommand, this boolean command stays queued after delivery, so
     * each newly attached view is told the latest progress state.
     */
    public class ProgressVisibleCommand extends ViewCommand<MapView2> {
        public final boolean show;

        ProgressVisibleCommand(boolean z) {
            super("showDiscountInfo", AddToEndSingleStrategy.class);
            this.show = z;
        }

        public void callView(MapView2 mapView) {
            mapView.setProgressVisible(this.show);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * Kept after delivery and tagged setEmptyView, though AddToEndSingleStrategy replaces commands
     * by class, not by tag.
     */
    public class OpenEmptyViewCommand extends ViewCommand<MapView2> {
        public final EmptyView emptyView;

        OpenEmptyViewCommand(EmptyView emptyView) {
            super("setEmptyView", AddToEndSingleStrategy.class);
            this.emptyView = emptyView;
        }

        public void callView(MapView2 mapView) {
            mapView.showEmptyView(this.emptyView);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class OpenGasStationsCommand extends ViewCommand<MapView2> {
        /**
         * Holds the station list passed to showStations; callView hands this same reference back.
         */
        public final List bounds;

        OpenGasStationsCommand(List list) {
            super("setGasStationsMarkers", AddToEndSingleStrategy.class);
            this.bounds = list;
        }

        public void callView(MapView2 mapView) {
            mapView.showStations(this.bounds);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * Tagged hideGasStations and kept for replay; callView hides the empty view.
     */
    public class HideEmptyViewCommand extends ViewCommand<MapView2> {
        HideEmptyViewCommand() {
            super("hideGasStations", AddToEndSingleStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.hideEmptyView();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * Kept and replayed; only the latest one stays queued.
     */
    public class HideMarkersCommand extends ViewCommand<MapView2> {
        HideMarkersCommand() {
            super("hideMarkers", AddToEndSingleStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.hideMarkers();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class OpenShopsListCommand extends ViewCommand<MapView2> {
        /**
         * The list given to showMarkers, replayed unchanged to later views.
         */
        public final List points;

        OpenShopsListCommand(List list) {
            super("setGasStationsList", AddToEndSingleStrategy.class);
            this.points = list;
        }

        public void callView(MapView2 mapView) {
            mapView.showMarkers(this.points);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class HideRouteCommand extends ViewCommand<MapView2> {
        HideRouteCommand() {
            super("clearUserMarker", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.hideBottomSheet();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * Stores zoom and location together, so a replay repeats showLocation with both values.
     */
    public class SetUserMarkerCommand extends ViewCommand<MapView2> {
        public final LocationData location;
        public final int zoom;

        SetUserMarkerCommand(int i, LocationData location) {
            super("setUserMarker", OneExecutionStateStrategy.class);
            this.zoom = i;
            this.location = location;
        }

        public void callView(MapView2 mapView) {
            mapView.showLocation(this.zoom, this.location);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class OpenQuizScreenCommand extends ViewCommand<MapView2> {
        OpenQuizScreenCommand() {
            super("openQuizScreen", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.hideLoading();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class GoToSettingsCommand extends ViewCommand<MapView2> {
        GoToSettingsCommand() {
            super("goToSettings", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.goToSettings();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class PromptToChangeLocationSettingsCommand extends ViewCommand<MapView2> {
        PromptToChangeLocationSettingsCommand() {
            super("promptToChangeLocationSettings", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.showRationale();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    /**
     * Position and animate flag are captured per call; the command is one-shot, so each move is
     * delivered once.
     */
    public class MoveCameraCommand extends ViewCommand<MapView2> {
        /**
         * Passed as the second argument of moveCamera, where the parameter is named move.
         */
        public final boolean animate;
        public final CarBoxCameraPosition position;

        MoveCameraCommand(CarBoxCameraPosition carBoxCameraPosition, boolean z) {
            super("moveCamera", OneExecutionStateStrategy.class);
            this.position = carBoxCameraPosition;
            this.animate = z;
        }

        public void callView(MapView2 mapView) {
            mapView.moveCamera(this.position, this.animate);
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class ExitCommand extends ViewCommand<MapView2> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.onMapReady();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class OpenDescriptionDialogToGoToSettingsCommand extends ViewCommand<MapView2> {
        OpenDescriptionDialogToGoToSettingsCommand() {
            super("openDescriptionDialogToGoToSettings", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.openDescriptionDialog();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }

    public class RequestLocationPermissionCommand extends ViewCommand<MapView2> {
        RequestLocationPermissionCommand() {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        public void callView(MapView2 mapView) {
            mapView.requestLocationPermission();
        }

        @Override
        public void apply(MapView2 obj) {
            callView(obj);
        }
    }
}
