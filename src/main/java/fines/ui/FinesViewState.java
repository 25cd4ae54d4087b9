/*
 * Records every FinesView call as a command, passes it to all attached views and keeps it in
 * Moxy's command queue for views that attach later. Each public method creates the command, lets
 * the queue apply its strategy, returns early without a view, otherwise calls every view and then
 * lets the queue finish the command. Only the toolbar, offer text and skip-and-info setup commands
 * stay queued after delivery, each replacing its own earlier copy; every other command is queued
 * only until one view has run it.
 */
package fines.ui;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FinesViewState extends MvpViewState<FinesView> implements FinesView {

    @Override
    public void showErrorAnimation() {
        ShowErrorAnimationCommand command = new ShowErrorAnimationCommand();
        // beforeApply comes before the view check so a call made while no view is attached is
        // still queued and delivered once a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-time command stays queued until a view
        // attaches and runs it.
        if (hasNotView()) return;

        for (FinesView view : views) {
            view.showErrorAnimation();
        }

        // For OneExecutionStateStrategy afterApply removes the command, so a view that attaches
        // later does not replay the animation.
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String errorMessage, boolean isFinishing) {
        // Message and flag travel together in one command, so a replay shows the dialog with both
        // values as given in this call.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(errorMessage, isFinishing);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.showErrorDialog(errorMessage, isFinishing);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAboutDlDialog() {
        OpenAboutDlDialogCommand command = new OpenAboutDlDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.openAboutDlDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openOfferScreen(String finesFooterLink) {
        OpenOfferScreenCommand command = new OpenOfferScreenCommand(finesFooterLink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.openOfferScreen(finesFooterLink);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initSkipAndInfoFields(boolean isReadyForFineList) {
        // AddToEndSingleStrategy replaces any earlier InitSkipAndInfoFieldsCommand, so after calls
        // with true and then false only false is replayed to a re-attached view.
        InitSkipAndInfoFieldsCommand command = new InitSkipAndInfoFieldsCommand(isReadyForFineList);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.initSkipAndInfoFields(isReadyForFineList);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFinesPreloadScreen() {
        // Navigation commands such as this one are dropped after one view runs them, so
        // re-attaching does not open the preload screen a second time.
        OpenFinesPreloadScreenCommand command = new OpenFinesPreloadScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.openFinesPreloadScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initOfferText(String offerTitle, String offerDescription) {
        // Title and description stay queued after delivery; a newer call replaces both values at
        // once because they share one command.
        InitOfferTextCommand command = new InitOfferTextCommand(offerTitle, offerDescription);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.initOfferText(offerTitle, offerDescription);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openFinelistScreen() {
        OpenFinelistScreenCommand command = new OpenFinelistScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.openFinelistScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startFines(long skipPeriod, boolean isWorkersGroupNull) {
        // The long skipPeriod and the flag are stored unchanged in the command and handed to each
        // view as given.
        StartFinesCommand command = new StartFinesCommand(skipPeriod, isWorkersGroupNull);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.startFines(skipPeriod, isWorkersGroupNull);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Example: showLoading() then showContent() with no view attached queues both; the first
        // view to attach runs them in that order, ending on content, and each is removed after it
        // runs.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Being one-time, the loading state is not replayed to a view that attaches after
        // delivery, so a re-attached view gets only the three kept setup commands.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbar(String carNumbers, boolean isFullscreen) {
        // The only other kept command besides skip-and-info and offer text; a re-attached view
        // gets the latest car numbers and fullscreen flag.
        InitToolbarCommand command = new InitToolbarCommand(carNumbers, isFullscreen);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.initToolbar(carNumbers, isFullscreen);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        // Delivered to every attached view in the loop below, then removed from the queue by
        // afterApply.
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FinesView view : views) {
            view.openMainScreen();
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorAnimationCommand extends ViewCommand<FinesView> {

        ShowErrorAnimationCommand() {
            // The tag names the command; OneExecutionStateStrategy removes it from the queue once
            // it has been applied.
            super("showErrorAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.showErrorAnimation();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<FinesView> {

        public final String errorMessage;

        public final boolean isFinishing;

        ShowErrorDialogCommand(String errorMessage, boolean isFinishing) {
            super("showErrorDialog", OneExecutionStateStrategy.class);

            this.errorMessage = errorMessage;
            this.isFinishing = isFinishing;
        }

        @Override
        public void apply(FinesView view) {
            view.showErrorDialog(errorMessage, isFinishing);
        }
    }

    public class OpenAboutDlDialogCommand extends ViewCommand<FinesView> {

        OpenAboutDlDialogCommand() {
            super("openAboutDlDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.openAboutDlDialog();
        }
    }

    public class OpenOfferScreenCommand extends ViewCommand<FinesView> {

        public final String finesFooterLink;

        OpenOfferScreenCommand(String finesFooterLink) {
            super("openOfferScreen", OneExecutionStateStrategy.class);

            this.finesFooterLink = finesFooterLink;
        }

        @Override
        public void apply(FinesView view) {
            view.openOfferScreen(finesFooterLink);
        }
    }

    public class InitSkipAndInfoFieldsCommand extends ViewCommand<FinesView> {

        public final boolean isReadyForFineList;

        InitSkipAndInfoFieldsCommand(boolean isReadyForFineList) {
            // One of three command classes here built with AddToEndSingleStrategy, so its latest
            // instance survives delivery and is replayed on attach.
            super("initSkipAndInfoFields", AddToEndSingleStrategy.class);

            this.isReadyForFineList = isReadyForFineList;
        }

        @Override
        public void apply(FinesView view) {
            view.initSkipAndInfoFields(isReadyForFineList);
        }
    }

    public class OpenFinesPreloadScreenCommand extends ViewCommand<FinesView> {

        OpenFinesPreloadScreenCommand() {
            super("openFinesPreloadScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.openFinesPreloadScreen();
        }
    }

    public class CloseCommand extends ViewCommand<FinesView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.close();
        }
    }

    public class InitOfferTextCommand extends ViewCommand<FinesView> {

        public final String offerTitle;

        public final String offerDescription;

        InitOfferTextCommand(String offerTitle, String offerDescription) {
            super("initOfferText", AddToEndSingleStrategy.class);

            this.offerTitle = offerTitle;
            this.offerDescription = offerDescription;
        }

        @Override
        public void apply(FinesView view) {
            view.initOfferText(offerTitle, offerDescription);
        }
    }

    public class OpenFinelistScreenCommand extends ViewCommand<FinesView> {

        OpenFinelistScreenCommand() {
            super("openFinelistScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.openFinelistScreen();
        }
    }

    public class StartFinesCommand extends ViewCommand<FinesView> {

        public final long skipPeriod;

        public final boolean isWorkersGroupNull;

        StartFinesCommand(long skipPeriod, boolean isWorkersGroupNull) {
            // One-time like the other navigation commands; both values are kept only until one
            // view has applied them.
            super("startFines", OneExecutionStateStrategy.class);

            this.skipPeriod = skipPeriod;
            this.isWorkersGroupNull = isWorkersGroupNull;
        }

        @Override
        public void apply(FinesView view) {
            view.startFines(skipPeriod, isWorkersGroupNull);
        }
    }

    public class ShowContentCommand extends ViewCommand<FinesView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FinesView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.showLoading();
        }
    }

    public class InitToolbarCommand extends ViewCommand<FinesView> {

        public final String carNumbers;

        public final boolean isFullscreen;

        InitToolbarCommand(String carNumbers, boolean isFullscreen) {
            // Kept after delivery so the toolbar can be set up again from the queue whenever a
            // view attaches.
            super("initToolbar", AddToEndSingleStrategy.class);

            this.carNumbers = carNumbers;
            this.isFullscreen = isFullscreen;
        }

        @Override
        public void apply(FinesView view) {
            view.initToolbar(carNumbers, isFullscreen);
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<FinesView> {

        OpenMainScreenCommand() {
            // Removed once applied, so a view attaching after the move to the main screen is not
            // sent there again.
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesView view) {
            view.openMainScreen();
        }
    }
}
