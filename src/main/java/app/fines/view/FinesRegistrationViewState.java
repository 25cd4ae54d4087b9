/*
 * Moxy view state that sits between callers and the attached FinesRegistrationView instances. Each
 * method wraps its call in a command, records it in viewCommands, forwards it to every attached
 * view and then marks it applied. All three commands use OneExecutionStateStrategy. A command
 * issued while no view is attached is held and replayed once when a view attaches, rather than
 * being kept for every later reattach.
 */
package app.fines.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FinesRegistrationViewState extends MvpViewState<FinesRegistrationView> implements FinesRegistrationView {

    @Override
    public void openTaxesRegistration() {
        OpenTaxesRegistrationCommand command = new OpenTaxesRegistrationCommand();
        // beforeApply must run before the no-view check so that the command is queued even when
        // nothing is attached. Without it, navigation requested while the screen is detached would
        // be lost.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and skips afterApply, which leaves the
        // command queued for replay when a view attaches.
        if (hasNotView()) return;

        for (FinesRegistrationView view : views) {
            view.openTaxesRegistration();
        }

        // afterApply lets the one-execution strategy drop the command now that the views have run
        // it, so a later reattach does not navigate again.
        viewCommands.afterApply(command);
    }

    @Override
    public void openFinesRegistration() {
        OpenFinesRegistrationCommand command = new OpenFinesRegistrationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesRegistrationView view : views) {
            view.openFinesRegistration();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesRegistrationView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(command);
    }

    public class OpenTaxesRegistrationCommand extends ViewCommand<FinesRegistrationView> {

        OpenTaxesRegistrationCommand() {
            // The first argument is the tag that identifies this command in the queue; the
            // strategy class decides how the queue treats it.
            super("openTaxesRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesRegistrationView mvpView) {
            mvpView.openTaxesRegistration();
        }
    }

    public class OpenFinesRegistrationCommand extends ViewCommand<FinesRegistrationView> {

        OpenFinesRegistrationCommand() {
            super("openFinesRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesRegistrationView mvpView) {
            mvpView.openFinesRegistration();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<FinesRegistrationView> {

        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesRegistrationView mvpView) {
            mvpView.openMainScreen();
        }
    }
}
