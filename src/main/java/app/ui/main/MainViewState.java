/*
 * Records every MainView call as a command object and forwards it to all attached views, so a
 * presenter can issue UI updates whether or not a view currently exists. Each public method builds
 * a command, queues it through viewCommands.beforeApply, calls the same method on each view, and
 * then lets viewCommands.afterApply finish the strategy's bookkeeping. The list, scroll, title and
 * color commands use an add-to-end-single strategy, which keeps only the latest of each kind for
 * replay. The dialog, deeplink, web URL and toast commands use a one-execution strategy and are
 * dropped once delivered.
 */
package app.ui.main;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MainViewState extends MvpViewState<MainView> implements MainView {
    @Override
    public void updateList(List items) {
        UpdateListCommand command = new UpdateListCommand(items);
        // The command is queued before the view check so that it is kept when no view is attached
        // and a view that attaches later replays it. Under the single strategy, a newer list
        // replaces any older queued one.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued rather than treated as
        // delivered.
        if (hasNotView()) return;

        // The same list reference is passed to each attached view.
        for (MainView v : views) {
            v.updateList(items);
        }

        // This line is reached only when at least one view exists, and for one-execution commands
        // it is the step that marks the command as delivered.
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollTo(int position) {
        // For example, scrollTo(5) followed by scrollTo(12) with no view attached leaves only the
        // position-12 command queued, so a view that attaches scrolls once, to 12.
        ScrollToCommand command = new ScrollToCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.scrollTo(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        // Title color, close icon color and background color each use their own command class, so
        // queuing one color never replaces another.
        SetTitleColorCommand command = new SetTitleColorCommand(color);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.setTitleColor(color);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCloseIconColor(@ColorInt int color) {
        SetCloseIconColorCommand command = new SetCloseIconColorCommand(color);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.setCloseIconColor(color);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        SetBackgroundColorCommand command = new SetBackgroundColorCommand(color);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.setBackgroundColor(color);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeDialog() {
        // One-execution command: it stays queued while no view is attached, and afterApply removes
        // it once delivered, so a re-attached view does not close the dialog again.
        CloseDialogCommand command = new CloseDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.closeDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String url) {
        // Delivered once, the same way as closeDialog, and a null url is passed through unchanged.
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.openDeeplink(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openWebUrl(String url) {
        OpenWebUrlCommand command = new OpenWebUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.openWebUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String text) {
        // Each toast is queued separately, so several toasts issued without a view are all shown,
        // in order, when a view attaches.
        ShowToastCommand command = new ShowToastCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (MainView v : views) {
            v.showToast(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the list for replay, and the tag "updateList" and strategy class passed to super tell
     * viewCommands how to queue it.
     */
    public class UpdateListCommand extends ViewCommand<MainView> {
        public final List items;

        UpdateListCommand(List items) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Called by viewCommands when it replays the queue to a newly attached view.
         */
        @Override
        public void apply(@NonNull MainView v) {
            v.updateList(items);
        }
    }

    public class ScrollToCommand extends ViewCommand<MainView> {
        /**
         * The annotation only documents a non-negative position, and the value is stored without a
         * check.
         */
        @IntRange(from = 0)
        public final int position;

        ScrollToCommand(@IntRange(from = 0) int position) {
            super("scrollTo", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.scrollTo(position);
        }
    }

    public class SetTitleColorCommand extends ViewCommand<MainView> {
        @ColorInt
        public final int color;

        SetTitleColorCommand(@ColorInt int color) {
            super("setTitleColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.setTitleColor(color);
        }
    }

    public class SetTitleCommand extends ViewCommand<MainView> {
        @Nullable
        public final String title;

        SetTitleCommand(@Nullable String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.setTitle(title);
        }
    }

    public class SetCloseIconColorCommand extends ViewCommand<MainView> {
        @ColorInt
        public final int closeIconColor;

        SetCloseIconColorCommand(@ColorInt int closeIconColor) {
            super("setCloseIconColor", AddToEndSingleStrategy.class);
            this.closeIconColor = closeIconColor;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.setCloseIconColor(closeIconColor);
        }
    }

    public class SetBackgroundColorCommand extends ViewCommand<MainView> {
        @ColorInt
        public final int backgroundColor;

        SetBackgroundColorCommand(@ColorInt int backgroundColor) {
            super("setBackgroundColor", AddToEndSingleStrategy.class);
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Carries no data, since closing needs no argument, so every instance behaves the same.
     */
    public class CloseDialogCommand extends ViewCommand<MainView> {
        CloseDialogCommand() {
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.closeDialog();
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<MainView> {
        @Nullable
        public final String deeplink;

        OpenDeeplinkCommand(@Nullable String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.openDeeplink(deeplink);
        }
    }

    public class OpenWebUrlCommand extends ViewCommand<MainView> {
        @Nullable
        public final String url;

        OpenWebUrlCommand(@Nullable String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.openWebUrl(url);
        }
    }

    /**
     * The message may be null and is handed to the view as it is.
     */
    public class ShowToastCommand extends ViewCommand<MainView> {
        @Nullable
        public final String message;

        ShowToastCommand(@Nullable String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(@NonNull MainView v) {
            v.showToast(message);
        }
    }
}
