/*
 * Queues and forwards ScreenView calls for the Moxy MVP library. Each method wraps its arguments
 * in a ViewCommand, passes it to the inherited viewCommands queue through beforeApply, calls the
 * same method on every attached view, then calls afterApply. When no view is attached, the method
 * returns right after beforeApply and leaves the command queued, so a view that attaches later
 * still receives it. Each command's strategy decides what stays queued: AddToEndSingleStrategy
 * keeps only the newest command per tag, and OneExecutionStateStrategy removes a command in
 * afterApply once views have run it. showContent, showLoading and showError come from BaseView,
 * because ScreenView itself does not declare them.
 */
package app.documents.view;

import android.os.Bundle;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Extends MvpViewState, which supplies the views collection, the viewCommands queue and
 * hasNotView(); callers use this object in place of a real ScreenView.
 */
public class ScreenViewState extends MvpViewState implements ScreenView {

    @Override
    public void openShareDialog(String filePath) {
        // This command uses OneExecutionStateStrategy, so the share request is delivered once and
        // not replayed to views that attach later.
        ScreenViewState.OpenShareDialogCommand command = new ScreenViewState.OpenShareDialogCommand(filePath);
        super.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the one-execution command stays queued and runs
        // once, when a view next attaches.
        if (super.hasNotView()) {
            return;
        }

        // Attached views are called directly rather than through command.apply; the command object
        // only serves the queue and later replays.
        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.openShareDialog(filePath);
        }

        // afterApply runs only after every attached view has handled the call, and for this
        // strategy it removes the command from the queue.
        super.viewCommands.afterApply(command);
    }

    @Override
    public void initWebView() {
        InitWebViewCommand command = new InitWebViewCommand();
        // Under AddToEndSingleStrategy, beforeApply drops any earlier initWebView command, so
        // repeated calls leave a single entry that is replayed to each view attaching later.
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.initWebView();
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void setBottomBarVisibility(boolean visible) {
        // Only the latest value survives in the queue: calling with true and then false while no
        // view is attached leaves one command, and an attaching view receives false once and never
        // true.
        SetBottomBarVisibilityCommand command = new SetBottomBarVisibilityCommand(visible);
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.setBottomBarVisibility(visible);
        }

        // For AddToEndSingle commands afterApply leaves the entry queued, which is how a
        // reattached view gets the last visibility back.
        super.viewCommands.afterApply(command);
    }

    @Override
    public void loadDocuments(String documentUrl) {
        // The URL travels unchanged inside the command, and a later call replaces it in the queue,
        // so a reattached view loads only the newest URL.
        LoadDocumentsCommand command = new LoadDocumentsCommand(documentUrl);
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.loadDocuments(documentUrl);
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void setSuccessResultVisibility(boolean visible) {
        // The tag setSuccessResultVisibility differs from setBottomBarVisibility, so the queue
        // keeps the two flags independently and neither call replaces the other.
        SetSuccessResultVisibilityCommand command = new SetSuccessResultVisibilityCommand(visible);
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.setSuccessResultVisibility(visible);
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent, showLoading and showError use OneExecutionStateStrategy, so after delivery
        // they are not restored on reattach; if showLoading and then showContent are called with
        // no view attached, an attaching view gets both, in that order.
        ShowContentCommand command = new ShowContentCommand();
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.showContent();
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void setupListeners() {
        // This command is kept under AddToEndSingleStrategy, so each newly attached view gets its
        // listeners set up again from the queued command.
        SetupListenersCommand command = new SetupListenersCommand();
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.setupListeners();
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Once attached views have run it, afterApply removes it, so a view that attaches later
        // does not reenter the loading state from this command.
        ShowLoadingCommand command = new ShowLoadingCommand();
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.showLoading();
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void requestSelectPathForDownloadFile(String name) {
        // The name argument is stored in the command's filePath field, and under
        // AddToEndSingleStrategy the request stays queued after delivery, so a view that attaches
        // later receives it again.
        RequestSelectPathForDownloadFileCommand command = new RequestSelectPathForDownloadFileCommand(name);
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.requestSelectPathForDownloadFile(name);
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle bundle) {
        // The command holds the Bundle by reference from this point until a view has received it.
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.showError(bundle);
        }

        super.viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar(int headerRes) {
        // headerRes passes through as an int, and the queue keeps only the most recent value for
        // replay.
        InitToolbarCommand command = new InitToolbarCommand(headerRes);
        super.viewCommands.beforeApply(command);
        if (super.hasNotView()) {
            return;
        }

        Iterator iterator = super.views.iterator();

        while(iterator.hasNext()) {
            ScreenView view = (ScreenView)iterator.next();
            view.initToolbar(headerRes);
        }

        super.viewCommands.afterApply(command);
    }

    /**
     * Each command pairs a tag string with a strategy class in its super call; invoke calls the
     * matching ScreenView method with the stored arguments, and apply is what the queue calls when
     * replaying to a view.
     */
    public class InitToolbarCommand extends ViewCommand {

        public final int headerRes;

        InitToolbarCommand(int headerRes) {
            // The tag initToolbar is what AddToEndSingleStrategy matches when replacing an older
            // queued command of this kind.
            super("initToolbar", AddToEndSingleStrategy.class);
            this.headerRes = headerRes;
        }

        public void invoke(ScreenView view) {
            view.initToolbar(this.headerRes);
        }

        public void apply(MvpView view) {
            // apply receives the view as an MvpView, so it casts before forwarding to invoke.
            this.invoke((ScreenView)view);
        }
    }

    public class InitWebViewCommand extends ViewCommand {

        InitWebViewCommand() {
            super("initWebView", AddToEndSingleStrategy.class);
        }

        public void invoke(ScreenView view) {
            view.initWebView();
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class SetupListenersCommand extends ViewCommand {
        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        public void invoke(ScreenView view) {
            view.setupListeners();
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class LoadDocumentsCommand extends ViewCommand {
        public final String documentUrl;

        LoadDocumentsCommand(String documentUrl) {
            super("loadDocuments", AddToEndSingleStrategy.class);
            this.documentUrl = documentUrl;
        }

        public void invoke(ScreenView view) {
            view.loadDocuments(this.documentUrl);
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class SetBottomBarVisibilityCommand extends ViewCommand {

        public final boolean visible;

        SetBottomBarVisibilityCommand(boolean visible) {
            super("setBottomBarVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void invoke(ScreenView view) {
            view.setBottomBarVisibility(this.visible);
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class SetSuccessResultVisibilityCommand extends ViewCommand {
        public final boolean visible;

        SetSuccessResultVisibilityCommand(boolean visible) {
            super("setSuccessResultVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void invoke(ScreenView view) {
            view.setSuccessResultVisibility(this.visible);
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    /**
     * This is the only argument-carrying command here that uses OneExecutionStateStrategy apart
     * from ShowErrorCommand, so the file path is not kept for views attaching after delivery.
     */
    public class OpenShareDialogCommand extends ViewCommand {
        public final String filePath;

        OpenShareDialogCommand(String filePath) {
            super("openShareDialog", OneExecutionStateStrategy.class);
            this.filePath = filePath;
        }

        public void invoke(ScreenView view) {
            view.openShareDialog(this.filePath);
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class RequestSelectPathForDownloadFileCommand extends ViewCommand {
        /**
         * filePath holds the name passed to requestSelectPathForDownloadFile.
         */
        public final String filePath;

        RequestSelectPathForDownloadFileCommand(String filePath) {
            super("requestSelectPathForDownloadFile", AddToEndSingleStrategy.class);
            this.filePath = filePath;
        }

        public void invoke(ScreenView view) {
            view.requestSelectPathForDownloadFile(this.filePath);
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void invoke(ScreenView view) {
            view.showLoading();
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    public class ShowContentCommand extends ViewCommand {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void invoke(ScreenView view) {
            view.showContent();
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }

    /**
     * The Bundle is passed to showError exactly as it was received, with no copy or change.
     */
    public class ShowErrorCommand extends ViewCommand {

        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        public void invoke(ScreenView view) {
            view.showError(this.bundle);
        }

        public void apply(MvpView view) {
            this.invoke((ScreenView)view);
        }
    }
}
