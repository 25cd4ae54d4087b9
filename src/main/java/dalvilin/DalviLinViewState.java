/*
 * Records each call of the screen's presenter as a command before passing it to the attached
 * views, so a view that attaches later replays the saved calls. Each method builds its command and
 * hands it to viewCommands.beforeApply. It returns early when no view is attached; otherwise it
 * calls the method on each view and ends with afterApply. AddToEndSingleStrategy keeps one command
 * per command class, so each screen action is remembered once, with its latest arguments.
 */
package dalvilin;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Keeps the latest call of each command and replays it to views that attach later. */
public class DalviLinViewState extends MvpViewState<DalviLinView> implements DalviLinView {

    @Override
    public void openRegistrationForm(String grz, long id) {
        // Calling openRegistrationForm(A, 1) and then (B, 2) with no view attached leaves only the
        // second command, so a view attaching later receives (B, 2).
        OpenRegistrationFormCommand command = new OpenRegistrationFormCommand(grz, id);
        viewCommands.beforeApply(command);
        // Without a view the command is only stored; it is applied when a view attaches.
        if (hasNotView()) return;
        for (DalviLinView view : views) view.openRegistrationForm(grz, id);
        // afterApply runs only once the views have received the call.
        viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments so the call can be replayed on a view that attaches later.
     */
    public class OpenRegistrationFormCommand extends ViewCommand<DalviLinView> {
        public final String grz;
        public final long id;

        OpenRegistrationFormCommand(String grz, long id) {
            // The string is the command's tag; the strategy class decides how the command replaces
            // earlier ones in the stored queue.
            super("openRegistrationForm", AddToEndSingleStrategy.class);
            this.grz = grz;
            this.id = id;
        }

        @Override
        public void apply(DalviLinView view) {
            view.openRegistrationForm(grz, id);
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DalviLinView view : views) view.closeScreen();
        viewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<DalviLinView> {

        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DalviLinView view) {
            view.closeScreen();
        }
    }

    @Override
    public void showContent() {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DalviLinView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    /**
     * Stores and replays showContent.
     */
    public class ShowInfoDialogCommand extends ViewCommand<DalviLinView> {

        ShowInfoDialogCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DalviLinView view) {
            view.showContent();
        }
    }

    @Override
    public void showTransportStsFragment(long transportId, long stsId) {
        ShowTransportStsFragmentCommand command = new ShowTransportStsFragmentCommand(transportId, stsId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DalviLinView view : views) view.showTransportStsFragment(transportId, stsId);
        viewCommands.afterApply(command);
    }

    public class ShowTransportStsFragmentCommand extends ViewCommand<DalviLinView> {
        /**
         * The transport and STS ids are replayed together as one call.
         */
        public final long transportId;
        public final long stsId;

        ShowTransportStsFragmentCommand(long transportId, long stsId) {
            super("showTransportStsFragment", AddToEndSingleStrategy.class);
            this.transportId = transportId;
            this.stsId = stsId;
        }

        @Override
        public void apply(DalviLinView view) {
            view.showTransportStsFragment(transportId, stsId);
        }
    }

    @Override
    public void showLoading() {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DalviLinView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    /**
     * Stores and replays showLoading, with no arguments.
     */
    public class ShowErrorDialogCommand extends ViewCommand<DalviLinView> {

        ShowErrorDialogCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DalviLinView view) {
            view.showLoading();
        }
    }

    @Override
    public void showError(Bundle payload) {
        LaunchExternalIntentCommand command = new LaunchExternalIntentCommand(payload);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (DalviLinView view : views) view.showError(payload);
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the error payload Bundle and replays showError with it.
     */
    public class LaunchExternalIntentCommand extends ViewCommand<DalviLinView> {
        public final Bundle payload;

        LaunchExternalIntentCommand(Bundle payload) {
            super("showError", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(DalviLinView view) {
            view.showError(payload);
        }
    }
}
