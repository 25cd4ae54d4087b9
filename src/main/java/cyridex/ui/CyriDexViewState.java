/*
 * Turns each screen call into a command object, delivers it to every attached CyriDexView and
 * keeps it in Moxy's command queue so views that attach later can be brought up to date. Each
 * public method builds its command, lets the queue apply the command's strategy, returns early
 * when no view is attached, otherwise calls every view and then lets the queue finish the command.
 * Content, loading state and the two send results are kept for replay, each kind replacing its own
 * earlier copy, while exit and the two link openings are delivered once and then dropped.
 */
package cyridex.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.network.response.CyriDexContentResponse;

public class CyriDexViewState extends MvpViewState<CyriDexView> implements CyriDexView {

    @Override
    public void showSendSuccess() {
        ShowSendSuccessCommand command = new ShowSendSuccessCommand();
        // beforeApply runs before the view check so the command is queued even when nothing is
        // attached; under AddToEndSingleStrategy an earlier ShowSendSuccessCommand is removed and
        // this one appended.
        viewCommands.beforeApply(command);

        // With no view the method stops here and the queued command waits for the next view to
        // attach, which receives it from the queue.
        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.showSendSuccess();
        }

        // afterApply is reached only after delivery; for AddToEndSingleStrategy it leaves the
        // command queued so re-attached views see it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void setContent(CyriDexContentResponse.Form form) {
        // The command holds the same form reference that views receive, so a later replay passes
        // that object, not a copy made here.
        SetContentCommand command = new SetContentCommand(form);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.setContent(form);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSendError(String errorMessage) {
        ShowSendErrorCommand command = new ShowSendErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.showSendError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingState(boolean isRequestInProgress, boolean isNetworkAvailable) {
        // Example: setLoadingState(true, false) then setLoadingState(false, true) with no view
        // attached leaves only the second command queued, so the first view to attach sees (false,
        // true).
        SetLoadingStateCommand command = new SetLoadingStateCommand(isRequestInProgress, isNetworkAvailable);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.setLoadingState(isRequestInProgress, isNetworkAvailable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        // OneExecutionStateStrategy queues the URL until some view runs it; afterApply then
        // removes it, so a view attaching afterwards does not open the URL again.
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (CyriDexView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSendSuccessCommand extends ViewCommand<CyriDexView> {

        ShowSendSuccessCommand() {
            super("showSendSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CyriDexView view) {
            view.showSendSuccess();
        }
    }

    /**
     * Carries the form from setContent into the queue so replay calls setContent with the value
     * given originally.
     */
    public class SetContentCommand extends ViewCommand<CyriDexView> {

        public final CyriDexContentResponse.Form form;

        SetContentCommand(CyriDexContentResponse.Form form) {
            super("setContent", AddToEndSingleStrategy.class);

            this.form = form;
        }

        @Override
        public void apply(CyriDexView view) {
            view.setContent(form);
        }
    }

    public class ShowSendErrorCommand extends ViewCommand<CyriDexView> {

        public final String errorMessage;

        ShowSendErrorCommand(String errorMessage) {
            super("showSendError", AddToEndSingleStrategy.class);

            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CyriDexView view) {
            view.showSendError(errorMessage);
        }
    }

    public class SetLoadingStateCommand extends ViewCommand<CyriDexView> {

        public final boolean isRequestInProgress;

        public final boolean isNetworkAvailable;

        SetLoadingStateCommand(boolean isRequestInProgress, boolean isNetworkAvailable) {
            super("setLoadingState", AddToEndSingleStrategy.class);

            this.isRequestInProgress = isRequestInProgress;
            this.isNetworkAvailable = isNetworkAvailable;
        }

        @Override
        public void apply(CyriDexView view) {
            view.setLoadingState(isRequestInProgress, isNetworkAvailable);
        }
    }

    /**
     * Commands of this class, like ExitCommand and OpenDeeplinkCommand, are removed from the queue
     * once applied, unlike the four content and status commands above.
     */
    public class OpenUrlCommand extends ViewCommand<CyriDexView> {

        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(CyriDexView view) {
            view.openUrl(url);
        }
    }

    public class ExitCommand extends ViewCommand<CyriDexView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CyriDexView view) {
            view.exit();
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<CyriDexView> {

        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);

            this.deeplink = deeplink;
        }

        @Override
        public void apply(CyriDexView view) {
            view.openDeeplink(deeplink);
        }
    }
}
