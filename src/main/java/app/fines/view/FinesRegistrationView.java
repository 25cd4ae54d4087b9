/*
 * Declares the three navigation calls that a Moxy view for this screen must handle.
 */
package app.fines.view;

import moxy.MvpView;

public interface FinesRegistrationView extends MvpView {

    void openTaxesRegistration();

    void openFinesRegistration();

    void openMainScreen();

}
