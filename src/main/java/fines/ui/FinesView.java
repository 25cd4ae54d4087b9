/*
 * Declares the calls that can be made on the screen: loading and content states, error feedback,
 * offer text and toolbar setup, and moves to other screens or closing.
 */
package fines.ui;

import moxy.MvpView;

public interface FinesView extends MvpView {
    void showErrorAnimation();

    void showErrorDialog(String errorMessage, boolean isFinishing);

    void openAboutDlDialog();

    void openOfferScreen(String finesFooterLink);

    void initSkipAndInfoFields(boolean isReadyForFineList);

    void openFinesPreloadScreen();

    void close();

    void initOfferText(String offerTitle, String offerDescription);

    void openFinelistScreen();

    void startFines(long skipPeriod, boolean isWorkersGroupNull);

    void showContent();

    void showLoading();

    void initToolbar(String carNumbers, boolean isFullscreen);

    void openMainScreen();
}
