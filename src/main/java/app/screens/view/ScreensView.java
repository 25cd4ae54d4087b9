/*
 * Declares the calls a Moxy view must handle to launch a list of Android Intents, finish itself,
 * or reveal its content.
 */
package app.screens.view;

import android.content.Intent;

import java.util.List;

import moxy.MvpView;

public interface ScreensView extends MvpView {

    void openScreens(List<Intent> screens);

    void finishIt();

    void showScreenContent();

}
