/*
 * Records each BrowserView call as a Moxy view command and forwards it to every attached view, so
 * a view that attaches later can be brought up to date from the kept commands. Each method builds
 * its command, hands it to viewCommands before the no-view check, calls the views, then reports
 * completion. The command's strategy decides what stays kept.
 */
package app.browser;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BrowserViewState extends MvpViewState<BrowserView>
        implements BrowserView {

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        // Queued before the no-view check so the call is not lost while no view is attached.
        viewCommands.beforeApply(openUrlCommand);

        // With no view, afterApply is skipped, so a one-shot command stays queued until a view
        // attaches.
        if (hasNotView()) return;

        for (BrowserView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (BrowserView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    public class OpenUrlCommand extends ViewCommand<BrowserView> {

        public final String url;

        OpenUrlCommand(String url) {
            // This command runs once. The latest title is kept and reaches every view that
            // attaches.
            super(
                "openUrl",
                OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class SetTitleCommand extends ViewCommand<BrowserView> {

        public final String title;

        SetTitleCommand(String title) {
            super(
                "setTitle",
                AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(BrowserView mvpView) {
            mvpView.setTitle(title);
        }
    }

}
