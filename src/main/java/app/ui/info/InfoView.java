/*
 * Declares the calls an info presenter makes on its attached view.
 */
package app.ui.info;

import moxy.MvpView;

public interface InfoView extends MvpView {

    void setInfo(String title);

    void showError();

    void showMiviVex(String carId);

    void close();
}
