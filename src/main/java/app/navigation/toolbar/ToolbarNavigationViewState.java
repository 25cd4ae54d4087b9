/*
 * Moxy view state that turns each ToolbarNavigationView call into a ViewCommand, delivers it to
 * every attached view, and keeps it in a queue for views attached later. Opening and closing
 * screens are one-shot commands, while the toolbar setup is kept so that a recreated view gets the
 * latest one.
 */
package app.navigation.toolbar;

import androidx.fragment.app.Fragment;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ToolbarNavigationViewState extends MvpViewState<ToolbarNavigationView> implements ToolbarNavigationView {

    @Override
    public void openScreen(Fragment fragment) {
        OpenScreenCommand command = new OpenScreenCommand(fragment);
        // beforeApply adds the command to the queue under its strategy, so the call is kept for
        // replay even when no view is attached and the method returns early.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ToolbarNavigationView view : views) {
            view.openScreen(fragment);
        }

        // afterApply lets the strategy drop a one-shot command once it has reached the current
        // views.
        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ToolbarNavigationView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar(int resId) {
        InitToolbarCommand command = new InitToolbarCommand(resId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ToolbarNavigationView view : views) {
            view.initToolbar(resId);
        }

        viewCommands.afterApply(command);
    }

    public class OpenScreenCommand extends ViewCommand<ToolbarNavigationView> {

        public final Fragment fragment;

        OpenScreenCommand(Fragment fragment) {
            super("openScreen", OneExecutionStateStrategy.class);
            this.fragment = fragment;
        }

        @Override
        public void apply(ToolbarNavigationView view) {
            view.openScreen(fragment);
        }
    }

    public class CloseScreenCommand extends ViewCommand<ToolbarNavigationView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ToolbarNavigationView view) {
            view.closeScreen();
        }
    }

    public class InitToolbarCommand extends ViewCommand<ToolbarNavigationView> {

        public final int resId;

        InitToolbarCommand(int resId) {
            // AddToEndSingleStrategy keeps only the newest initToolbar command, so a view that
            // attaches later gets just the last resId.
            super("initToolbar", AddToEndSingleStrategy.class);
            this.resId = resId;
        }

        @Override
        public void apply(ToolbarNavigationView view) {
            view.initToolbar(resId);
        }
    }
}
