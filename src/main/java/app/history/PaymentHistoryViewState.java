package app.history;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.payment.history.adapter.PaymentHistoryItemVO;

/**
 * Turns each view call into a command so Moxy can replay it, according to that command's strategy,
 * to views that attach later.
 */
public class PaymentHistoryViewState extends MvpViewState<PaymentHistoryView> implements PaymentHistoryView {
    /**
     * Отобразить список платежей
     *
     * @param items список платежей
     */
    @Override
    public void showPaymentItems(List<Object> items) {
        PaymentHistoryViewState.ShowPaymentItemsCommand showPaymentItemsCommand
                = new PaymentHistoryViewState.ShowPaymentItemsCommand(items);

        // Stored before the view check, so calls made while no view is attached are kept for
        // replay.
        viewCommands.beforeApply(showPaymentItemsCommand);

        if (hasNotView())
            return;

        // Every attached view receives the call directly.
        for (PaymentHistoryView paymentHistoryView : views) {
            paymentHistoryView.showPaymentItems(items);
        }

        // Reached only when views are present; the strategy then decides whether the command stays
        // queued.
        viewCommands.afterApply(showPaymentItemsCommand);
    }

    /**
     * Открыть экран с деталями платежа
     *
     * @param item детали платежа
     */
    @Override
    public void openPaymentDetailsScreen(PaymentHistoryItemVO item) {
        PaymentHistoryViewState.OpenPaymentDetailsCommand openPaymentDetailsCommand
                = new PaymentHistoryViewState.OpenPaymentDetailsCommand(item);

        // A one-shot command. If no view is attached, it waits and fires once after attachment,
        // then it is dropped.
        viewCommands.beforeApply(openPaymentDetailsCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView v : views) {
            v.openPaymentDetailsScreen(item);
        }

        viewCommands.afterApply(openPaymentDetailsCommand);
    }

    /**
     * Вернуться на предыдущий экран
     */
    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();

        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView v : views) {
            v.goBack();
        }

        viewCommands.afterApply(goBackCommand);
    }

    /**
     * Показать экран с ошибкой
     */
    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();

        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }
        for (PaymentHistoryView v : views) {
            v.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Показать Progress
     *
     * @param show флаг отображения/скрытия прогресса
     */
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);

        // AddToEndSingle keeps only the latest showProgress command, so a reattached view gets the
        // final show or hide value.
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentHistoryView v : views) {
            v.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * Показать контент
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();

        // Content, error and empty states are separate command kinds, so all of them can stay
        // queued. On replay they run in the order they were last issued.
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentHistoryView v : views) {
            v.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * Показать информацию, что нет платежей
     */
    @Override
    public void shoNoPaymentHistory() {
        ShowNoPaymentHistoryCommand showNoPaymentHistoryCommand = new ShowNoPaymentHistoryCommand();

        viewCommands.beforeApply(showNoPaymentHistoryCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentHistoryView v : views) {
            v.shoNoPaymentHistory();
        }

        viewCommands.afterApply(showNoPaymentHistoryCommand);
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#showPaymentItems(List)}
     */
    public class ShowPaymentItemsCommand extends ViewCommand<PaymentHistoryView> {
        /**
         * Holds the same list reference the caller passed, so later changes to that list show up
         * on replay.
         */
        public final List<Object> items;

        /**
         * Конструктор, кэширующий данные и задающий стратегию выполннния
         *
         * @param items список платежей
         */
        ShowPaymentItemsCommand(List<Object> items) {
            // Tag strings repeat the view method names exactly.
            super("showPaymentItems", AddToEndSingleStrategy.class);

            this.items = items;
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#showPaymentItems(List)}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.showPaymentItems(items);
        }
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#openPaymentDetailsScreen(PaymentHistoryItemVO)}
     */
    public class OpenPaymentDetailsCommand extends ViewCommand<PaymentHistoryView> {
        public final PaymentHistoryItemVO item;

        /**
         * Конструктор, кэширующий данные и задающий стратегию выполннния
         *
         * @param item детали платежа
         */
        OpenPaymentDetailsCommand(PaymentHistoryItemVO item) {
            super("openPaymentDetailsScreen", OneExecutionStateStrategy.class);

            this.item = item;
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#openPaymentDetailsScreen(PaymentHistoryItemVO)}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.openPaymentDetailsScreen(item);
        }
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#goBack()}
     */
    public class GoBackCommand extends ViewCommand<PaymentHistoryView> {
        /**
         * Конструктор, задающий стратегию выполннния
         */
        GoBackCommand() {
            // Removed after one run, so a reattaching view does not go back a second time.
            super("goBack", OneExecutionStateStrategy.class);
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#goBack()}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.goBack();
        }
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#showProgress(boolean)}
     */
    public class ShowProgressCommand extends ViewCommand<PaymentHistoryView> {
        public final boolean show;

        /**
         * Конструктор, кэширующий данные и задающий стратегию выполннния
         *
         * @param show флаг отображения/скрытия прогресса
         */
        ShowProgressCommand(boolean show) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.show = show;
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#showProgress(boolean)}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.showProgress(show);
        }
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#showContent()}
     */
    public class ShowContentCommand extends ViewCommand<PaymentHistoryView> {
        /**
         * Конструктор, задающий стратегию выполннния
         */
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#showContent()}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.showContent();
        }
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#shoNoPaymentHistory()}
     */
    public class ShowNoPaymentHistoryCommand extends ViewCommand<PaymentHistoryView> {
        /**
         * Конструктор, задающий стратегию выполннния
         */
        ShowNoPaymentHistoryCommand() {
            // The tag keeps the method's spelling, so rename both together.
            super("shoNoPaymentHistory", AddToEndSingleStrategy.class);
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#shoNoPaymentHistory()}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.shoNoPaymentHistory();
        }
    }

    /**
     * Команда для вызова метода {@link PaymentHistoryView#showError()}
     */
    public class ShowErrorCommand extends ViewCommand<PaymentHistoryView> {
        /**
         * Конструктор, задающий стратегию выполннния
         */
        ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        /**
         * Выполнить метод {@link PaymentHistoryView#showError()}
         *
         * @param view объект, имплементирующий/расширящий интерфейс {@link PaymentHistoryView}
         */
        @Override
        public void apply(PaymentHistoryView view) {
            view.showError();
        }
    }
}
