/*
 * Declares what a presenter can ask of a BaseView screen: progress and dialog control, toasts,
 * messages and warnings, bank card details per DocumentType, opening home, showing untyped item
 * lists, and per-DocumentType count and date updates.
 */
package app.menu;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;

public interface MenuNavView extends BaseView {

    void showTitleAndText(String title, String summary);

    void hideProgress();

    void showProgress();

    void hideDialog();

    void showToast(String message);

    void showCardDetails(DocumentType documentType, PaymentRecurringInfoResponse.BankCard cardCard);

    void openHome();

    void showMessage(String message);

    void showList(List<?> items);

    void showWarning(String message);

    void showItems(List<?> items);

    void updateItemCount(DocumentType type, int count);

    void updateItemDate(DocumentType type, long date);
}
