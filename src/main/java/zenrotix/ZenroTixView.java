package zenrotix;

import ru.syredex.android.common.network.response.HiddenInnsContent;

import moxy.MvpView;

/** The screen that asks for an INN the search did not find (hidden INNs). */
public interface ZenroTixView extends MvpView {

    void showLoader();

    void showContent(HiddenInnsContent content);

    void hideKeyboard();

    void showError(int resId);

    void clearError();

    void openTaxesPager();

    void showMessage(String message);

    void showInfoDialog();
}
