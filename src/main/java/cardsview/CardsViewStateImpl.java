/*
 * Moxy view state that sits between a presenter and the attached CardsView instances. Each method
 * wraps its call in a command, records it with viewCommands.beforeApply, forwards it to every
 * attached view, and then calls afterApply. Under OneExecutionStateStrategy a command is held
 * while no view is attached and is dropped once it has run.
 */
package cardsview;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardsViewStateImpl extends MvpViewState<CardsView> implements CardsView {

    @Override
    public void openCardsScreen() {
        CardsViewStateImpl.OpenCardsScreenCommand command = new CardsViewStateImpl.OpenCardsScreenCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps the command queued, so a view that attaches later
        // still receives it.
        if (hasNotView()) return;

        // Every attached view receives the call, not only the most recent one.
        for(CardsView mView : views) {
            mView.openCardsScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPaymentHistoryScreen() {
        CardsViewStateImpl.OpenPaymentHistoryScreenCommand command = new CardsViewStateImpl.OpenPaymentHistoryScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(CardsView mView : views) {
            mView.openPaymentHistoryScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        CardsViewStateImpl.GoBackCommand command = new CardsViewStateImpl.GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for(CardsView mView : views) {
            mView.goBack();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command's string tag names the view method it replays.
     */
    public class OpenCardsScreenCommand extends ViewCommand {

        OpenCardsScreenCommand() {
            super(
                    "openCardsScreen",
                    OneExecutionStateStrategy.class
            );
        }

        public void call(CardsView CardsView) {
            CardsView.openCardsScreen();
        }

        /**
         * Moxy calls apply when it delivers a stored command to a view. The cast relies on the
         * view being a CardsView, as this view state's type parameter declares.
         */
        @Override
        public void apply(MvpView view) {
            call((CardsView) view);
        }
    }

    public class OpenPaymentHistoryScreenCommand extends ViewCommand {

        OpenPaymentHistoryScreenCommand() {
            super(
                    "openPaymentHistoryScreen",
                    OneExecutionStateStrategy.class
            );
        }

        public void call(CardsView CardsView) {
            CardsView.openPaymentHistoryScreen();
        }

        @Override
        public void apply(MvpView view) {
            call((CardsView) view);
        }
    }

    public class GoBackCommand extends ViewCommand {

        GoBackCommand() {
            super(
                    "goBack",
                    OneExecutionStateStrategy.class
            );
        }

        public void call(CardsView CardsView) {
            CardsView.goBack();
        }

        @Override
        public void apply(MvpView view) {
            call((CardsView) view);
        }
    }
}
