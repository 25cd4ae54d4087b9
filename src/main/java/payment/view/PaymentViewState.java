/*
 * Sits between a presenter and its attached PaymentView instances. Each interface method wraps its
 * arguments in a command object, hands it to the Moxy command queue, then forwards the call to
 * every attached view. The queue keeps or drops each command according to the strategy class given
 * in its constructor, and a view that attaches later gets the stored commands replayed through
 * their apply methods. The four navigation commands use a one-time strategy; the other eleven keep
 * only the latest command of their kind. Every method follows the same order: beforeApply, the
 * no-view check, forwarding, then afterApply.
 */
package payment.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.after_payment.PaymentScreenArgs;
import ru.syredex.android.carbox.meldetro.payment.check.PaymentArgs;

public class PaymentViewState extends MvpViewState<PaymentView> implements PaymentView {
    /**
     * beforeApply must come first so the command is queued even when no view is attached; the
     * early return then leaves it waiting, and Moxy applies it when a view attaches. For example,
     * a call made while the screen is detached opens the payment types screen on the next attach.
     * When views are attached, afterApply lets the one-time strategy remove the command, so a
     * later attach does not open the screen a second time.
     */
    @Override
    public void openPaymentTypesScreen(PaymentScreenArgs args) {
        OpenPaymentTypesScreenCommand openPaymentTypesScreenCommand = new OpenPaymentTypesScreenCommand(args);
        viewCommands.beforeApply(openPaymentTypesScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.openPaymentTypesScreen(args);
        }
        viewCommands.afterApply(openPaymentTypesScreenCommand);
    }

    /**
     * Uses a one-time command like the other navigation calls, so a close requested while no view
     * is attached still reaches the next view, exactly once.
     */
    @Override
    public void tryClose() {
        TryCloseCommand tryCloseCommand = new TryCloseCommand();
        viewCommands.beforeApply(tryCloseCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.tryClose();
        }
        viewCommands.afterApply(tryCloseCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        viewCommands.beforeApply(goBackCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.goBack();
        }
        viewCommands.afterApply(goBackCommand);
    }

    /**
     * The PaymentArgs object is held in the command until it is applied, so a queued call opens
     * the screen with the arguments given at call time.
     */
    @Override
    public void openCheckPaymentScreen(PaymentArgs args) {
        OpenCheckPaymentScreenCommand openCheckPaymentScreenCommand = new OpenCheckPaymentScreenCommand(args);
        viewCommands.beforeApply(openCheckPaymentScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.openCheckPaymentScreen(args);
        }
        viewCommands.afterApply(openCheckPaymentScreenCommand);
    }

    /**
     * The focus request stays in the queue after it runs, so each view that attaches later
     * receives the focus again.
     */
    @Override
    public void requestLitersFieldFocus() {
        RequestLitersFieldFocusCommand requestLitersFieldFocusCommand = new RequestLitersFieldFocusCommand();
        viewCommands.beforeApply(requestLitersFieldFocusCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.requestLitersFieldFocus();
        }
        viewCommands.afterApply(requestLitersFieldFocusCommand);
    }

    /**
     * Only the latest colour survives in the queue. For example, after setTypeColor(a) and then
     * setTypeColor(b), a view that attaches later receives only b.
     */
    @Override
    public void setTypeColor(int color) {
        SetTypeColorCommand setTypeColorCommand = new SetTypeColorCommand(color);
        viewCommands.beforeApply(setTypeColorCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setTypeColor(color);
        }
        viewCommands.afterApply(setTypeColorCommand);
    }

    /**
     * The newest money text replaces any earlier queued one, so a reattached view shows the last
     * value the presenter set rather than every value in turn.
     */
    @Override
    public void setMoneyValue(String value) {
        SetMoneyValueCommand setMoneyValueCommand = new SetMoneyValueCommand(value);
        viewCommands.beforeApply(setMoneyValueCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setMoneyValue(value);
        }
        viewCommands.afterApply(setMoneyValueCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setTitle(title);
        }
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * ShowMessageCommand stays in the queue after it runs, so a view that attaches later is shown
     * the most recent message again, with the same toastTime.
     */
    @Override
    public void showMessage(String message, int toastTime) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(message, toastTime);
        viewCommands.beforeApply(showMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.showMessage(message, toastTime);
        }
        viewCommands.afterApply(showMessageCommand);
    }

    @Override
    public void setLitersValue(String value) {
        SetLitersValueCommand setLitersValueCommand = new SetLitersValueCommand(value);
        viewCommands.beforeApply(setLitersValueCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setLitersValue(value);
        }
        viewCommands.afterApply(setLitersValueCommand);
    }

    /**
     * The four strings travel in one command, so a replay restores all four bubbles together and
     * never mixes values from different calls.
     */
    @Override
    public void setBubbles(String firstBubble, String secondBubble, String thirdBubble, String fourthBubble) {
        SetBubblesCommand setBubblesCommand = new SetBubblesCommand(firstBubble, secondBubble, thirdBubble, fourthBubble);
        viewCommands.beforeApply(setBubblesCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setBubbles(firstBubble, secondBubble, thirdBubble, fourthBubble);
        }
        viewCommands.afterApply(setBubblesCommand);
    }

    /**
     * Each call replaces the earlier queued state, so a view that attaches later gets the latest
     * enabled flag rather than the first one.
     */
    @Override
    public void setPayButtonEnable(boolean enabled) {
        SetPayButtonEnableCommand setPayButtonEnableCommand = new SetPayButtonEnableCommand(enabled);
        viewCommands.beforeApply(setPayButtonEnableCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setPayButtonEnable(enabled);
        }
        viewCommands.afterApply(setPayButtonEnableCommand);
    }

    /**
     * The money and liters focus commands are different classes, so both can sit in the queue at
     * the same time. A newer command of the same kind is moved to the end, so the field requested
     * last is focused last on replay. Example: liters, then money, replays as liters then money,
     * leaving focus on the money field.
     */
    @Override
    public void requestMoneyFieldFocus() {
        RequestMoneyFieldFocusCommand requestMoneyFieldFocusCommand = new RequestMoneyFieldFocusCommand();
        viewCommands.beforeApply(requestMoneyFieldFocusCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.requestMoneyFieldFocus();
        }
        viewCommands.afterApply(requestMoneyFieldFocusCommand);
    }

    /**
     * The visibility flag is replayed on attach, so a view that attaches later matches the last
     * visibility the presenter set.
     */
    @Override
    public void setVisibleMessage(boolean visible) {
        SetVisibleMessageCommand setVisibleMessageCommand = new SetVisibleMessageCommand(visible);
        viewCommands.beforeApply(setVisibleMessageCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setVisibleMessage(visible);
        }
        viewCommands.afterApply(setVisibleMessageCommand);
    }

    /**
     * Fuel type and price are stored as one command, so a replay always shows a matching pair.
     */
    @Override
    public void setFuelTypeAndPrice(String fuelType, String price) {
        SetFuelTypeAndPriceCommand setFuelTypeAndPriceCommand = new SetFuelTypeAndPriceCommand(fuelType, price);
        viewCommands.beforeApply(setFuelTypeAndPriceCommand);
        if (hasNotView()) {
            return;
        }
        for (PaymentView paymentView : this.views) {
            paymentView.setFuelTypeAndPrice(fuelType, price);
        }
        viewCommands.afterApply(setFuelTypeAndPriceCommand);
    }

    /**
     * The tag string and strategy class passed to super decide how the queue treats the command;
     * apply replays the stored arguments on a view that attaches later.
     */
    public class OpenCheckPaymentScreenCommand extends ViewCommand<PaymentView> {
        public final PaymentArgs paymentArgs;

        OpenCheckPaymentScreenCommand(PaymentArgs paymentArgs) {
            super("openCheckPaymentScreen", OneExecutionStateStrategy.class);
            this.paymentArgs = paymentArgs;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.openCheckPaymentScreen(this.paymentArgs);
        }
    }

    /**
     * Has no arguments, so every instance is the same request and only its place in the queue
     * matters.
     */
    public class RequestLitersFieldFocusCommand extends ViewCommand<PaymentView> {
        RequestLitersFieldFocusCommand() {
            super("requestLitersFieldFocus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.requestLitersFieldFocus();
        }
    }

    /**
     * A one-time strategy keeps back navigation from repeating each time a view attaches.
     */
    public class GoBackCommand extends ViewCommand<PaymentView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.goBack();
        }
    }

    public class TryCloseCommand extends ViewCommand<PaymentView> {
        TryCloseCommand() {
            super("tryClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.tryClose();
        }
    }

    /**
     * Holds the screen arguments so that a replay opens the screen with the values from the
     * original call.
     */
    public class OpenPaymentTypesScreenCommand extends ViewCommand<PaymentView> {
        public final PaymentScreenArgs screenArgs;

        OpenPaymentTypesScreenCommand(PaymentScreenArgs screenArgs) {
            super("openPaymentTypesScreen", OneExecutionStateStrategy.class);
            this.screenArgs = screenArgs;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.openPaymentTypesScreen(this.screenArgs);
        }
    }

    /**
     * Both values are kept final in one command, so the pair cannot be changed between queueing
     * and replay.
     */
    public class SetFuelTypeAndPriceCommand extends ViewCommand<PaymentView> {
        public final String fuelType;
        public final String price;

        SetFuelTypeAndPriceCommand(String fuelType, String price) {
            super("setFuelTypeAndPrice", AddToEndSingleStrategy.class);
            this.fuelType = fuelType;
            this.price = price;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setFuelTypeAndPrice(this.fuelType, this.price);
        }
    }

    /**
     * The colour is stored as a plain int and passed unchanged to setTypeColor on replay.
     */
    public class SetTypeColorCommand extends ViewCommand<PaymentView> {
        public final int color;

        SetTypeColorCommand(int color) {
            super("setTypeColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setTypeColor(this.color);
        }
    }

    public class RequestMoneyFieldFocusCommand extends ViewCommand<PaymentView> {
        RequestMoneyFieldFocusCommand() {
            super("requestMoneyFieldFocus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.requestMoneyFieldFocus();
        }
    }

    /**
     * Kept with the keep-latest strategy, so only the last visibility value is replayed.
     */
    public class SetVisibleMessageCommand extends ViewCommand<PaymentView> {
        public final boolean visible;

        SetVisibleMessageCommand(boolean visible) {
            super("setVisibleMessage", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setVisibleMessage(this.visible);
        }
    }

    /**
     * The keep-latest strategy means a view that attaches later sees only the most recent enabled
     * state.
     */
    public class SetPayButtonEnableCommand extends ViewCommand<PaymentView> {
        public final boolean enabled;

        SetPayButtonEnableCommand(boolean enabled) {
            super("setPayButtonEnable", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setPayButtonEnable(this.enabled);
        }
    }

    /**
     * Keeps both the text and toastTime, so a replayed message uses the same display time as the
     * original call.
     */
    public class ShowMessageCommand extends ViewCommand<PaymentView> {
        public final String message;
        public final int toastTime;

        ShowMessageCommand(String message, int toastTime) {
            super("showMessage", AddToEndSingleStrategy.class);
            this.message = message;
            this.toastTime = toastTime;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.showMessage(this.message, this.toastTime);
        }
    }

    /**
     * A new title command takes the place of any queued one, so a replay sets the title once, to
     * its latest value.
     */
    public class SetTitleCommand extends ViewCommand<PaymentView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setTitle(this.title);
        }
    }

    public class SetMoneyValueCommand extends ViewCommand<PaymentView> {
        public final String value;

        SetMoneyValueCommand(String value) {
            super("setMoneyValue", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setMoneyValue(this.value);
        }
    }

    /**
     * Holds all four bubble strings so that one apply sets them together in a single view call.
     */
    public class SetBubblesCommand extends ViewCommand<PaymentView> {
        public final String firstBubble;
        public final String secondBubble;
        public final String thirdBubble;
        public final String fourthBubble;

        SetBubblesCommand(String firstBubble, String secondBubble, String thirdBubble, String fourthBubble) {
            super("setBubbles", AddToEndSingleStrategy.class);
            this.firstBubble = firstBubble;
            this.secondBubble = secondBubble;
            this.thirdBubble = thirdBubble;
            this.fourthBubble = fourthBubble;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setBubbles(this.firstBubble, this.secondBubble, this.thirdBubble, this.fourthBubble);
        }
    }

    /**
     * Mirrors SetMoneyValueCommand for the liters field; the two are separate classes, so neither
     * replaces the other in the queue.
     */
    public class SetLitersValueCommand extends ViewCommand<PaymentView> {
        public final String value;

        SetLitersValueCommand(String value) {
            super("setLitersValue", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(PaymentView paymentView) {
            paymentView.setLitersValue(this.value);
        }
    }
}
