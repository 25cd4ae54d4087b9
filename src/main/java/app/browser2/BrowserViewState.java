/*
 * Sits between the browser presenter and its attached views, turning each BrowserView call into a
 * queued ViewCommand so that views attaching later can be brought up to date. Each method builds a
 * command and passes it to viewCommands.beforeApply, which lets the command's strategy place it in
 * the queue. It then calls every attached view directly and finally calls afterApply, which lets
 * the strategy drop or keep the command. When no view is attached, the method returns right after
 * beforeApply, so the command stays queued for the next view that attaches. Only showBackArrow
 * uses AddToEndSingleStrategy and so stays queued for replay; every other command is
 * one-execution.
 */
package app.browser2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BrowserViewState extends MvpViewState<BrowserView> implements BrowserView {
    @Override
    public void openDescriptionDialogToGoToSettings() {
        OpenDescriptionDialogToGoToSettingsCommand command = new OpenDescriptionDialogToGoToSettingsCommand();
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached and the dialog still opens once one attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply on purpose: for a one-execution command, afterApply is
        // what removes it from the queue, so skipping it keeps the command pending.
        if (hasNotView()) {
            return;
        }

        // views may hold more than one attached view; each gets the call, and afterApply then runs
        // once for all of them.
        for (BrowserView view : views) {
            view.openDescriptionDialogToGoToSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestCalendarPermissions() {
        RequestCalendarPermissionsCommand command = new RequestCalendarPermissionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.requestCalendarPermissions();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBackArrow() {
        ShowBackArrowCommand command = new ShowBackArrowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.showBackArrow();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showWebView() {
        ShowWebViewCommand command = new ShowWebViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.showWebView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Being one-execution, a setRefreshing(true) sent while detached and a later
        // setRefreshing(false) are both queued and delivered in that order when a view attaches,
        // after which both are removed.
        SetRefreshingCommand command = new SetRefreshingCommand(refreshing);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.setRefreshing(refreshing);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(int imageResId, int captionResId, int titleResId) {
        // The three resource ids go into the command unchanged, so a view that attaches later gets
        // the same image, caption and title the presenter sent.
        ShowErrorCommand command = new ShowErrorCommand(imageResId, captionResId, titleResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.showError(imageResId, captionResId, titleResId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        // The url is stored as given, with no check, and is handed to every attached view or kept
        // for the next one.
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand command = new ShowProgressCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void evaluateJavascript(String script) {
        // Queued scripts keep their send order, because one-execution commands are added to the
        // end of the queue. Two calls made while detached therefore run in order on attach.
        EvaluateJavascriptCommand command = new EvaluateJavascriptCommand(script);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BrowserView view : views) {
            view.evaluateJavascript(script);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Each nested command pairs the method name, used as its tag, with a strategy class and
     * repeats the call in apply. The strategy alone decides whether the command outlives its first
     * delivery.
     */
    public class OpenDescriptionDialogToGoToSettingsCommand extends ViewCommand<BrowserView> {

        OpenDescriptionDialogToGoToSettingsCommand() {
            super("openDescriptionDialogToGoToSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.openDescriptionDialogToGoToSettings();
        }
    }

    public class RequestCalendarPermissionsCommand extends ViewCommand<BrowserView> {

        RequestCalendarPermissionsCommand() {
            // This is one-execution, so the request is delivered once and is not replayed when a
            // recreated view attaches.
            super("requestCalendarPermissions", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.requestCalendarPermissions();
        }
    }

    public class ShowBackArrowCommand extends ViewCommand<BrowserView> {

        ShowBackArrowCommand() {
            // AddToEndSingle removes any earlier showBackArrow from the queue, adds this one at
            // the end and keeps it after delivery, so a recreated view shows the back arrow again.
            // Repeated calls leave one entry.
            super("showBackArrow", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.showBackArrow();
        }
    }

    public class ShowWebViewCommand extends ViewCommand<BrowserView> {

        ShowWebViewCommand() {
            // One-execution, so a view that attaches after this was delivered is not switched to
            // the web view by replay.
            super("showWebView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.showWebView();
        }
    }

    public class SetRefreshingCommand extends ViewCommand<BrowserView> {

        /**
         * Captured at call time, so the queued command replays the value that was sent even if the
         * presenter's state changes afterwards.
         */
        public final boolean refreshing;

        SetRefreshingCommand(boolean refreshing) {
            super("setRefreshing", OneExecutionStateStrategy.class);

            this.refreshing = refreshing;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.setRefreshing(refreshing);
        }
    }

    public class ShowErrorCommand extends ViewCommand<BrowserView> {

        /**
         * Stored as plain ints, so the queued command keeps exactly the ids given, whatever they
         * refer to.
         */
        public final int imageResId;
        public final int captionResId;
        public final int titleResId;

        ShowErrorCommand(int imageResId, int captionResId, int titleResId) {
            super("showError", OneExecutionStateStrategy.class);

            this.imageResId = imageResId;
            this.captionResId = captionResId;
            this.titleResId = titleResId;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.showError(imageResId, captionResId, titleResId);
        }
    }

    public class OpenUrlCommand extends ViewCommand<BrowserView> {

        /**
         * Held until the command is delivered; a null url is kept and passed on as it is.
         */
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);

            this.url = url;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class ShowProgressCommand extends ViewCommand<BrowserView> {

        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", OneExecutionStateStrategy.class);

            this.show = show;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.showProgress(show);
        }
    }

    public class EvaluateJavascriptCommand extends ViewCommand<BrowserView> {

        /**
         * Kept as the exact string sent, so a view that attaches later runs the same script text.
         */
        public final String script;

        EvaluateJavascriptCommand(String script) {
            super("evaluateJavascript", OneExecutionStateStrategy.class);

            this.script = script;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.evaluateJavascript(script);
        }
    }

}
