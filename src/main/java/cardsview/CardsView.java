/*
 * Navigation commands a presenter can send to a cards view.
 */
package cardsview;

import moxy.MvpView;

public interface CardsView extends MvpView {
    void openCardsScreen();

    void openPaymentHistoryScreen();

    void goBack();
}
