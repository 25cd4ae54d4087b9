/*
 * Commands a screen accepts for credential validation results, Snils input errors, registration
 * actions, taxes navigation, help and keyboard hiding.
 */
package ge.snils;

import app.base2.BaseView;

import java.util.Map;

public interface SnilsView extends BaseView {

    void showCredentialsValidationResult(Map<Integer, String> validationResult);

    void openTaxes(String url);

    void showRegistrationActions(boolean show);

    void hideSnilsInputError();

    void openSnilsHelp();

    void showSnilsInputError(int errorCode);

    void hideKeyboard();

}
