package dalvilin;

import android.os.Bundle;
import moxy.MvpView;

/**
 * The STS adding screen that hosts the STS form or sends the user to registration.
 */
public interface DalviLinView extends MvpView {

    void openRegistrationForm(String grz, long id);

    void closeScreen();

    void showInfoDialog();

    void showTransportStsFragment(long transportId, long stsId);

    void showErrorDialog();

    void launchExternalIntent(Bundle payload);
}
