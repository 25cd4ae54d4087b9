/*
 * Declares what the prepay presenter can ask of its screen: replace the card list, toggle a
 * progress bar, open a delete dialog, finish a selection and exit.
 */
package app.feature.prepay;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.prepay.PrepayPresenter;

public interface PrepayView extends MvpView {
    void exit();
    void finishSelect(PrepayPresenter.PaymentMethod paymentMethod, String cardId);
    void setVisibleProgressbar(boolean isVisible);
    void showDeleteCardDialog(String cardId);
    void updateCardList(List<Object> cards);
}
