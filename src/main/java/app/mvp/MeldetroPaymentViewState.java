/*
 * Sits between a presenter and its attached views, using Moxy's view-state queue. Each interface
 * call wraps its arguments in a matching ViewCommand and hands it to viewCommands.beforeApply.
 * When views are attached, it forwards the call to every view and then calls afterApply. With no
 * view attached, the method stops after beforeApply and the command stays queued; Moxy later
 * replays it through apply, which casts the view and calls call. Navigation and one-off messages
 * use OneExecutionStateStrategy, and screen states use AddToEndSingleStrategy, so only the latest
 * of each state is replayed.
 */
package app.mvp;

import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.payment.webview.MeldetroPaymentCardArgs;
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;

public class MeldetroPaymentViewState extends MvpViewState implements MeldetroPaymentView {
    /**
     * Replays openAddCardScreen with the captured arguments. Its one-execution strategy drops it
     * from the queue once delivered, so a view that attaches again does not reopen the screen.
     */
    public class OpenAddCardCommand extends ViewCommand {
        public final MeldetroPaymentCardArgs args;

        OpenAddCardCommand(MeldetroPaymentCardArgs args) {
            super("openAddCardScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.openAddCardScreen(this.args);
        }

        /**
         * Moxy calls this when replaying. The cast assumes every attached view implements
         * MeldetroPaymentView.
         */
        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    /**
     * The same one-shot replay as OpenAddCardCommand, carrying the selected card.
     */
    public class OpenCardDetailsCommand extends ViewCommand {
        public final MeldetroCardVO card;

        OpenCardDetailsCommand(MeldetroCardVO card) {
            super("openCardDetailsScreen", OneExecutionStateStrategy.class);
            this.card = card;
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.openCardDetailsScreen(this.card);
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    /**
     * Carries no data. One-execution keeps a back navigation from firing again when a view
     * attaches again.
     */
    public class GoBackCommand extends ViewCommand {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.goBack();
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    /**
     * Add-to-end-single: a newer list command replaces the older one in the queue, so a view that
     * attaches again gets only the latest list.
     */
    public class ShowCardItemsCommand extends ViewCommand {
        /**
         * Holds the same list reference that was passed in, so later changes to that list are seen
         * on replay.
         */
        public final List cards;

        ShowCardItemsCommand(List cards) {
            super("showCardItems", AddToEndSingleStrategy.class);
            this.cards = cards;
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.showCardItems(this.cards);
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    /**
     * ShowContent, ShowError, ShowNoCards and ShowProgress are also add-to-end-single, so each
     * screen state replays only its most recent call.
     */
    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.showContent();
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        ShowErrorCommand() {
            super("showError", AddToEndSingleStrategy.class);
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.showError();
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    /**
     * Unlike showError, the text message is one-execution: it is shown once and is not repeated
     * when a view attaches again.
     */
    public class ShowErrorMessageCommand extends ViewCommand {
        public final String message;

        ShowErrorMessageCommand(String message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.showErrorMessage(this.message);
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    public class ShowNoCardsCommand extends ViewCommand {
        ShowNoCardsCommand() {
            // The tag uses the interface method name exactly as it is spelled there.
            super("shoNoCards", AddToEndSingleStrategy.class);
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.shoNoCards();
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    /**
     * Only the last value is replayed; for example, true followed by false replays just false.
     */
    public class ShowProgressCommand extends ViewCommand {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void call(@NonNull MeldetroPaymentView mvpView) {
            mvpView.showProgress(this.visible);
        }

        @Override
        public void apply(@NonNull MvpView mvpView) {
            call((MeldetroPaymentView) mvpView);
        }
    }

    @Override
    public void openAddCardScreen(@NonNull MeldetroPaymentCardArgs args) {
        // The command is queued before the view check, so it can still be replayed if no view is
        // attached now.
        ViewCommand viewCommand = new OpenAddCardCommand(args);
        this.viewCommands.beforeApply(viewCommand);
        // Returning skips afterApply, so a one-execution command stays queued until a view
        // attaches and it is replayed.
        if (hasNotView()) {
            return;
        }
        // Views get the direct call with the original argument rather than going through the
        // command.
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).openAddCardScreen(args);
        }
        // afterApply lets the strategy remove this one-execution command now that every attached
        // view has received it.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showErrorMessage(String message) {
        ViewCommand viewCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).showErrorMessage(message);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void shoNoCards() {
        ViewCommand viewCommand = new ShowNoCardsCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).shoNoCards();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showCardItems(@NonNull List cards) {
        // Here beforeApply removes any earlier ShowCardItemsCommand, so the queue keeps only one
        // list.
        ViewCommand viewCommand = new ShowCardItemsCommand(cards);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).showCardItems(cards);
        }
        // For add-to-end-single, afterApply leaves the command queued for views that attach later.
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void goBack() {
        ViewCommand viewCommand = new GoBackCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).goBack();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showError() {
        ViewCommand viewCommand = new ShowErrorCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).showError();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgress(boolean visible) {
        // The same queue-then-forward pattern; an earlier ShowProgressCommand is replaced in the
        // queue by this one.
        ViewCommand viewCommand = new ShowProgressCommand(visible);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).showProgress(visible);
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showContent() {
        ViewCommand viewCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).showContent();
        }
        this.viewCommands.afterApply(viewCommand);
    }

    @Override
    public void openCardDetailsScreen(@NonNull MeldetroCardVO card) {
        ViewCommand viewCommand = new OpenCardDetailsCommand(card);
        this.viewCommands.beforeApply(viewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((MeldetroPaymentView) it.next()).openCardDetailsScreen(card);
        }
        this.viewCommands.afterApply(viewCommand);
    }
}
