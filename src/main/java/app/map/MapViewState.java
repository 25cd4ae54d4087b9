/*
 * Queues and forwards map-screen commands for Moxy. Each MapView2 call is wrapped in a
 * ViewCommand, registered with the viewCommands queue, delivered to every attached view and then
 * marked applied. With no view attached only the registration happens, so the command waits in the
 * queue. attachMap and setTitle use AddToEndSingleStrategy and so survive for later views, while
 * camera moves, markers and back presses are delivered once.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MapViewState extends MvpViewState<MapView2> implements MapView2 {

    /**
     * Under AddToEndSingleStrategy a new attachMap call replaces any earlier queued one, so a view
     * that attaches later gets exactly one attachMap.
     */
    public class AttachMapCommand extends ViewCommand<MapView2> {
        AttachMapCommand() {
            super("attachMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 mvpView) {
            mvpView.attachMap();
        }
    }

    @Override
    public void attachMap() {
        MapViewState.AttachMapCommand command = new MapViewState.AttachMapCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MapView2> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            MapView2 view = iterator.next();
            view.attachMap();
        }
        this.viewCommands.afterApply(command);
    }

    public class MoveCameraCommand extends ViewCommand<MapView2> {
        public final LatLng position;
        public final float zoom;

        MoveCameraCommand(LatLng position, float zoom) {
            // Delivered once: with no view attached the move waits in the queue and is dropped
            // after the first view gets it, so a reattached view does not get its camera position
            // restored from here.
            super("moveCamera", OneExecutionStateStrategy.class);
            this.position = position;
            this.zoom     = zoom;
        }

        @Override
        public void apply(MapView2 mvpView) {
            mvpView.moveCamera(position, zoom);
        }
    }

    @Override
    public void moveCamera(LatLng position, float zoom) {
        MapViewState.MoveCameraCommand command = new MapViewState.MoveCameraCommand(position, zoom);
        // Registration must precede the early return, or moves issued before the map screen
        // attaches would be lost.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MapView2> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            MapView2 view = iterator.next();
            view.moveCamera(position, zoom);
        }
        this.viewCommands.afterApply(command);
    }

    public class SetTitleCommand extends ViewCommand<MapView2> {
        public final String title;

        SetTitleCommand(String title) {
            // Only the latest title is kept for replay, since each call displaces the previous
            // queued setTitle.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(MapView2 mvpView) {
            mvpView.setTitle(title);
        }
    }

    @Override
    public void setTitle(String title) {
        MapViewState.SetTitleCommand command = new MapViewState.SetTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MapView2> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            MapView2 view = iterator.next();
            view.setTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    public class SetMarkerCommand extends ViewCommand<MapView2> {
        public final LatLng marker;

        SetMarkerCommand(LatLng marker) {
            // Like moveCamera, a marker set is delivered once and not kept afterwards.
            super("setMarker", OneExecutionStateStrategy.class);
            this.marker = marker;
        }

        @Override
        public void apply(MapView2 mvpView) {
            mvpView.setMarker(marker);
        }
    }

    @Override
    public void setMarker(LatLng marker) {
        MapViewState.SetMarkerCommand command = new MapViewState.SetMarkerCommand(marker);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MapView2> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            MapView2 view = iterator.next();
            view.setMarker(marker);
        }
        this.viewCommands.afterApply(command);
    }

    public class BackPressedCommand extends ViewCommand<MapView2> {
        BackPressedCommand() {
            // Back presses are delivered once, so a reattached view never receives an old one
            // again.
            super("backPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 mvpView) {
            mvpView.backPressed();
        }
    }

    @Override
    public void backPressed() {
        MapViewState.BackPressedCommand command = new MapViewState.BackPressedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        Iterator<MapView2> iterator = this.views.iterator();
        while (iterator.hasNext()) {
            MapView2 view = iterator.next();
            view.backPressed();
        }
        this.viewCommands.afterApply(command);
    }
}
