/*
 * Buffers PrepayView calls using the same Moxy pattern throughout: build a command, pass it to
 * beforeApply, forward the call to every attached view, then call afterApply. With no view
 * attached, only beforeApply runs, so the command waits in the queue. Progress-bar and card-list
 * commands keep only their latest value for later views, while exit, finishSelect and the delete
 * dialog are delivered once.
 */
package app.feature.prepay;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.prepay.PrepayPresenter;

public class PrepayViewState extends MvpViewState<PrepayView> implements PrepayView {

    @Override
    public void exit() {
        PrepayExitCommand exitCommand = new PrepayExitCommand();
        // Queued before the view check so that an exit requested while detached still reaches the
        // next attached view.
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.exit();
        }

        viewCommands.afterApply(exitCommand);
    }

    @Override
    public void finishSelect(PrepayPresenter.PaymentMethod paymentMethod, String cardId) {
        FinishSelectCommand finishSelectCommand = new FinishSelectCommand(paymentMethod, cardId);
        // One-shot: the chosen payment method and card id are delivered a single time and not
        // replayed after the view is recreated.
        viewCommands.beforeApply(finishSelectCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.finishSelect(paymentMethod, cardId);
        }

        viewCommands.afterApply(finishSelectCommand);
    }

    @Override
    public void setVisibleProgressbar(boolean isVisible) {
        SetProgressbarCommand setProgressbarCommand = new SetProgressbarCommand(isVisible);
        // AddToEndSingle keeps only the most recent visibility; toggling true then false leaves
        // just the false command for a re-attached view.
        viewCommands.beforeApply(setProgressbarCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.setVisibleProgressbar(isVisible);
        }

        viewCommands.afterApply(setProgressbarCommand);
    }

    @Override
    public void showDeleteCardDialog(String cardId) {
        // The card id travels in the command, so the dialog that opens later on a newly attached
        // view targets the same card.
        ShowDeleteCardCommand showDeleteCardCommand = new ShowDeleteCardCommand(cardId);
        viewCommands.beforeApply(showDeleteCardCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.showDeleteCardDialog(cardId);
        }

        viewCommands.afterApply(showDeleteCardCommand);
    }

    /**
     * Takes a raw List, which still overrides the List<Object> method after erasure; the list
     * reference is stored, not copied.
     */
    @Override
    public void updateCardList(List cards) {
        UpdateCardListCommand updateCardListCommand = new UpdateCardListCommand(cards);
        viewCommands.beforeApply(updateCardListCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {
            view.updateCardList(cards);
        }

        viewCommands.afterApply(updateCardListCommand);
    }

    public class FinishSelectCommand extends ViewCommand<PrepayView> {
        public final PrepayPresenter.PaymentMethod paymentMethod;
        /**
         * Holds the cardId argument under a different field name; apply passes it back unchanged.
         */
        public final String pcardId;

        FinishSelectCommand(PrepayPresenter.PaymentMethod paymentMethod, String cardId) {
            super("finishSelect", OneExecutionStateStrategy.class);
            this.paymentMethod = paymentMethod;
            this.pcardId = cardId;
        }

        @Override
        public void apply(PrepayView view) {
            view.finishSelect(paymentMethod, pcardId);
        }
    }

    public class PrepayExitCommand extends ViewCommand<PrepayView> {
        PrepayExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayView view) {
            view.exit();
        }
    }

    public class SetProgressbarCommand extends ViewCommand<PrepayView> {
        public final boolean isVisible;

        SetProgressbarCommand(boolean isVisible) {
            super("setVisibleProgressbar", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(PrepayView view) {
            view.setVisibleProgressbar(isVisible);
        }
    }

    public class ShowDeleteCardCommand extends ViewCommand<PrepayView> {
        public final String cardId;

        ShowDeleteCardCommand(String cardId) {
            super("showDeleteCardDialog", OneExecutionStateStrategy.class);
            this.cardId = cardId;
        }

        @Override
        public void apply(PrepayView view) {
            view.showDeleteCardDialog(cardId);
        }
    }

    public class UpdateCardListCommand extends ViewCommand<PrepayView> {
        public final List cards;

        UpdateCardListCommand(List cards) {
            // AddToEndSingle: each new card list replaces the earlier queued one, so a returning
            // view gets only the latest list.
            super("updateCardList", AddToEndSingleStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(PrepayView view) {
            view.updateCardList(cards);
        }
    }
}
