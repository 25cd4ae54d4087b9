/*
 * Makes a view open the finelist screen or the prepay screen.
 */
package app.prepay;

import java.util.List;

import moxy.MvpView;

public interface PrepayView extends MvpView {

    void openFinelistScreen();

    void openPrepayScreen(List<Long> items, String transactionUid, List<Long> amounts);
}
