package app.contacts;

import moxy.MvpView;

/**
 * ContactsViewState implements this and queues each call while no view is attached.
 */
public interface ContactsView extends MvpView {

    void setPhoneDescription(int resourceId, boolean enabled);

    void showSaveError(String message);

    void showSaveSuccess();

    void setSaveButtonEnabled(boolean enabled);

    void setEmailDescription(int resourceId, boolean enabled);

    void showTaxesContent();

    void setContactFields(String firstValue, String secondValue);

    void exitScreen();
}
