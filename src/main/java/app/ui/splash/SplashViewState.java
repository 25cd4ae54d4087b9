/*
 * Queues each SplashView call as a command and forwards it to every attached view, covering both
 * the splash-specific calls and the showError, showContent and showLoading calls inherited through
 * BaseView. Each method follows the same order: build the command, queue it with beforeApply,
 * return early if no view is attached, call every view, then call afterApply. All six commands use
 * the one-execution strategy, so a call made while no view is attached is held until a view
 * attaches and is removed after delivery.
 */
package app.ui.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Состояние {@link SplashView}
 */
public class SplashViewState extends MvpViewState<SplashView> implements SplashView {

    @Override
    public void openMainActivity() {
        OpenMainActivityCommand command = new OpenMainActivityCommand();
        viewCommands.beforeApply(command);

        // Returning before afterApply keeps openMainActivity queued, so a view that attaches later
        // still receives it exactly once.
        if (hasNotView()) return;

        for (SplashView v : views) {
            v.openMainActivity();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        // For example, if exit() is called while no view is attached, the command waits in the
        // queue, runs when a view attaches, and is then removed so that a later attach does not
        // exit again.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashView v : views) {
            v.exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorAnimation() {
        ShowErrorAnimationCommand command = new ShowErrorAnimationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashView v : views) {
            v.showErrorAnimation();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(@Nullable Bundle arguments) {
        // The Bundle reference is kept in the command, so a queued error is replayed with the same
        // arguments object, and null is allowed.
        ShowErrorCommand command = new ShowErrorCommand(arguments);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashView v : views) {
            v.showError(arguments);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Content, loading and error states are also one-execution here, so a view that attaches
        // after delivery does not get the last state replayed.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashView v : views) {
            v.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SplashView v : views) {
            v.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, and the tag passed to super names the view method it replays.
     */
    public class OpenMainActivityCommand extends ViewCommand<SplashView> {

        OpenMainActivityCommand() {
            super("openMainActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SplashView v) {
            v.openMainActivity();
        }
    }

    public class ExitCommand extends ViewCommand<SplashView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SplashView v) {
            v.exit();
        }
    }

    public class ShowErrorAnimationCommand extends ViewCommand<SplashView> {

        ShowErrorAnimationCommand() {
            super("showErrorAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SplashView v) {
            v.showErrorAnimation();
        }
    }

    public class ShowContentCommand extends ViewCommand<SplashView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SplashView v) {
            v.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<SplashView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(@NonNull SplashView v) {
            v.showLoading();
        }
    }

    /**
     * This is the only command in this class that carries data.
     */
    public class ShowErrorCommand extends ViewCommand<SplashView> {
        @Nullable
        public final Bundle arguments;

        ShowErrorCommand(@Nullable Bundle arguments) {
            super("showError", OneExecutionStateStrategy.class);
            this.arguments = arguments;
        }

        @Override
        public void apply(@NonNull SplashView v) {
            v.showError(arguments);
        }
    }
}
