package dalvilin;

import android.os.Bundle;
import app.base2.BaseView;

/**
 * The STS adding screen that hosts the STS form or sends the user to registration.
 */
public interface DalviLinView extends BaseView {

    void openRegistrationForm(String grz, long id);

    void closeScreen();

    void showContent();

    void showTransportStsFragment(long transportId, long stsId);

    void showLoading();

    void showError(Bundle payload);
}
