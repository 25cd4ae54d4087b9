/*
 * Buffers FineView calls so a presenter can issue them whether or not a view is attached. Each
 * method wraps its arguments in a command and hands it to viewCommands.beforeApply. If any view is
 * attached, it then invokes the same method on every view and calls afterApply. With no view it
 * returns right after beforeApply, leaving the command queued for Moxy to replay on attach
 * according to the strategy named in the command's constructor.
 */
package app.feature.fine;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.fines.OffenceType;

public class FineViewState extends MvpViewState<FineView> implements FineView {

    @Override
    public void backPressed() {
        BackPressedCommand backPressedCommand = new BackPressedCommand();
        // Queuing happens before the view check, so the command is recorded even when the early
        // return below is taken, and a view attaching later can still receive it.
        viewCommands.beforeApply(backPressedCommand);

        // With no attached view, afterApply is skipped, so a one-shot command is not removed from
        // the queue and stays pending until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.backPressed();
        }

        // Under OneExecutionStateStrategy this removes the command again, so it is delivered once
        // and not replayed to views that attach later.
        viewCommands.afterApply(backPressedCommand);
    }

    /**
     * The offence id and type are stored in the command, so a view that attaches later receives
     * exactly the arguments given here; one-shot, like backPressed.
     */
    @Override
    public void backToFine(long offenceId, OffenceType offenceType) {
        BackToFineCommand backToFineCommand = new BackToFineCommand(offenceId, offenceType);
        viewCommands.beforeApply(backToFineCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.backToFine(offenceId, offenceType);
        }

        viewCommands.afterApply(backToFineCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest initToolbar command in the queue, so a view
     * that re-attaches, for example after a rotation, gets the last title resource once rather
     * than every earlier one.
     */
    @Override
    public void initToolbar(int toolbarTitleRes) {
        InitToolbarCommand initToolbarCommand = new InitToolbarCommand(toolbarTitleRes);
        viewCommands.beforeApply(initToolbarCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.initToolbar(toolbarTitleRes);
        }

        viewCommands.afterApply(initToolbarCommand);
    }

    /**
     * Also AddToEndSingle, so listener setup is redone for each newly attached view but is never
     * stacked twice in the queue.
     */
    @Override
    public void setupListeners() {
        SetupListenersCommand setupListenersCommand = new SetupListenersCommand();
        viewCommands.beforeApply(setupListenersCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.setupListeners();
        }

        viewCommands.afterApply(setupListenersCommand);
    }

    @Override
    public void setupTextForOrder() {
        SetupTextCommand setupTextCommand = new SetupTextCommand();
        viewCommands.beforeApply(setupTextCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.setupTextForOrder();
        }

        viewCommands.afterApply(setupTextCommand);
    }

    /**
     * showContent, showError and showLoading all use OneExecutionStateStrategy. A later view sees
     * only those not yet delivered, and a new one does not displace an earlier queued one.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * The Bundle reference is kept as is in the command, not copied, so any later change to it is
     * visible if the command is replayed.
     */
    @Override
    public void showError(Bundle savedState) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(savedState);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.showError(savedState);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (FineView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each nested command keeps its call's arguments and, in apply, repeats that call on a single
     * view; the string passed to super is the command's tag.
     */
    public class BackPressedCommand extends ViewCommand<FineView> {
        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineView view) {
            view.backPressed();
        }
    }

    public class BackToFineCommand extends ViewCommand<FineView> {
        /**
         * Public final fields make the queued arguments fixed once the command is built.
         */
        public final long fineId;
        public final OffenceType offenceType;

        BackToFineCommand(long fineId, OffenceType offenceType) {
            super("backToFine", OneExecutionStateStrategy.class);
            this.fineId = fineId;
            this.offenceType = offenceType;
        }

        @Override
        public void apply(FineView view) {
            view.backToFine(fineId, offenceType);
        }
    }

    public class InitToolbarCommand extends ViewCommand<FineView> {
        public final int toolbarTitleRes;

        InitToolbarCommand(int toolbarTitleRes) {
            super("initToolbar", AddToEndSingleStrategy.class);
            this.toolbarTitleRes = toolbarTitleRes;
        }

        @Override
        public void apply(FineView view) {
            view.initToolbar(toolbarTitleRes);
        }
    }

    public class SetupListenersCommand extends ViewCommand<FineView> {
        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineView view) {
            view.setupListeners();
        }
    }

    public class SetupTextCommand extends ViewCommand<FineView> {
        SetupTextCommand() {
            super("setupTextForOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineView view) {
            view.setupTextForOrder();
        }
    }

    public class ShowContentCommand extends ViewCommand<FineView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineView view) {
            view.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FineView> {
        public final Bundle savedState;

        ShowErrorCommand(Bundle savedState) {
            super("showError", OneExecutionStateStrategy.class);
            this.savedState = savedState;
        }

        @Override
        public void apply(FineView view) {
            view.showError(savedState);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FineView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineView view) {
            view.showLoading();
        }
    }
}
