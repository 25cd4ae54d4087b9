/*
 * Wraps each openMainScreen call in a one-execution command, queues it through viewCommands, and
 * forwards it to every attached MainScreenView, so a call made while no view is attached still
 * reaches the next view to attach.
 */
package mainscreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainScreenViewState extends MvpViewState<MainScreenView> implements MainScreenView {
    public class OpenMainScreenCommand extends ViewCommand<MainScreenView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainScreenView mvpView) {
            mvpView.openMainScreen();
        }
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which would remove the command, so the command waits in
        // the queue for the next view.
        if (hasNotView()) {
            return;
        }

        for (MainScreenView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(command);
    }
}
