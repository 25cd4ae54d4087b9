/*
 * Each view method wraps its argument in the matching ViewCommand, hands it to viewCommands and,
 * if views are attached, calls the same method on each of them before afterApply. Each command
 * class pairs its tag with the strategy declared on FullscreenStoryView, and its apply repeats the
 * call when Moxy restores a view. Only renderStory stays queued after delivery, so only the newest
 * story is replayed; the other three run once.
 */
package stories;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.FullscreenStory;
import ru.syredex.android.common.network.response.Content;

/**
 * Records each view call as a command, so a view that attaches later gets what it missed. Calls
 * made while views are attached also go straight to each of them.
 */
public class FullscreenStoryViewState extends MvpViewState<FullscreenStoryView> implements FullscreenStoryView {
    /**
     * Holds the story so that apply can replay it. Its tag lets a newer render replace an older
     * queued one.
     */
    public class RenderStoryCommand extends ViewCommand<FullscreenStoryView> {
        public final FullscreenStory story;

        RenderStoryCommand(FullscreenStory story) {
            super("renderStory", AddToEndSingleStrategy.class);
            this.story = story;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.renderStory(story);
        }
    }

    /**
     * A run-once command: after it reaches a view, it leaves the queue.
     */
    public class OpenUrlCommand extends ViewCommand<FullscreenStoryView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<FullscreenStoryView> {
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.openDeeplink(deeplink);
        }
    }

    public class ShowCollectEmailCommand extends ViewCommand<FullscreenStoryView> {
        public final Content content;

        ShowCollectEmailCommand(Content content) {
            super("showCollectEmail", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.showCollectEmail(content);
        }
    }

    @Override
    public void renderStory(FullscreenStory story) {
        RenderStoryCommand command = new RenderStoryCommand(story);
        // The command is queued before the view check, so a render made with no page attached is
        // delivered when a page attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Calls each view directly, which has the same effect as command.apply.
        for (FullscreenStoryView view : views) {
            view.renderStory(story);
        }

        // For this keep-last strategy, afterApply leaves the command queued, so every page that
        // attaches later renders the story again.
        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        // With no page attached, the next page that attaches opens the URL, and only once.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullscreenStoryView view : views) {
            view.openUrl(url);
        }

        // The one-execution strategy removes the command here, so a page that attaches later does
        // not open the URL again.
        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);
        // Queued in the same way as openUrl, so a deeplink given while no page is attached is
        // still opened by the next page.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullscreenStoryView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCollectEmail(Content content) {
        ShowCollectEmailCommand command = new ShowCollectEmailCommand(content);
        // The email form follows the same run-once path, so it is shown at most once for each
        // call.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (FullscreenStoryView view : views) {
            view.showCollectEmail(content);
        }

        viewCommands.afterApply(command);
    }
}
