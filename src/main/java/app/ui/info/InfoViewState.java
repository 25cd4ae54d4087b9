/*
 * Implements InfoView as a Moxy view state: each call is wrapped in a ViewCommand, recorded in the
 * command queue, then forwarded to every attached view. All four commands use
 * OneExecutionStateStrategy. A command issued while no view is attached waits in the queue, is
 * applied once when a view attaches, and is then dropped.
 */
package app.ui.info;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class InfoViewState extends MvpViewState<InfoView> implements InfoView {

    /**
     * Carries the title given to setInfo so the same call can be replayed on a view that attaches
     * after it was issued.
     */
    public class SetInfoCommand extends ViewCommand<InfoView>{

        public final String info;

        SetInfoCommand(String info) {
            // The tag "setInfo" names this command in the queue, and the strategy decides how long
            // it stays there.
            super("setInfo", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(InfoView view) {
            view.setInfo(info);
        }
    }

    @Override
    public void setInfo(String title) {
        SetInfoCommand setInfoCommand = new SetInfoCommand(title);
        // Recording happens before the view check, so the command is queued even when no view is
        // attached.
        viewCommands.beforeApply(setInfoCommand);

        // With no attached view the method stops here, and the queued command is what later
        // reaches the view.
        if (hasNotView()) {
            return;
        }

        for (InfoView v : views) {
            v.setInfo(title);
        }

        // This runs only after every attached view has handled the call, and it lets the strategy
        // drop the one-shot command so it is not replayed.
        viewCommands.afterApply(setInfoCommand);
    }

    public class ShowErrorCommand extends ViewCommand<InfoView>{

        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoView view) {
            view.showError();
        }
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (InfoView v : views) {
            v.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    public class ShowMiviVexCommand extends ViewCommand<InfoView>{

        public final String carId;

        ShowMiviVexCommand(String carId) {
            super("showMiviVex", OneExecutionStateStrategy.class);
            this.carId = carId;
        }

        @Override
        public void apply(InfoView view) {
            view.showMiviVex(carId);
        }
    }

    @Override
    public void showMiviVex(String carId) {
        ShowMiviVexCommand showMiviVexCommand = new ShowMiviVexCommand(carId);
        viewCommands.beforeApply(showMiviVexCommand);

        if (hasNotView()) {
            return;
        }

        for (InfoView v : views) {
            v.showMiviVex(carId);
        }

        viewCommands.afterApply(showMiviVexCommand);
    }

    public class CloseCommand extends ViewCommand<InfoView>{

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(InfoView view) {
            view.close();
        }
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) {
            return;
        }

        for (InfoView v : views) {
            v.close();
        }

        viewCommands.afterApply(closeCommand);
    }
}
