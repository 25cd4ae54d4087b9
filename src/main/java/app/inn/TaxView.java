/*
 * Screen contract for entering and validating an INN, showing registration actions, and opening
 * taxes, help or passport entry.
 */
package app.inn;

import app.base2.BaseView;

public interface TaxView extends BaseView {

    void hideInnInputError();

    void openInnHelp();

    void showInnInputError(int errorCode);

    void openTaxes(String taxpayerId);

    void showRegistrationActions(boolean visible);

    void openAddPassport();

    void hideKeyboard();

    void openTaxDocsAddPassport();

    void sendAcceptClick();
}
