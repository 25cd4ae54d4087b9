/*
 * Moxy view contract whose single command asks the view to open the main screen.
 */
package mainscreen;

import moxy.MvpView;

public interface MainScreenView extends MvpView {
    void openMainScreen();
}
