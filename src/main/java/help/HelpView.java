/*
 * Declares the help screen's view commands, which HelpViewState records and forwards to attached
 * views.
 */
package help;

import moxy.MvpView;

public interface HelpView extends MvpView {
    void showErrorAnimation();

    void initKeyboardAndEditTextFields();

    void openDocumentScreen(String docId);

    void openHelpDialog();

    void setupListeners();

    void initOfferField(String title, String code);
}
