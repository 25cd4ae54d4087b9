/*
 * Queues openAddUinScreen as a one-execution ViewCommand and forwards it to each attached UinView.
 * If no view is attached, the command stays queued, then goes to the next view that attaches and
 * is dropped.
 */
package app.uin;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UinViewState extends MvpViewState<UinView> implements UinView {

    @Override
    public void openAddUinScreen() {
        OpenAddUinScreenCommand command = new OpenAddUinScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (UinView view : views) {
            view.openAddUinScreen();
        }

        viewCommands.afterApply(command);
    }


    public class OpenAddUinScreenCommand extends ViewCommand<UinView> {

        OpenAddUinScreenCommand() {
            // One-execution, so a recreated view does not reopen the add screen after the command
            // has already been delivered.
            super("openAddUinScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UinView mvpView) {
            mvpView.openAddUinScreen();
        }
    }

}
