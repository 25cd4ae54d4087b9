package app.feature.thanks;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state: each call is recorded as a command and delivered to every attached view.
 */
public class ThanksViewState extends MvpViewState<ThanksView> implements ThanksView {

    @Override
    public void openThanks() {
        OpenThanksCommand openThanksCommand = new OpenThanksCommand();
        // Recording comes first so a call made with no view attached is kept for later delivery.
        viewCommands.beforeApply(openThanksCommand);

        // Returning here skips afterApply, so the command waits in the queue until a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (ThanksView view : views) {
            view.openThanks();
        }

        // One-execution commands leave the queue here and are not replayed to views attached
        // later.
        viewCommands.afterApply(openThanksCommand);
    }

    @Override
    public void showErrors(boolean isCardsError, boolean isUserError, boolean isNetworkError) {
        ShowErrorsCommand showErrorsCommand = new ShowErrorsCommand(isCardsError, isUserError, isNetworkError);
        viewCommands.beforeApply(showErrorsCommand);

        if (hasNotView()) {
            return;
        }

        for (ThanksView view : views) {
            view.showErrors(isCardsError, isUserError, isNetworkError);
        }

        viewCommands.afterApply(showErrorsCommand);
    }

    public class OpenThanksCommand extends ViewCommand<ThanksView> {
        OpenThanksCommand() {
            super("openThanks", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ThanksView view) {
            view.openThanks();
        }
    }

    public class ShowErrorsCommand extends ViewCommand<ThanksView> {
        public final boolean isCardsError;
        public final boolean isUserError;
        public final boolean isNetworkError;

        ShowErrorsCommand(boolean isCardsError, boolean isUserError, boolean isNetworkError) {
            super("showErrors", OneExecutionStateStrategy.class);
            this.isCardsError = isCardsError;
            this.isUserError = isUserError;
            this.isNetworkError = isNetworkError;
        }

        @Override
        public void apply(ThanksView view) {
            view.showErrors(isCardsError, isUserError, isNetworkError);
        }
    }
}
