/*
 * Moxy view state for ScreensView: each call becomes a command that is recorded in viewCommands,
 * forwarded to every attached view and then reported applied. All three commands use
 * OneExecutionStateStrategy, so each runs at most once per call. It runs immediately if a view is
 * attached, otherwise on the next attach, and is then removed.
 */
package app.screens.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ScreensViewState extends MvpViewState<ScreensView> implements ScreensView {

    @Override
    public void openScreens(List screens) {
        OpenScreensCommand command = new OpenScreensCommand(screens);
        // Queued before the view check so that the intents are not lost while no view is attached;
        // they are launched once when one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ScreensView view : views) {
            view.openScreens(screens);
        }

        // Removes the command so that a later reattach does not open the same screens a second
        // time.
        viewCommands.afterApply(command);
    }

    @Override
    public void finishIt() {
        FinishItCommand command = new FinishItCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ScreensView view : views) {
            view.finishIt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showScreenContent() {
        ShowScreenContentCommand command = new ShowScreenContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ScreensView view : views) {
            view.showScreenContent();
        }

        viewCommands.afterApply(command);
    }

    public class OpenScreensCommand extends ViewCommand<ScreensView> {

        /**
         * Holds the caller's list itself, so any change made to that list before a replay is what
         * the view receives.
         */
        public final List screens;

        OpenScreensCommand(List screens) {
            super("openScreens", OneExecutionStateStrategy.class);
            this.screens = screens;
        }

        @Override
        public void apply(ScreensView mvpView) {
            mvpView.openScreens(screens);
        }
    }

    public class FinishItCommand extends ViewCommand<ScreensView> {

        FinishItCommand() {
            // finishIt is one-shot as well: once delivered it is not replayed, so this state does
            // not finish a recreated view again.
            super("finishIt", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreensView mvpView) {
            mvpView.finishIt();
        }
    }

    public class ShowScreenContentCommand extends ViewCommand<ScreensView> {

        ShowScreenContentCommand() {
            super("showScreenContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreensView mvpView) {
            mvpView.showScreenContent();
        }
    }
}
