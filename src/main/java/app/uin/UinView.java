/*
 * Declares the one command a UinView screen accepts: openAddUinScreen.
 */
package app.uin;

import moxy.MvpView;

public interface UinView extends MvpView {

    void openAddUinScreen();
}
