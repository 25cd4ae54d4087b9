/*
 * Moxy view for showing description text, going back, or closing.
 */
package app.view.state;

import moxy.MvpView;

public interface DescriptionView extends MvpView {

    void goBackToFuelTypes();

    void showDescription(String list);

    void tryToClose();

}
