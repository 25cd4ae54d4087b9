/*
 * Moxy view state that sits between a presenter and its WelcomeView instances. Each interface call
 * is wrapped in a command object, recorded in the viewCommands queue and then forwarded to every
 * attached view. When no view is attached, the command is still recorded, so Moxy can replay it
 * through the command's apply method once a view attaches. Every command uses
 * AddToEndSingleStrategy, so the queue keeps only the latest call of each kind, and a reattached
 * view gets the most recent adapter, page, colour and text rather than the full call history.
 */
package ru.syredex.android.registration.welcome;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Implements WelcomeView itself, so a presenter can call it exactly as it would call a real view.
 */
public class WelcomeViewState extends MvpViewState<WelcomeView> implements WelcomeView {
    @Override
    public void initAdapter(List items) {
        // The arguments are captured in a command first, so the same object can be queued now and
        // replayed later.
        InitAdapterCommand initAdapterCommand = new InitAdapterCommand(items);
        // beforeApply lets the strategy update the queue first: an older InitAdapterCommand is
        // dropped and this one is appended.
        this.viewCommands.beforeApply(initAdapterCommand);
        // With no view attached the method stops after queueing, so the call is deferred until a
        // view attaches, not lost.
        if (hasNotView()) {
            return;
        }
        // Each attached view receives the call directly with the original arguments rather than
        // through the command.
        for (WelcomeView welcomeView : views) {
            welcomeView.initAdapter(items);
        }
        // afterApply runs only when views were present and is skipped on the early return above.
        this.viewCommands.afterApply(initAdapterCommand);
    }

    @Override
    public void selectFirstPage() {
        SelectFirstPageCommand selectFirstPageCommand = new SelectFirstPageCommand();
        this.viewCommands.beforeApply(selectFirstPageCommand);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView welcomeView : views) {
            welcomeView.selectFirstPage();
        }
        this.viewCommands.afterApply(selectFirstPageCommand);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        SmoothScrollToPositionCommand smoothScrollToPositionCommand = new SmoothScrollToPositionCommand(position);
        // Same queue-then-deliver sequence as initAdapter; only the most recent scroll position
        // stays queued.
        this.viewCommands.beforeApply(smoothScrollToPositionCommand);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView welcomeView : views) {
            welcomeView.smoothScrollToPosition(position);
        }
        this.viewCommands.afterApply(smoothScrollToPositionCommand);
    }

    @Override
    public void updateBackgroundColor(int color) {
        UpdateBackgroundColorCommand updateBackgroundColorCommand = new UpdateBackgroundColorCommand(color);
        // Repeated colour changes collapse in the queue, so a replay applies only the last colour.
        this.viewCommands.beforeApply(updateBackgroundColorCommand);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView welcomeView : views) {
            welcomeView.updateBackgroundColor(color);
        }
        this.viewCommands.afterApply(updateBackgroundColorCommand);
    }

    @Override
    public void updateText(int textRes, int subtitleRes, int iconRes, boolean animated) {
        UpdateTextCommand updateTextCommand = new UpdateTextCommand(textRes, subtitleRes, iconRes, animated);
        // Repeated text updates collapse in the queue the same way, keeping only the latest four
        // values.
        this.viewCommands.beforeApply(updateTextCommand);
        if (hasNotView()) {
            return;
        }
        for (WelcomeView welcomeView : views) {
            welcomeView.updateText(textRes, subtitleRes, iconRes, animated);
        }
        this.viewCommands.afterApply(updateTextCommand);
    }

    /**
     * Command classes hold a call's arguments in final fields, and their apply method repeats that
     * call on a single view when the queue is replayed.
     */
    public class InitAdapterCommand extends ViewCommand<WelcomeView> {
        public final List items;

        InitAdapterCommand(List items) {
            // The string tag names the command, and the strategy class decides how it replaces
            // earlier queued entries.
            super("initAdapter", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(WelcomeView welcomeView) {
            welcomeView.initAdapter(this.items);
        }
    }

    /**
     * Carries no arguments, so a replay simply selects the first page again.
     */
    public class SelectFirstPageCommand extends ViewCommand<WelcomeView> {
        SelectFirstPageCommand() {
            super("selectFirstPage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WelcomeView welcomeView) {
            welcomeView.selectFirstPage();
        }
    }

    public class SmoothScrollToPositionCommand extends ViewCommand<WelcomeView> {
        public final int position;

        SmoothScrollToPositionCommand(int position) {
            super("smoothScrollToPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(WelcomeView welcomeView) {
            welcomeView.smoothScrollToPosition(this.position);
        }
    }

    public class UpdateBackgroundColorCommand extends ViewCommand<WelcomeView> {
        public final int color;

        UpdateBackgroundColorCommand(int color) {
            super("updateBackgroundColor", AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(WelcomeView welcomeView) {
            welcomeView.updateBackgroundColor(this.color);
        }
    }

    /**
     * Stores all four arguments, so a replay restores text, subtitle, icon and animation flag as
     * they were last requested.
     */
    public class UpdateTextCommand extends ViewCommand<WelcomeView> {
        public final boolean animated;
        public final int iconRes;
        public final int subtitleRes;
        public final int textRes;

        UpdateTextCommand(int textRes, int subtitleRes, int iconRes, boolean animated) {
            super("updateText", AddToEndSingleStrategy.class);
            this.textRes = textRes;
            this.subtitleRes = subtitleRes;
            this.iconRes = iconRes;
            this.animated = animated;
        }

        @Override
        public void apply(WelcomeView welcomeView) {
            welcomeView.updateText(this.textRes, this.subtitleRes, this.iconRes, this.animated);
        }
    }
}
