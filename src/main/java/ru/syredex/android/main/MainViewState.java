/*
 * Forwards MainView calls through Moxy's command buffer. Each public method wraps its call in a
 * Command tagged with the method name and passes it to apply. apply records the command, then
 * delivers it to the views attached at that moment. Command keeps the lambda with its captured
 * arguments, so the buffer can run the same call on a view that attaches later.
 */
package ru.syredex.android.main;

import android.os.Bundle;

import java.util.function.Consumer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * The view state MainFragmentPresenter talks to. MainView carries no strategy annotations, so every
 * command takes Moxy's default: AddToEndSingleStrategy, tagged with the method name.
 */
public class MainViewState extends MvpViewState<MainView> implements MainView {

    private void apply(String tag, Consumer<MainView> call) {
        Command command = new Command(tag, call);
        // beforeApply runs first, so the buffer holds the command even when no view is attached
        // yet.
        viewCommands.beforeApply(command);

        // With no view attached, the call stops here and the command waits in the buffer for a
        // later attach; afterApply is skipped in that case.
        if (hasNotView()) return;

        for (MainView v : views) {
            call.accept(v);
        }

        // afterApply runs only once every attached view has received the call.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTab(int position, String alias) {
        apply("showTab", v -> v.showTab(position, alias));
    }

    @Override
    public void openScreen(String name, Bundle args) {
        apply("openScreen", v -> v.openScreen(name, args));
    }

    @Override
    public void showMessage(String message) {
        apply("showMessage", v -> v.showMessage(message));
    }

    @Override
    public void refresh(String tag) {
        apply("refresh", v -> v.refresh(tag));
    }

    @Override
    public void closeApp() {
        apply("closeApp", MainView::closeApp);
    }

    @Override
    public void hideKeyboard() {
        apply("hideKeyboard", MainView::hideKeyboard);
    }

    @Override
    public void setBottomNavVisible(boolean visible) {
        apply("setBottomNavVisible", v -> v.setBottomNavVisible(visible));
    }

    @Override
    public void showSnackbar(String message) {
        apply("showSnackbar", v -> v.showSnackbar(message));
    }

    @Override
    public void showError(String errorMessage) {
        apply("showError", v -> v.showError(errorMessage));
    }

    @Override
    public void setBadge(int count) {
        apply("setBadge", v -> v.setBadge(count));
    }

    @Override
    public void setCurrentItem(int item, boolean isAnimated) {
        apply("setCurrentItem", v -> v.setCurrentItem(item, isAnimated));
    }

    /**
     * Command runs the same lambda for each view it is applied to, so a replay repeats the
     * original arguments, such as the position and alias of showTab.
     */
    private static class Command extends ViewCommand<MainView> {
        private final Consumer<MainView> call;

        Command(String tag, Consumer<MainView> call) {
            // Every command uses the same strategy class; only the tag tells them apart.
            super(tag, AddToEndSingleStrategy.class);
            this.call = call;
        }

        @Override
        public void apply(MainView view) {
            call.accept(view);
        }
    }
}
