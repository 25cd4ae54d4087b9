package app.prepay;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Forwards each PrepayView call to the attached views and records it as a command, so a view that
 * attaches later still receives it.
 */
public class PrepayViewState extends MvpViewState<PrepayView> implements PrepayView {


    /**
     * Command for PrepayViewState to apply openFinelistScreen()
     */
    public class OpenFinelistScreenCommand extends ViewCommand {

        OpenFinelistScreenCommand() {
            // One-execution strategy: the command is applied once and then dropped, so navigation
            // is not repeated when a view reattaches.
            super("openFinelistScreen", OneExecutionStateStrategy.class);
        }

        /**
         * Dispatches the view to apply openFinelistScreen to concrete PrepayView instance
         * @param mvpView an instance of PrepayView, method applied to
         */
        public void dispatch(PrepayView mvpView) {
            mvpView.openFinelistScreen();
        }

        /**
         * Dispatches the PrepayView to apply openFinelistScreen to concrete PrepayView instance
         * @param mvpView an instance of MvpView, cast to PrepayView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((PrepayView) mvpView);
        }
    }

    @Override
    public void openFinelistScreen()
    {
        OpenFinelistScreenCommand openFinelistScreenCommand = new OpenFinelistScreenCommand();
        // Recorded before the no-view check, so with no view attached the command waits in the
        // queue instead of being lost.
        viewCommands.beforeApply(openFinelistScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {view.openFinelistScreen(); }

        // afterApply lets the strategy remove the command now that it has run.
        viewCommands.afterApply(openFinelistScreenCommand);
    }

    /**
     * Command for PrepayViewState to apply openPrepayScreen(List items, String transactionUid, List amounts)
     */
    public class OpenPrepayScreenCommand extends ViewCommand {
        public final List items;
        public final List amounts;
        public final String transactionUid;

        OpenPrepayScreenCommand(List items, String transactionUid, List amounts) {
            super("openPrepayScreen", OneExecutionStateStrategy.class);
            // The lists are kept by reference, so a caller changing them before the command runs
            // changes what the view receives.
            this.items = items;
            this.transactionUid = transactionUid;
            this.amounts = amounts;
        }

        /**
         * Dispatches the view to apply openPrepayScreen(List items, String transactionUid, List amounts) to concrete PrepayView instance
         * @param mvpView an instance of PrepayView, method applied to
         */
        public void dispatch(PrepayView mvpView) {
            mvpView.openPrepayScreen(this.items, this.transactionUid, this.amounts);
        }

        /**
         * Dispatches the PrepayView to apply openPrepayScreen(List items, String transactionUid, List amounts) to concrete PrepayView instance
         * @param mvpView an instance of MvpView, cast to PrepayView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((PrepayView) mvpView);
        }

    }

    @Override
    public void openPrepayScreen(List items, String transactionUid, List amounts)
    {
        OpenPrepayScreenCommand openPrepayScreenCommand = new OpenPrepayScreenCommand(items, transactionUid, amounts);
        viewCommands.beforeApply(openPrepayScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (PrepayView view : views) {view.openPrepayScreen(items, transactionUid, amounts); }

        viewCommands.afterApply(openPrepayScreenCommand);
    }
}
