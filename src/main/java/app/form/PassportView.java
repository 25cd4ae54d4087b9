/*
 * Declares the passport form screen's display and navigation calls on top of BaseView, including
 * showing a raw Map of validation results.
 */
package app.form;

import java.util.Map;

import app.base2.BaseView;

public interface PassportView extends BaseView {
    void openTaxes(String taxesSystem);

    void requestAddPassport();

    void showRegistrationActions(boolean visible);

    void hideKeyboard();

    void sendAcceptClick();

    void checkPassportInputs();

    void showPassportValidationResult(Map validationResults);
}
