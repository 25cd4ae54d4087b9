package app.history;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO;

/**
 * Each method has a matching command in PaymentHistoryViewState, so a new method here needs a new
 * command there too.
 */
public interface PaymentHistoryView extends MvpView {
    /**
     * Отобразить список платежей
     *
     * @param items список платежей
     */
    void showPaymentItems(List<Object> items);

    /**
     * Открыть экран с деталями платежа
     *
     * @param item детали платежа
     */
    void openPaymentDetailsScreen(PaymentHistoryItemVO item);

    /**
     * Вернуться на предыдущий экран
     */
    void goBack();


    /**
     * Показать экран с ошибкой
     */
    void showError();

    /**
     * Показать Progress
     *
     * @param show флаг отображения/скрытия прогресса
     */
    void showProgress(boolean show);

    /**
     * Показать контент
     */
    void showContent();

    /**
     * Показать информацию, что нет платежей
     */
    void shoNoPaymentHistory();

}
