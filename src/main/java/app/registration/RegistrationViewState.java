/*
 * Moxy view-state proxy for RegistrationView: each call becomes a command holding its arguments,
 * is recorded in viewCommands, and is forwarded to every attached view. The five commands cover
 * the two registration methods plus the loading, content and error methods that RegistrationView
 * inherits from BaseView. All use OneExecutionStateStrategy, so a call made while detached is
 * queued and applied once on the next attach. afterApply drops a delivered call so it is not
 * replayed.
 */
package app.registration;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView {


    /**
     * Keeps the URL so a call made while detached can still be delivered on the next attach.
     */
    public class ShowWebViewAfterRegistrationCommand extends ViewCommand<RegistrationView> {
        public final String url;

        ShowWebViewAfterRegistrationCommand(String url) {
            super("showWebViewAfterRegistration", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showWebViewAfterRegistration(url);
        }
    }

    @Override
    public void showWebViewAfterRegistration(String url) {
        ShowWebViewAfterRegistrationCommand command = new ShowWebViewAfterRegistrationCommand(url);
        // This must run before hasNotView; otherwise a URL produced while detached would be
        // dropped.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView phone : views) phone.showWebViewAfterRegistration(url);

        viewCommands.afterApply(command);
    }
    
    public class CloseScreenCommand extends ViewCommand<RegistrationView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.closeScreen();
        }
    }
    
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView phone : views) phone.closeScreen();

        viewCommands.afterApply(command);
    }

    /**
     * Loading and content are separate one-shot commands, queued in call order. For example,
     * showLoading then showContent, both made while detached, replay in that order on attach.
     */
    public class ShowLoadingCommand extends ViewCommand<RegistrationView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView phone : views) phone.showLoading();

        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<RegistrationView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView phone : views) phone.showContent();

        viewCommands.afterApply(command);
    }

    /**
     * The Bundle reference is stored as passed and handed to showError unchanged, including null.
     */
    public class ShowErrorCommand extends ViewCommand<RegistrationView> {
        public final Bundle savedState;

        ShowErrorCommand(Bundle savedState) {
            super("showError", OneExecutionStateStrategy.class);
            this.savedState = savedState;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showError(savedState);
        }
    }

    @Override
    public void showError(Bundle savedState) {
        ShowErrorCommand command = new ShowErrorCommand(savedState);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationView phone : views) phone.showError(savedState);

        // Removing the delivered error keeps a later re-attach from showing it again.
        viewCommands.afterApply(command);
    }
}
