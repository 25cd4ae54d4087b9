package registration.organization.manual;

import app.base2.BaseView;

/**
 * Adding an organization by hand: its type, name and numbers.
 */
public interface AddManualOrganizationView extends BaseView {

    void closeScreen();

    void finishScreen();

    void setRegistrationNumberEnabled(boolean enabled);

    void setSubmitEnabled(boolean enabled);

    void setTypeName(String name);

    void showHelpDialog();
}
