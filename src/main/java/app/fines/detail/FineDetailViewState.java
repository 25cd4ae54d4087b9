/*
 * Records and forwards every FineDetailView call for a Moxy presenter, so views attached later, or
 * reattached after recreation, receive the state they missed. Each interface method builds a
 * command holding its arguments and passes it to viewCommands.beforeApply. Then, if any view is
 * attached, it calls the same method on every view in views and finishes with afterApply. The
 * strategy class given to each command decides what stays queued: AddToEndSingleStrategy keeps
 * only the newest command of its class for replay, while OneExecutionStateStrategy keeps a command
 * only until one delivery. Replay follows queue order, so call order matters.
 */
package app.fines.detail;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Dl;

/**
 * The views set and viewCommands queue are inherited from MvpViewState; every method below uses
 * them in the fixed order: queue, check, forward, finish.
 */
public class FineDetailViewState extends MvpViewState<FineDetailView> implements FineDetailView {

    @Override
    public void showDuplicateTooltip() {
        ShowDuplicateTooltipCommand command = new ShowDuplicateTooltipCommand();
        // Queuing happens before the attachment check, so a call made while no view is attached is
        // not lost but waits in viewCommands for replay.
        this.viewCommands.beforeApply(command);
        // This early return skips afterApply, which leaves a one-execution command such as this
        // tooltip queued until the next view attaches and receives it.
        if (this.hasNotView()) {
            return;
        }

        // Attached views get the live call here; the queued command object is used only when a
        // view is later restored.
        for (FineDetailView view : this.views) {
            view.showDuplicateTooltip();
        }

        // Under OneExecutionStateStrategy this removes the command again, so a reattaching view
        // will not show the duplicate tooltip a second time.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setAcceptButtonVisible(boolean visible) {
        // Example: calling setAcceptButtonVisible(true) and then (false) while detached leaves
        // only the false command queued, because AddToEndSingleStrategy drops the older command of
        // the same class, so the view that attaches sees the button hidden.
        SetAcceptButtonVisibleCommand command = new SetAcceptButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.setAcceptButtonVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAboutDialog() {
        ShowAboutDialogCommand command = new ShowAboutDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.showAboutDialog();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setError(boolean first, boolean second, boolean third) {
        // The three flags travel together in one command, so replay restores all three at once; a
        // later setError replaces the whole earlier set rather than merging with it.
        SetErrorCommand command = new SetErrorCommand(first, second, third);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.setError(first, second, third);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void fillData(Dl dl) {
        // FillDataCommand is one-execution, and OneExecutionStateStrategy only appends, so two
        // fillData calls made while detached are both queued and replayed in that order, and each
        // is removed after delivery.
        FillDataCommand command = new FillDataCommand(dl);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.fillData(dl);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarMenu() {
        // The command carries no arguments; repeated calls still leave a single queued entry under
        // AddToEndSingleStrategy.
        SetToolbarMenuCommand command = new SetToolbarMenuCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.setToolbarMenu();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        // Queued under OneExecutionStateStrategy, an exit requested while no view is attached is
        // carried out by the first view that attaches, and then dropped.
        ExitCommand command = new ExitCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.exit();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideTooltip() {
        HideTooltipCommand command = new HideTooltipCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.hideTooltip();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBanners(List banners) {
        // ShowBannersCommand keeps this same List reference, so changes made to the list after
        // this call are what a later replay passes to the view.
        ShowBannersCommand command = new ShowBannersCommand(banners);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.showBanners(banners);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Content and loading both use OneExecutionStateStrategy, so neither is replayed once
        // delivered; a view attaching later receives only those still pending, in call order.
        ShowContentCommand command = new ShowContentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.showContent();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog(String text) {
        // The text is stored in the command, so a dialog requested while detached is shown with
        // the same text on attach.
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(text);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.showDeleteDialog(text);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle bundle) {
        // The Bundle reference is stored unchanged in ShowErrorCommand and handed to each view,
        // live or on replay.
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (FineDetailView view : this.views) {
            view.showError(bundle);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each nested command passes a tag string and a strategy class to ViewCommand and keeps the
     * arguments needed to repeat the call; apply replays that call on one view.
     */
    public class SetAcceptButtonVisibleCommand extends ViewCommand<FineDetailView> {
        public final boolean visible;

        SetAcceptButtonVisibleCommand(boolean visible) {
            super("setVisibleAcceptButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FineDetailView view) {
            view.setAcceptButtonVisible(this.visible);
        }
    }

    public class SetToolbarMenuCommand extends ViewCommand<FineDetailView> {
        
        SetToolbarMenuCommand() {
            super("setToolbarMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.setToolbarMenu();
        }
    }

    public class SetErrorCommand extends ViewCommand<FineDetailView> {
        public final boolean first;
        public final boolean second;
        public final boolean third;

        SetErrorCommand(boolean first, boolean second, boolean third) {
            super("setError", AddToEndSingleStrategy.class);
            this.first = first;
            this.second = second;
            this.third = third;
        }

        @Override
        public void apply(FineDetailView view) {
            view.setError(this.first, this.second, this.third);
        }
    }

    public class ShowBannersCommand extends ViewCommand<FineDetailView> {
        public final List banners;

        ShowBannersCommand(List banners) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(FineDetailView view) {
            view.showBanners(this.banners);
        }
    }

    /**
     * The Dl passed to fillData is held here until replay, so the same instance reaches a view
     * that attaches later.
     */
    public class FillDataCommand extends ViewCommand<FineDetailView> {
        public final Dl entity;

        FillDataCommand(Dl entity) {
            super("fillData", OneExecutionStateStrategy.class);
            this.entity = entity;
        }

        @Override
        public void apply(FineDetailView view) {
            view.fillData(this.entity);
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<FineDetailView> {
        public final String text;

        ShowDeleteDialogCommand(String text) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(FineDetailView view) {
            view.showDeleteDialog(this.text);
        }
    }

    public class ShowAboutDialogCommand extends ViewCommand<FineDetailView> {
        
        ShowAboutDialogCommand() {
            super("showAboutDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.showAboutDialog();
        }
    }

    public class ShowDuplicateTooltipCommand extends ViewCommand<FineDetailView> {
        
        ShowDuplicateTooltipCommand() {
            super("showDuplicateTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.showDuplicateTooltip();
        }
    }

    public class HideTooltipCommand extends ViewCommand<FineDetailView> {
        
        HideTooltipCommand() {
            super("hideTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.hideTooltip();
        }
    }

    public class ExitCommand extends ViewCommand<FineDetailView> {
        
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.exit();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FineDetailView> {
        
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<FineDetailView> {
        
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailView view) {
            view.showContent();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FineDetailView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(FineDetailView view) {
            view.showError(this.bundle);
        }
    }
}
