/*
 * Records and forwards every DocumentView call, so attached views receive it now and views
 * attached later can have it replayed. Each method wraps its arguments in a ViewCommand and lets
 * the Moxy command queue apply that command's strategy. It then forwards the call to each attached
 * view and notifies the queue once more. State-like calls (button enabling, progress, filter list)
 * use AddToEndSingleStrategy, which keeps only the newest command per tag. One-off events (error,
 * navigation, closing screens) use OneExecutionStateStrategy and are dropped once delivered.
 */
package app.document.view;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.document.DocumentPresenter;

public class DocumentViewState
        extends MvpViewState<DocumentView>
        implements DocumentView {
    /**
     * The command is queued before the view check, so even with no view attached the latest
     * enabling value survives and is replayed on attach.
     */
    @Override
    public void setApplyButtonEnabling(boolean enabling) {
        SetApplyButtonEnablingCommand command = new SetApplyButtonEnablingCommand(enabling);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.setApplyButtonEnabling(enabling);
        }

        // afterApply runs only after every attached view has received the call; it lets a one-shot
        // strategy drop the command, while AddToEndSingle keeps it for later replay.
        viewCommands.afterApply(command);
    }

    /**
     * The error is one-shot: if no view is attached it waits in the queue, is shown once on the
     * next attach, and is then removed.
     */
    @Override
    public void showCommonError(Bundle args) {
        ShowCommonErrorCommand command = new ShowCommonErrorCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.showCommonError(args);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showProgress and hideProgress carry different tags, so both can sit in the queue, and replay
     * follows queue order. Example: show, hide, then show again removes the first show and appends
     * the new one after hide, so a reattached view ends up showing progress.
     */
    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Navigation is one-shot, so a view attached after delivery does not open the document screen
     * again.
     */
    @Override
    public void openDocumentScreen(String url, DocumentPresenter.Type docType) {
        OpenDocumentScreenCommand command = new OpenDocumentScreenCommand(url, docType);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.openDocumentScreen(url, docType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeAllScreensOfFeature() {
        CloseAllScreensCommand command = new CloseAllScreensCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.closeAllScreensOfFeature();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openOnboardingAddBankCardScreen() {
        OpenOnboardingAddBankCardScreenCommand command = new OpenOnboardingAddBankCardScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.openOnboardingAddBankCardScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest filter list is kept for replay; the field holds the same list reference that
     * was passed in, so later changes to that list object are what a reattached view receives.
     */
    @Override
    public void showFiltersList(List items) {
        ShowFiltersListCommand command = new ShowFiltersListCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (DocumentView view : views) {
            view.showFiltersList(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command's first super argument is its tag, which AddToEndSingleStrategy uses to find
     * the earlier command to replace; apply repeats the original call on a view being restored.
     */
    public class SetApplyButtonEnablingCommand
            extends ViewCommand<DocumentView> {
        public final boolean enabling;

        SetApplyButtonEnablingCommand(boolean enabling) {
            super("setApplyButtonEnabling", AddToEndSingleStrategy.class);
            this.enabling = enabling;
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.setApplyButtonEnabling(enabling);
        }
    }

    public class ShowCommonErrorCommand
            extends ViewCommand<DocumentView> {
        public final Bundle args;

        ShowCommonErrorCommand(Bundle args) {
            super("showCommonError", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showCommonError(args);
        }
    }

    public class ShowProgressCommand
            extends ViewCommand<DocumentView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showProgress();
        }
    }

    public class OpenDocumentScreenCommand
            extends ViewCommand<DocumentView> {
        public final String url;
        public final DocumentPresenter.Type docType;

        OpenDocumentScreenCommand(String url, DocumentPresenter.Type docType) {
            super("openDocumentScreen", OneExecutionStateStrategy.class);
            this.url = url;
            this.docType = docType;
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.openDocumentScreen(url, docType);
        }
    }

    public class CloseAllScreensCommand
            extends ViewCommand<DocumentView> {
        CloseAllScreensCommand() {
            super("closeAllScreensOfFeature", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.closeAllScreensOfFeature();
        }
    }

    public class OpenOnboardingAddBankCardScreenCommand
            extends ViewCommand<DocumentView> {
        OpenOnboardingAddBankCardScreenCommand() {
            super("openOnboardingAddBankCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.openOnboardingAddBankCardScreen();
        }
    }

    public class HideProgressCommand
            extends ViewCommand<DocumentView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * items is a raw List, so the element type is not checked here.
     */
    public class ShowFiltersListCommand
            extends ViewCommand<DocumentView> {
        public final List items;

        ShowFiltersListCommand(List items) {
            super("showFiltersList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showFiltersList(items);
        }
    }
}
