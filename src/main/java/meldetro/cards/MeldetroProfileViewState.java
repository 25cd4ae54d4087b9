/*
 * Implements the profile view as a Moxy view state. Each call wraps itself in a command, records
 * it in the command queue, passes it straight to every attached view, and then lets the queue
 * finish the command according to its strategy. Because recording comes first, a call made while
 * no view is attached is kept and replayed when a view attaches. The card command uses
 * AddToEndSingleStrategy, so only the latest card stays queued and is shown to each new view; the
 * other commands use OneExecutionStateStrategy and run once.
 */
package meldetro.cards;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO;

public class MeldetroProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    @Override
    public void goBackWithResult() {
        GoBackWithResultCommand command = new GoBackWithResultCommand();
        // beforeApply has to run before the view check so the command is queued even when no view
        // is attached.
        viewCommands.beforeApply(command);

        // With no views the method stops here; the queued command is applied later when a view
        // attaches, and afterApply is not called now.
        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.goBackWithResult();
        }

        // Lets the strategy act on the command once every view has run it; for a one-execution
        // command this removes it from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog() {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDeleteDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCard(MeldetroCardVO card) {
        // The card is held in the command so that a view attaching later receives the same card.
        ShowCardCommand command = new ShowCardCommand(card);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showCard(card);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle bundle) {
        // The bundle is carried in the command so it can be replayed to a view that attaches
        // later.
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tags the command with the method name; the strategy uses the tag to decide which queued
     * commands it replaces or removes.
     */
    public class GoBackWithResultCommand extends ViewCommand<ProfileView> {

        GoBackWithResultCommand() {
            super("goBackWithResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.goBackWithResult();
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<ProfileView> {

        ShowDeleteDialogCommand() {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDeleteDialog();
        }
    }

    public class GoBackCommand extends ViewCommand<ProfileView> {

        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.goBack();
        }
    }

    public class ShowCardCommand extends ViewCommand<ProfileView> {

        public final MeldetroCardVO card;

        ShowCardCommand(MeldetroCardVO card) {
            // AddToEndSingleStrategy keeps one queued command per tag, so each new card replaces
            // the previous one.
            super("showCard", AddToEndSingleStrategy.class);
            this.card = card;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showCard(card);
        }
    }

    public class ShowContentCommand extends ViewCommand<ProfileView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileView> {

        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showError(bundle);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showLoading();
        }
    }
}
