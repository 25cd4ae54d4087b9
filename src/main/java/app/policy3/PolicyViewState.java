/*
 * Records policy-screen UI calls as Moxy commands, so a view that attaches or reattaches later
 * still receives them. Each PolicyView method builds a command and registers it with viewCommands.
 * When a view is attached, the method then calls the same method on every attached view and tells
 * viewCommands that the command ran. The strategy class given to each command decides what is
 * kept: one-shot commands run once, while the series and end-date commands keep only their latest
 * value for replay.
 */
package app.policy3;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * The views collection and viewCommands are inherited from MvpViewState; this class adds one
 * method-and-command pair for each PolicyView or inherited BaseView call.
 */
public class PolicyViewState extends MvpViewState<PolicyView> implements PolicyView {
    /**
     * Closing with a result is one-shot. If no view is attached, the command stays queued and runs
     * once when the next view attaches.
     */
    @Override
    public void closeWithResult() {
        CloseWithResultCommand cmd = new CloseWithResultCommand();
        // Registering before the view check is what lets a call made with no view attached be
        // replayed later; moving it below the return would lose such calls.
        viewCommands.beforeApply(cmd);
        // Returning here skips afterApply, so the one-shot command is not marked done and waits in
        // the queue.
        if (hasNotView()) return;
        for (PolicyView v : views) v.closeWithResult();
        // afterApply lets the strategy react to the finished call; for OneExecutionStateStrategy
        // it removes the command, so it is not replayed.
        viewCommands.afterApply(cmd);
    }

    public class CloseWithResultCommand extends ViewCommand<PolicyView> {
        CloseWithResultCommand() { super("closeWithResult", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.closeWithResult(); }
        /**
         * apply is the entry point used when queued commands are replayed to a view; it forwards
         * to dispatch with the stored arguments.
         */
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * Unlike the error and navigation calls, the end date is state: only the newest value is kept
     * and shown again to views that attach later.
     */
    @Override
    public void showEndDate(String date) {
        ShowEndDateCommand cmd = new ShowEndDateCommand(date);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showEndDate(date);
        viewCommands.afterApply(cmd);
    }

    public class ShowEndDateCommand extends ViewCommand<PolicyView> {
        public final String text;
        /**
         * AddToEndSingleStrategy drops an earlier queued ShowEndDateCommand and appends this one,
         * so after calls with dates A then B only B is replayed.
         */
        ShowEndDateCommand(String t) { super("showEndDate", AddToEndSingleStrategy.class); text = t; }
        public void dispatch(PolicyView v) { v.showEndDate(text); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * The error text is delivered once; a view that attaches after it has been shown will not see
     * it again.
     */
    @Override
    public void showPolicyNumberError(String text) {
        ShowPolicyNumberErrorCommand cmd = new ShowPolicyNumberErrorCommand(text);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showPolicyNumberError(text);
        viewCommands.afterApply(cmd);
    }

    public class ShowPolicyNumberErrorCommand extends ViewCommand<PolicyView> {
        public final String text;
        ShowPolicyNumberErrorCommand(String t) { super("showPolicyNumberError", OneExecutionStateStrategy.class); text = t; }
        public void dispatch(PolicyView v) { v.showPolicyNumberError(text); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    @Override
    public void showPolicyExpirationError(String text) {
        ShowPolicyExpirationErrorCommand cmd = new ShowPolicyExpirationErrorCommand(text);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showPolicyExpirationError(text);
        viewCommands.afterApply(cmd);
    }

    public class ShowPolicyExpirationErrorCommand extends ViewCommand<PolicyView> {
        public final String text;
        ShowPolicyExpirationErrorCommand(String t) { super("showPolicyExpirationError", OneExecutionStateStrategy.class); text = t; }
        public void dispatch(PolicyView v) { v.showPolicyExpirationError(text); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand cmd = new HideKeyboardCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.hideKeyboard();
        viewCommands.afterApply(cmd);
    }

    public class HideKeyboardCommand extends ViewCommand<PolicyView> {
        HideKeyboardCommand() { super("hideKeyboard", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.hideKeyboard(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * The series popup opens once per call and is not reopened when a view reattaches.
     */
    @Override
    public void showSeriesPopup() {
        ShowSeriesPopupCommand cmd = new ShowSeriesPopupCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showSeriesPopup();
        viewCommands.afterApply(cmd);
    }

    public class ShowSeriesPopupCommand extends ViewCommand<PolicyView> {
        ShowSeriesPopupCommand() { super("showSeriesPopup", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.showSeriesPopup(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    @Override
    public void showPolicySeriesError(String text) {
        ShowPolicySeriesErrorCommand cmd = new ShowPolicySeriesErrorCommand(text);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showPolicySeriesError(text);
        viewCommands.afterApply(cmd);
    }

    public class ShowPolicySeriesErrorCommand extends ViewCommand<PolicyView> {
        public final String text;
        ShowPolicySeriesErrorCommand(String t) { super("showPolicySeriesError", OneExecutionStateStrategy.class); text = t; }
        public void dispatch(PolicyView v) { v.showPolicySeriesError(text); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * close and closeWithResult are separate one-shot commands, so queuing one does not replace
     * the other.
     */
    @Override
    public void close() {
        CloseCommand cmd = new CloseCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.close();
        viewCommands.afterApply(cmd);
    }

    public class CloseCommand extends ViewCommand<PolicyView> {
        CloseCommand() { super("close", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.close(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * Navigation to the about screen runs once, so a reattached view does not navigate again.
     */
    @Override
    public void openAboutScreen() {
        OpenAboutScreenCommand cmd = new OpenAboutScreenCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.openAboutScreen();
        viewCommands.afterApply(cmd);
    }

    public class OpenAboutScreenCommand extends ViewCommand<PolicyView> {
        OpenAboutScreenCommand() { super("openAboutScreen", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.openAboutScreen(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * showContent, showLoading and showError are inherited calls, and all three are one-shot here,
     * so a view that attaches later is not told which of them came last.
     */
    @Override
    public void showContent() {
        ShowContentCommand cmd = new ShowContentCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showContent();
        viewCommands.afterApply(cmd);
    }

    public class ShowContentCommand extends ViewCommand<PolicyView> {
        ShowContentCommand() { super("showContent", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.showContent(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * The chosen series is state, like the end date: only the latest value survives for replay.
     */
    @Override
    public void showSeries(String series) {
        ShowSeriesCommand cmd = new ShowSeriesCommand(series);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showSeries(series);
        viewCommands.afterApply(cmd);
    }

    public class ShowSeriesCommand extends ViewCommand<PolicyView> {
        public final String text;
        /**
         * Under AddToEndSingleStrategy this replaces only an earlier ShowSeriesCommand and leaves
         * queued end-date commands in place.
         */
        ShowSeriesCommand(String t) { super("showSeries", AddToEndSingleStrategy.class); text = t; }
        public void dispatch(PolicyView v) { v.showSeries(text); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand cmd = new ShowLoadingCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showLoading();
        viewCommands.afterApply(cmd);
    }

    public class ShowLoadingCommand extends ViewCommand<PolicyView> {
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.showLoading(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * The command stores the Bundle reference itself, so if the command waits for a view, a replay
     * sees any changes made to that Bundle after the call.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand cmd = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showError(bundle);
        viewCommands.afterApply(cmd);
    }

    public class ShowErrorCommand extends ViewCommand<PolicyView> {
        public final Bundle bundle;
        ShowErrorCommand(Bundle b) { super("showError", OneExecutionStateStrategy.class); this.bundle = b; }
        public void dispatch(PolicyView v) { v.showError(bundle); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }

    /**
     * The calendar opens once per call, like the series popup.
     */
    @Override
    public void showCalendar() {
        ShowCalendarCommand cmd = new ShowCalendarCommand();
        viewCommands.beforeApply(cmd);
        if (hasNotView()) return;
        for (PolicyView v : views) v.showCalendar();
        viewCommands.afterApply(cmd);
    }

    public class ShowCalendarCommand extends ViewCommand<PolicyView> {
        ShowCalendarCommand() { super("showCalendar", OneExecutionStateStrategy.class); }
        public void dispatch(PolicyView v) { v.showCalendar(); }
        @Override public void apply(PolicyView v) { dispatch(v); }
    }
}
