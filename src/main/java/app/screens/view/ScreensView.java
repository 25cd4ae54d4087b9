package app.screens.view;

import java.util.List;

import moxy.MvpView;

/**
 * Calls go through ScreensViewState, which queues them until a view attaches.
 */
public interface ScreensView extends MvpView {

    void openScreens(List screens);

    void finishIt();

    void showScreenContent();

}
