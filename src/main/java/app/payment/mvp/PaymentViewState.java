/*
 * Records each PaymentView call as a Moxy command so that calls survive views being detached and
 * attached again. Each method wraps its arguments in a command, hands it to
 * viewCommands.beforeApply, forwards the call to every attached view, and then calls afterApply.
 * The command's strategy decides what stays queued. One-shot actions such as navigation, popups
 * and URLs use OneExecutionStateStrategy. initPayButton, setupPayByOrderButton and updateList use
 * AddToEndSingleStrategy, so a newly attached view receives their latest state.
 */
package app.payment.mvp;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.main.popup.v2.item.core.DocPopup;
import ru.syredex.android.payment.entities.PaymentType;

/**
 * Sits between the presenter and its views; the views collection and the viewCommands queue are
 * inherited from MvpViewState.
 */
public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {


    @Override
    public void showPopup(DocPopup popup) {
        // The command is built before the view check, so the queue records the call even when no
        // view is attached yet.
        ShowPopupCommand command = new ShowPopupCommand(popup);
        // Lets the command's strategy update the queue before any view sees the call; with
        // OneExecutionStateStrategy the command is added here and dropped in afterApply.
        viewCommands.beforeApply(command);

        // With no attached view the method stops after queuing, so afterApply is skipped and a
        // one-shot command stays queued until a view attaches and it is replayed.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same popup reference.
        for (PaymentView view : views) {
            view.showPopup(popup);
        }

        // Runs only after every view has handled the call, letting the strategy remove one-shot
        // commands so they are not replayed later.
        viewCommands.afterApply(command);
    }


    @Override
    public void openAddInn() {
        // This command takes no arguments, so it carries only its tag and strategy.
        OpenAddInnCommand command = new OpenAddInnCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openAddInn();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void showPaymentUnavailable(int error) {
        // The error code is stored in the command, so a view attaching later receives the same
        // value.
        ShowPaymentUnavailableCommand command = new ShowPaymentUnavailableCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showPaymentUnavailable(error);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void openPaymentByOrder() {
        OpenPaymentByOrderCommand command = new OpenPaymentByOrderCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openPaymentByOrder();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void initPayButton(String kpp, String okato, String amount) {
        // The three strings are captured in the command. Because its strategy is
        // AddToEndSingleStrategy, a later call replaces this one in the queue, and a reattached
        // view sees only the latest button data.
        InitPayButtonCommand command = new InitPayButtonCommand(kpp, okato, amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.initPayButton(kpp, okato, amount);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void openSearchInnByPassport() {
        OpenSearchInnByPassportCommand command = new OpenSearchInnByPassportCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openSearchInnByPassport();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void setupPayByOrderButton() {
        // Like initPayButton, this persistent command is replayed to each newly attached view, but
        // only the last call is kept.
        SetupPayByOrderButtonCommand command = new SetupPayByOrderButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.setupPayByOrderButton();
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void openPayment(List payments, PaymentType type, String orderId) {
        // The command keeps the list reference it is given, so a later replay passes that same
        // list object.
        OpenPaymentCommand command = new OpenPaymentCommand(payments, type, orderId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openPayment(payments, type, orderId);
        }

        viewCommands.afterApply(command);
    }


    @Override
    public void openUrl(String url) {
        // A URL opened while no view is attached is queued and opened once, when a view attaches.
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFeedbackForm() {
        ShowFeedbackFormCommand command = new ShowFeedbackFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showFeedbackForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openNotificationSettings() {
        OpenNotificationSettingsCommand command = new OpenNotificationSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openNotificationSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateList(List items, boolean isPayButtonVisible) {
        // Because UpdateListCommand uses AddToEndSingleStrategy, repeated updates collapse to the
        // newest list and visibility flag in the queue.
        UpdateListCommand command = new UpdateListCommand(items, isPayButtonVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.updateList(items, isPayButtonVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        // Scrolling is one-shot; views attaching after it has run do not scroll again.
        ScrollToTopCommand command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.scrollToTop();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Command classes are inner, non-static classes, so each instance holds a reference to this
     * view state.
     */
    public class ShowPopupCommand extends ViewCommand<PaymentView> {

        public final DocPopup popup;

        ShowPopupCommand(DocPopup popup) {
            // The tag names the command. OneExecutionStateStrategy makes it run once, on the
            // current views or on the next attached view, and then leave the queue.
            super("showPopup", OneExecutionStateStrategy.class);
            this.popup = popup;
        }


        /**
         * Moxy calls apply when it restores state to a newly attached view, repeating the stored
         * popup call.
         */
        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showPopup(popup);
        }

    }


    /**
     * Parameterless one-shot command; replaying it twice would open the screen twice, which the
     * strategy prevents.
     */
    public class OpenAddInnCommand extends ViewCommand<PaymentView> {

        OpenAddInnCommand() {
            super("openAddInn", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openAddInn();
        }

    }


    public class ShowPaymentUnavailableCommand extends ViewCommand<PaymentView> {

        /**
         * The error code is kept so that replay passes the same value.
         */
        public final int error;

        ShowPaymentUnavailableCommand(int error) {
            super("showPaymentUnavailable", OneExecutionStateStrategy.class);
            this.error = error;
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showPaymentUnavailable(error);
        }

    }


    /**
     * Parameterless one-shot navigation command.
     */
    public class OpenPaymentByOrderCommand extends ViewCommand<PaymentView> {

        OpenPaymentByOrderCommand() {
            super("openPaymentByOrder", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openPaymentByOrder();
        }

    }


    public class InitPayButtonCommand extends ViewCommand<PaymentView> {

        public final String kpp;
        public final String oktmo;
        public final String amount;

        InitPayButtonCommand(String kpp, String oktmo, String amount) {
            // AddToEndSingleStrategy keeps only the latest command of this type, at the end of the
            // queue, so pay button data survives view recreation.
            super("initPayButton", AddToEndSingleStrategy.class);
            this.kpp = kpp;
            this.oktmo = oktmo;
            this.amount = amount;
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.initPayButton(kpp, oktmo, amount);
        }

    }


    /**
     * Parameterless one-shot navigation command.
     */
    public class OpenSearchInnByPassportCommand extends ViewCommand<PaymentView> {

        OpenSearchInnByPassportCommand() {
            super("openSearchInnByPassport", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openSearchInnByPassport();
        }

    }


    public class SetupPayByOrderButtonCommand extends ViewCommand<PaymentView> {

        SetupPayByOrderButtonCommand() {
            // Persistent like InitPayButtonCommand; only the latest instance stays queued.
            super("setupPayByOrderButton", AddToEndSingleStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.setupPayByOrderButton();
        }

    }


    public class OpenPaymentCommand extends ViewCommand<PaymentView> {

        /**
         * Holds the presenter's list reference unchanged; because the List is raw, element types
         * are not checked here.
         */
        public final List payments;
        public final PaymentType type;
        public final String orderId;

        OpenPaymentCommand(List payments, PaymentType type, String orderId) {
            super("openPayment", OneExecutionStateStrategy.class);
            this.payments = payments;
            this.type = type;
            this.orderId = orderId;
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openPayment(payments, type, orderId);
        }

    }


    /**
     * Stores the URL for a single delivery to a view.
     */
    public class OpenUrlCommand extends ViewCommand<PaymentView> {

        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openUrl(url);
        }

    }

    /**
     * Parameterless one-shot command; the form is shown at most once per call.
     */
    public class ShowFeedbackFormCommand extends ViewCommand<PaymentView> {

        ShowFeedbackFormCommand() {
            super("showFeedbackForm", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showFeedbackForm();
        }

    }

    /**
     * Stores the deeplink string for a single delivery to a view.
     */
    public class OpenDeeplinkCommand extends ViewCommand<PaymentView> {

        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openDeeplink(deeplink);
        }

    }

    /**
     * Parameterless one-shot navigation command.
     */
    public class OpenNotificationSettingsCommand extends ViewCommand<PaymentView> {

        OpenNotificationSettingsCommand() {
            super("openNotificationSettings", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.openNotificationSettings();
        }

    }

    public class UpdateListCommand extends ViewCommand<PaymentView> {

        public final List items;
        public final boolean isPayButtonVisible;

        UpdateListCommand(List items, boolean isPayButtonVisible) {
            // Persistent strategy: the newest list and flag are replayed to each attached view,
            // and earlier updates are dropped from the queue.
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
            this.isPayButtonVisible = isPayButtonVisible;
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.updateList(items, isPayButtonVisible);
        }

    }

    public class ScrollToTopCommand extends ViewCommand<PaymentView> {

        ScrollToTopCommand() {
            // One-shot, like the other navigation-style commands, so a recreated view does not
            // scroll on attach.
            super("scrollToTop", OneExecutionStateStrategy.class);
        }


        @Override
        public void apply(PaymentView mvpView) {
            mvpView.scrollToTop();
        }

    }

}
