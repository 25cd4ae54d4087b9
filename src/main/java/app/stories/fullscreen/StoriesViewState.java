/*
 * Queues each StoriesView call as a Moxy command and forwards it to every attached view, so a view
 * that attaches later can be brought up to date. Every method keeps one order: build the command,
 * pass it to beforeApply, return if no view is attached, call the same method on each view, then
 * call afterApply. Story setup and playback calls use AddToEndSingleStrategy, which drops the
 * older queued command of the same kind, appends the new one and keeps it for replay on every
 * attach, so replay follows the order in which each kind was last called. showContent, showLoading
 * and showError use OneExecutionStateStrategy and run only once.
 */
package app.stories.fullscreen;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StoriesViewState extends MvpViewState<StoriesView> implements StoriesView {

    @Override
    public void setStoriesDuration(List list) {
        SetStoriesDurationCommand command = new SetStoriesDurationCommand(list);
        // beforeApply comes ahead of the view check so the latest durations are stored for replay
        // even while no view is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.setStoriesDuration(list);

        }

        // For AddToEndSingleStrategy this leaves the command in the queue, so the durations are
        // sent again whenever a view reattaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void setBackground(int background, Integer radius) {
        // radius is a boxed Integer, so a null is stored in the command and passed to the views
        // unchanged.
        SetBackgroundCommand command = new SetBackgroundCommand(background, radius);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.setBackground(background, radius);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setStoriesCount(int storiesCount) {
        // A new count replaces any earlier queued SetStoriesCountCommand, so a reattaching view
        // sees only the latest count.
        SetStoriesCountCommand command = new SetStoriesCountCommand(storiesCount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.setStoriesCount(storiesCount);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressColor(Integer color, Integer resource) {
        // Both colour arguments are boxed and are queued and forwarded exactly as given, nulls
        // included.
        SetProgressColorCommand command = new SetProgressColorCommand(color, resource);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.setProgressColor(color, resource);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void destroyStories() {
        // Queued with AddToEndSingleStrategy rather than as one-shot, so a view attaching after
        // this call also receives destroyStories on replay.
        DestroyStoriesCommand command = new DestroyStoriesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.destroyStories();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startStoriesFrom(int from) {
        // The from value is kept in the command, so a view that attaches later gets
        // startStoriesFrom with the same argument.
        StartStoriesFromCommand command = new StartStoriesFromCommand(from);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.startStoriesFrom(from);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Unlike the story calls, this command is one-shot: afterApply removes it once the
        // attached views have run it.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.showContent();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startStories() {
        // Each call builds a fresh command that replaces any StartStoriesCommand still queued from
        // an earlier call.
        StartStoriesCommand command = new StartStoriesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.startStories();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStories(List list) {
        // The raw List is neither checked nor changed here; it goes to the views and into the
        // queue as given.
        ShowStoriesCommand command = new ShowStoriesCommand(list);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.showStories(list);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // One-shot: if no view is attached the command waits in the queue, runs on the next
        // attach, then is discarded.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.showLoading();

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle item) {
        ShowErrorCommand command = new ShowErrorCommand(item);
        // The error Bundle is delivered now or, with no view attached, held until one attaches and
        // then dropped after one use.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.showError(item);

        }

        viewCommands.afterApply(command);
    }

    @Override
    public void resumeStory() {
        // resumeStory stays queued after delivery, so every later attach replays it; another call
        // only replaces the queued command.
        ResumeStoryCommand command = new ResumeStoryCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (StoriesView view : views) {
            view.resumeStory();

        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the list so apply can hand it to a view restored from the queue.
     */
    public class ShowStoriesCommand extends ViewCommand<StoriesView> {
        public final List list;

        ShowStoriesCommand(List list) {
            super("showStories", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showStories(list);
        }
    }

    /**
     * Stores both colour arguments so replay calls setProgressColor with the same pair.
     */
    public class SetProgressColorCommand extends ViewCommand<StoriesView> {
        public final Integer color;
        public final Integer resource;

        SetProgressColorCommand(Integer color, Integer resource) {
            super("setProgressColor", AddToEndSingleStrategy.class);
            this.color = color;
            this.resource = resource;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setProgressColor(color, resource);
        }
    }

    /**
     * background is a primitive int and radius a nullable Integer; both are replayed together.
     */
    public class SetBackgroundCommand extends ViewCommand<StoriesView> {
        public final int background;
        public final Integer radius;

        SetBackgroundCommand(int background, Integer radius) {
            super("setBackground", AddToEndSingleStrategy.class);
            this.background = background;
            this.radius = radius;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setBackground(background, radius);
        }
    }

    public class SetStoriesCountCommand extends ViewCommand<StoriesView> {
        public final int storiesCount;

        SetStoriesCountCommand(int storiesCount) {
            super("setStoriesCount", AddToEndSingleStrategy.class);
            this.storiesCount = storiesCount;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setStoriesCount(storiesCount);
        }
    }

    public class SetStoriesDurationCommand extends ViewCommand<StoriesView> {
        public final List list;

        SetStoriesDurationCommand(List list) {
            super("setStoriesDuration", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setStoriesDuration(list);
        }
    }

    public class StartStoriesCommand extends ViewCommand<StoriesView> {
        StartStoriesCommand() {
            super("startStories", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.startStories();
        }
    }

    public class StartStoriesFromCommand extends ViewCommand<StoriesView> {
        public final int from;

        StartStoriesFromCommand(int from) {
            super("startStories", AddToEndSingleStrategy.class);
            this.from = from;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.startStoriesFrom(from);
        }
    }

    public class ResumeStoryCommand extends ViewCommand<StoriesView> {
        ResumeStoryCommand() {
            super("resumeStory", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.resumeStory();
        }
    }

    /**
     * apply is what the queue calls when replaying destroyStories to a newly attached view.
     */
    public class DestroyStoriesCommand extends ViewCommand<StoriesView> {
        DestroyStoriesCommand() {
            super("destroyStories", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.destroyStories();
        }
    }

    /**
     * Uses the one-shot strategy, unlike the story commands above, so it is not replayed after it
     * has run.
     */
    public class ShowContentCommand extends ViewCommand<StoriesView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<StoriesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps the error Bundle so a view that attaches after the error still receives it once.
     */
    public class ShowErrorCommand extends ViewCommand<StoriesView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
