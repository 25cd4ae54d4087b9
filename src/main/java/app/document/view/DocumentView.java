/*
 * Declares the commands a presenter sends to the document screen: apply-button state, progress,
 * errors, the filter list, and navigation to other screens.
 */
package app.document.view;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.document.DocumentPresenter;

public interface DocumentView
        extends MvpView {
    void setApplyButtonEnabling(boolean enabling);

    void showCommonError(Bundle args);

    void showProgress();

    void openDocumentScreen(String url, DocumentPresenter.Type docType);

    void closeAllScreensOfFeature();

    void openOnboardingAddBankCardScreen();

    void hideProgress();

    void showFiltersList(List items);
}
