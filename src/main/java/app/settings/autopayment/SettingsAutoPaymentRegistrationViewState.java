/*
 * Relays calls from a presenter to every attached AutoPaymentRegistrationView. Each call is
 * recorded as a command in viewCommands before it is forwarded. Each method creates its command,
 * runs beforeApply, returns early when no view is attached, calls the view method on each view,
 * then runs afterApply. Each command's constructor picks a strategy. AddToEndSingleStrategy keeps
 * the latest call of that command in the queue, while OneExecutionStateStrategy removes the
 * command once it has been applied. showConfirmation, showLoading and hideLoading use the first;
 * showProgress, setAutoPaymentState, showCards and showError use the second.
 */
package app.settings.autopayment;

import android.os.Bundle;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.autopayment.entity.AutoPayment.FineAmount;
import ru.syredex.android.settings.autopayment.registration.AutoPaymentRegistrationView;

/**
 * Moxy view state of AutoPaymentRegistrationView: state commands are replayed to a view that attaches later; one-shot
 * commands run once.
 */
public class SettingsAutoPaymentRegistrationViewState extends MvpViewState<AutoPaymentRegistrationView> implements AutoPaymentRegistrationView {
    /**
     * If no view is attached, the one-shot command waits in the queue and is applied on the next
     * attach. afterApply then removes it, so later attaches do not see it again.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    /**
     * A newer call replaces the older confirmation in the queue, so a reattaching view gets the
     * latest epguNumber and fineAmount.
     */
    @Override
    public void showConfirmation(String epguNumber, FineAmount fineAmount) {
        ShowConfirmationCommand showConfirmationCommand = new ShowConfirmationCommand(epguNumber, fineAmount);
        viewCommands.beforeApply(showConfirmationCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.showConfirmation(epguNumber, fineAmount);
        }

        viewCommands.afterApply(showConfirmationCommand);
    }

    /**
     * autoPaymentId is a boxed Long and is passed through untouched, so a null id reaches the view
     * as null.
     */
    @Override
    public void setAutoPaymentState(boolean success, Long autoPaymentId) {
        SetAutoPaymentStateCommand setAutoPaymentStateCommand = new SetAutoPaymentStateCommand(success, autoPaymentId);
        viewCommands.beforeApply(setAutoPaymentStateCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.setAutoPaymentState(success, autoPaymentId);
        }

        viewCommands.afterApply(setAutoPaymentStateCommand);
    }

    /**
     * Raw List type: the cards are stored and forwarded by reference, and no element type is
     * checked here.
     */
    @Override
    public void showCards(java.util.List cards) {
        ShowCardsCommand showCardsCommand = new ShowCardsCommand(cards);
        viewCommands.beforeApply(showCardsCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.showCards(cards);
        }

        viewCommands.afterApply(showCardsCommand);
    }

    /**
     * showLoading and hideLoading are separate commands, so the queue can hold both, and each new
     * call moves its command to the end. Example: showLoading then hideLoading leaves the two in
     * that order, so a late view shows the loader and then hides it, ending hidden.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * One-shot, so an error reaches the views attached at the time, or the next one to attach, and
     * is then dropped rather than shown on every reattach.
     */
    @Override
    public void showError(Bundle payload) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(payload);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AutoPaymentRegistrationView view : views) {
            view.showError(payload);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowProgressCommand extends ViewCommand<AutoPaymentRegistrationView> {

        ShowProgressCommand() {
            // The strategy is fixed here in the constructor, not in the calling method. Changing
            // it changes whether the call is replayed on later attaches.
            super("showProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.showProgress();
        }
    }

    public class ShowConfirmationCommand extends ViewCommand<AutoPaymentRegistrationView> {
        public final String epguNumber;
        public final FineAmount fineAmount;

        ShowConfirmationCommand(String epguNumber, FineAmount fineAmount) {
            super("showConfirmation", AddToEndSingleStrategy.class);
            this.epguNumber = epguNumber;
            this.fineAmount = fineAmount;
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.showConfirmation(epguNumber, fineAmount);
        }
    }

    public class SetAutoPaymentStateCommand extends ViewCommand<AutoPaymentRegistrationView> {
        public final boolean success;
        public final Long autoPaymentId;

        SetAutoPaymentStateCommand(boolean success, Long autoPaymentId) {
            super("setAutoPaymentState", OneExecutionStateStrategy.class);
            this.success = success;
            this.autoPaymentId = autoPaymentId;
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.setAutoPaymentState(success, autoPaymentId);
        }
    }

    public class ShowCardsCommand extends ViewCommand<AutoPaymentRegistrationView> {
        public final java.util.List cards;

        ShowCardsCommand(java.util.List cards) {
            super("showCards", OneExecutionStateStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.showCards(cards);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AutoPaymentRegistrationView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AutoPaymentRegistrationView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.hideLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<AutoPaymentRegistrationView> {
        public final Bundle payload;

        ShowErrorCommand(Bundle payload) {
            super("showError", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(AutoPaymentRegistrationView view) {
            view.showError(payload);
        }
    }
}
