/*
 * Moxy view for contact email and phone: description resource IDs with error flags, save-button
 * state, save result, field values and exit.
 */
package app.contacts;

import moxy.MvpView;

public interface ContactsView extends MvpView {

    void setPhoneDescription(int resourceId, boolean isError);

    void showSaveError(String message);

    void showSaveSuccess();

    void setSaveButtonEnabled(boolean enabled);

    void setEmailDescription(int resourceId, boolean isError);

    void showTaxesContent();

    void setContactFields(String email, String phone);

    void exitScreen();
}
