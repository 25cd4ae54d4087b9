/*
 * Moxy view state that records calls to DescriptionView as commands. Each method wraps its call in
 * a command and passes it to viewCommands.beforeApply. If no view is attached, it stops there.
 * Otherwise it forwards the call to every attached view and then calls afterApply. How each
 * command is kept for views that attach later depends on its strategy class.
 */
package app.view.state;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DescriptionViewState extends MvpViewState<DescriptionView> implements DescriptionView {

    @Override
    public void goBackToFuelTypes() {
        GoBackToFuelTypesCommand goBackToFuelTypesCommand = new GoBackToFuelTypesCommand();
        this.viewCommands.beforeApply(goBackToFuelTypesCommand);

        // With no view attached, the method returns after beforeApply, so the command waits in
        // viewCommands for the next attach and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (DescriptionView activityView: views) {
            activityView.goBackToFuelTypes();
        }

        this.viewCommands.afterApply(goBackToFuelTypesCommand);
    }

    public class GoBackToFuelTypesCommand extends ViewCommand<DescriptionView> {
        GoBackToFuelTypesCommand(){
            // OneExecutionStateStrategy delivers the command once and then drops it, so a
            // reattached view is not sent back again.
            super("goBackToFuelTypes", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.goBackToFuelTypes();
        }
    };

    @Override
    public void showDescription(String list) {
        ShowDescriptionCommand showDescriptionCommand = new ShowDescriptionCommand(list);
        this.viewCommands.beforeApply(showDescriptionCommand);

        if (hasNotView()) {
            return;
        }

        for (DescriptionView activityView: views) {
            activityView.showDescription(list);
        }

        this.viewCommands.afterApply(showDescriptionCommand);
    }

    public class ShowDescriptionCommand extends ViewCommand<DescriptionView> {
        /**
         * Captured when the call is made, so a later replay shows the same text.
         */
        public final String description;

        ShowDescriptionCommand(String list){
            // AddToEndSingleStrategy keeps only the latest showDescription command, so a
            // reattached view shows the last text rather than every earlier one.
            super("showDescription", AddToEndSingleStrategy.class);
            description = list;
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.showDescription(description);
        }
    };

    @Override
    public void tryToClose() {
        TryToCloseCommand tryToCloseCommand = new TryToCloseCommand();
        this.viewCommands.beforeApply(tryToCloseCommand);

        if (hasNotView()) {
            return;
        }

        for (DescriptionView activityView: views) {
            activityView.tryToClose();
        }

        this.viewCommands.afterApply(tryToCloseCommand);
    }

    public class TryToCloseCommand extends ViewCommand<DescriptionView> {
        TryToCloseCommand(){
            // One execution only, so a view that attaches after closing is not told to close
            // again.
            super("tryToClose", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DescriptionView mvpView) {
            mvpView.tryToClose();
        }
    };

}
