/*
 * Moxy view state that records each showDate call as a command and forwards the date to every
 * attached view, so views that attach later can have the latest date replayed.
 */
package app.date.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ShowDateViewState extends MvpViewState<ShowDateView> implements ShowDateView {
    @Override
    public void showDate(String date) {
        ShowDateCommand command = new ShowDateCommand(date);
        viewCommands.beforeApply(command);

        // The command is recorded before this check, so with no view attached the date is still
        // kept for replay.
        if (hasNotView()) {
            return;
        }

        for (ShowDateView view : views) {
            view.showDate(date);
        }
        viewCommands.afterApply(command);
    }

    public class ShowDateCommand extends ViewCommand<ShowDateView> {
        public final String date;

        ShowDateCommand(String date) {
            // AddToEndSingleStrategy keeps only the newest showDate command, so each new date
            // replaces the previous one.
            super("showDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        public void callShowDate(ShowDateView view) {
            view.showDate(date);
        }

        @Override
        public void apply(ShowDateView view) {
            callShowDate(view);
        }
    }
}
