/*
 * Queues WebView2 calls as Moxy commands and forwards them to any attached views. showBackArrow
 * uses AddToEndSingleStrategy, so one copy stays queued and is reapplied whenever a view
 * reattaches. openUrl uses OneExecutionStateStrategy, so each URL is delivered once, either at
 * once or to the next view that attaches.
 */
package app.web;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebViewState extends MvpViewState<WebView2> implements WebView2 {
    @Override // app.web.WebView2
    public void showBackArrow() {
        ShowBackArrowCommand showBackArrowCommand = new ShowBackArrowCommand();
        this.viewCommands.beforeApply(showBackArrowCommand);
        if (!hasNotView()) {
            for (WebView2 webView2 : this.views) {
                webView2.showBackArrow();
            }
            // Under AddToEndSingleStrategy afterApply leaves the command queued, and repeated
            // calls still keep a single back-arrow command.
            this.viewCommands.afterApply(showBackArrowCommand);
        }
    }

    public class ShowBackArrowCommand extends ViewCommand {
        ShowBackArrowCommand() {
            super("showBackArrow", AddToEndSingleStrategy.class);
        }

        public void callView(WebView2 webView2) {
            webView2.showBackArrow();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((WebView2) view);
        }
    }

    @Override // app.web.WebView2
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        // Queued before the attach check, so a URL sent while no view is attached is loaded by the
        // next view.
        this.viewCommands.beforeApply(openUrlCommand);
        if (!hasNotView()) {
            for (WebView2 webView2 : this.views) {
                webView2.openUrl(url);
            }
            this.viewCommands.afterApply(openUrlCommand);
        }
    }

    public class OpenUrlCommand extends ViewCommand {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            // The URL is stored so a delayed delivery opens the same address.
            this.url = url;
        }

        public void callView(WebView2 webView2) {
            webView2.openUrl(this.url);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((WebView2) view);
        }
    }
}
