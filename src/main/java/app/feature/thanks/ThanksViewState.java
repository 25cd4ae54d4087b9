/*
 * Buffers ThanksView calls in Moxy's command queue. Each method records its command with
 * beforeApply, returns if no view is attached, and otherwise calls every view and then afterApply.
 * Both commands use OneExecutionStateStrategy, so each is delivered once.
 */
package app.feature.thanks;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ThanksViewState extends MvpViewState<ThanksView> implements ThanksView {

    @Override
    public void openThanks() {
        OpenThanksCommand openThanksCommand = new OpenThanksCommand();
        viewCommands.beforeApply(openThanksCommand);

        if (hasNotView()) {
            return;
        }

        for (ThanksView view : views) {
            view.openThanks();
        }

        viewCommands.afterApply(openThanksCommand);
    }

    @Override
    public void showErrors(boolean isStreetEmpty, boolean isBuildingEmpty, boolean isFlatEmpty) {
        // The three flags are kept as separate fields, so a view attaching later gets the same
        // street, building and flat combination in one call.
        ShowErrorsCommand showErrorsCommand = new ShowErrorsCommand(isStreetEmpty, isBuildingEmpty, isFlatEmpty);
        viewCommands.beforeApply(showErrorsCommand);

        if (hasNotView()) {
            return;
        }

        for (ThanksView view : views) {
            view.showErrors(isStreetEmpty, isBuildingEmpty, isFlatEmpty);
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
        public final boolean isStreetEmpty;
        public final boolean isBuildingEmpty;
        public final boolean isFlatEmpty;

        ShowErrorsCommand(boolean isStreetEmpty, boolean isBuildingEmpty, boolean isFlatEmpty) {
            super("showErrors", OneExecutionStateStrategy.class);
            this.isStreetEmpty = isStreetEmpty;
            this.isBuildingEmpty = isBuildingEmpty;
            this.isFlatEmpty = isFlatEmpty;
        }

        @Override
        public void apply(ThanksView view) {
            view.showErrors(isStreetEmpty, isBuildingEmpty, isFlatEmpty);
        }
    }
}
