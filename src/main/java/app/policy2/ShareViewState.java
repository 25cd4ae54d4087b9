/*
 * Moxy view state for ShareView. Each of the three view methods wraps its string in a command,
 * registers it with viewCommands.beforeApply, forwards the call to every attached view and then
 * calls afterApply. All three commands use OneExecutionStateStrategy, so a call made while no view
 * is attached stays queued and is delivered once when a view attaches, while a call delivered live
 * is dropped by afterApply and never replayed. In each command, apply delegates to a public call
 * method that invokes the matching view method, so either path reaches the view.
 */
package app.policy2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ShareViewState extends MvpViewState<ShareView> implements ShareView {

    public class OpenShareDialogCommand extends ViewCommand<ShareView> {
        public final String link;

        OpenShareDialogCommand(final String link) {
            super("openShareDialog", OneExecutionStateStrategy.class);
            this.link = link;
        }

        /**
         * Invoked by apply during replay; calling it directly does the same thing without touching
         * the command queue.
         */
        public void call(final ShareView shareView) {
            shareView.openShareDialog(link);
        }

        @Override public void apply(ShareView shareView) { call(shareView); }
    }

    public class ShowPolicyCommand extends ViewCommand<ShareView> {
        public final String policy;

        ShowPolicyCommand(final String policy) {
            super("showPolicy", OneExecutionStateStrategy.class);
            this.policy = policy;
        }

        public void call(final ShareView shareView) {
            shareView.showPolicy(policy);
        }

        @Override public void apply(ShareView shareView) { call(shareView); }
    }

    public class RequestSelectPathCommand extends ViewCommand<ShareView> {
        public final String path;

        RequestSelectPathCommand(final String path) {
            // The tag differs from the method name, but the view method that runs is decided by
            // call, which always invokes requestSelectPath.
            super("requestSelectPathForDownloadFile", OneExecutionStateStrategy.class);
            this.path = path;
        }

        public void call(final ShareView shareView) {
            shareView.requestSelectPath(path);
        }

        @Override public void apply(ShareView shareView) { call(shareView); }
    }

    /**
     * Example: openShareDialog("x") with no view attached leaves the command queued. When a view
     * attaches, Moxy applies it, calling openShareDialog("x") once, and then removes it.
     */
    @Override // app.policy2.ShareView
    public void openShareDialog(final String link) {
        final OpenShareDialogCommand openShareDialogCommand = new OpenShareDialogCommand(link);
        viewCommands.beforeApply(openShareDialogCommand);
        if (hasNotView()) {
            return;
        }
        for (final ShareView shareView : views) {
            shareView.openShareDialog(link);
        }
        viewCommands.afterApply(openShareDialogCommand);
    }

    /**
     * Same sequence; two calls made while detached are both delivered, in call order, to the next
     * view.
     */
    @Override // app.policy2.ShareView
    public void showPolicy(final String policy) {
        final ShowPolicyCommand showPolicyCommand = new ShowPolicyCommand(policy);
        viewCommands.beforeApply(showPolicyCommand);
        if (hasNotView()) {
            return;
        }
        for (final ShareView shareView : views) {
            shareView.showPolicy(policy);
        }
        viewCommands.afterApply(showPolicyCommand);
    }

    /**
     * Same sequence: the path string is forwarded live or, while detached, held in
     * RequestSelectPathCommand until a view attaches.
     */
    @Override // app.policy2.ShareView
    public void requestSelectPath(final String path) {
        final RequestSelectPathCommand requestSelectPathCommand = new RequestSelectPathCommand(path);
        viewCommands.beforeApply(requestSelectPathCommand);
        if (hasNotView()) {
            return;
        }
        for (final ShareView shareView : views) {
            shareView.requestSelectPath(path);
        }
        viewCommands.afterApply(requestSelectPathCommand);
    }
}
