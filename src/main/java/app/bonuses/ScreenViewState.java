/*
 * Moxy view state for ScreenView that sits between a presenter and its attached views. It turns
 * each ScreenView call into a ViewCommand, queues it under that command's strategy and forwards it
 * to every attached view. Each public method follows one order: build the command, pass it to
 * viewCommands.beforeApply, return early if no view is attached, otherwise call every view and
 * then viewCommands.afterApply. AddToEndSingleStrategy commands describe lasting screen state and
 * keep only the latest of each kind for views that attach later. OneExecutionStateStrategy
 * commands are one-off actions that stay queued only until a view has run them.
 */
package app.bonuses;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.CustomBottomDialogFragment;

/**
 * Inherits the views set and the viewCommands queue from MvpViewState, and a view that attaches
 * receives the queued commands through each command's apply method.
 */
public class ScreenViewState extends MvpViewState<ScreenView> implements ScreenView {

    /**
     * Queued with AddToEndSingleStrategy, so a later setData replaces an earlier one in the queue:
     * after setData(a, true) then setData(b, false) with no view attached, a view that attaches
     * afterwards gets only setData(b, false).
     */
    public class SetDataCommand extends ViewCommand<ScreenView> {
        /**
         * Holds the list reference exactly as passed in, so changes made to that list after the
         * call show up when the command is replayed.
         */
        public final List items;

        public final boolean needInvalidate;

        SetDataCommand(List items, boolean needInvalidate) {
            super("setData", AddToEndSingleStrategy.class);
            this.items = items;
            this.needInvalidate = needInvalidate;
        }

        @Override
        public void apply(ScreenView view) {
            view.setData(items, needInvalidate);
        }
    }

    /**
     * Also AddToEndSingleStrategy, so only the newest position survives in the queue:
     * invalidateViews(3, false) followed by invalidateViews(5, true) leaves just the position-5
     * call for a view that attaches later.
     */
    public class InvalidateViewsCommand extends ViewCommand<ScreenView> {
        public final int position;

        public final boolean invalidateOnly;

        InvalidateViewsCommand(int position, boolean invalidateOnly) {
            super("invalidateViews", AddToEndSingleStrategy.class);
            this.position = position;
            this.invalidateOnly = invalidateOnly;
        }

        @Override
        public void apply(ScreenView view) {
            view.invalidateViews(position, invalidateOnly);
        }
    }

    /**
     * Bonus loading, error and limit are separate command kinds, so each keeps its own latest
     * entry and they replay in the order last issued: loading, then error, then loading again
     * leaves the queue as error followed by loading.
     */
    public class ShowBonusesLoadingCommand extends ViewCommand<ScreenView> {
        ShowBonusesLoadingCommand() {
            super("showBonusesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.showBonusesLoading();
        }
    }

    public class ShowBonusesErrorCommand extends ViewCommand<ScreenView> {
        ShowBonusesErrorCommand() {
            super("showBonusesError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.showBonusesError();
        }
    }

    public class ShowBonusesLimitCommand extends ViewCommand<ScreenView> {
        /**
         * Carries the value that showBonusesLimit receives as its bonuses argument.
         */
        public final long limit;

        ShowBonusesLimitCommand(long limit) {
            super("showBonusesLimit", AddToEndSingleStrategy.class);
            this.limit = limit;
        }

        @Override
        public void apply(ScreenView view) {
            view.showBonusesLimit(limit);
        }
    }

    public class InitToolbarViewCommand extends ViewCommand<ScreenView> {
        public final boolean isNew;

        InitToolbarViewCommand(boolean isNew) {
            super("initToolbarView", AddToEndSingleStrategy.class);
            this.isNew = isNew;
        }

        @Override
        public void apply(ScreenView view) {
            view.initToolbarView(isNew);
        }
    }

    /**
     * Unlike the neighbouring state commands, tab selection uses OneExecutionStateStrategy, so it
     * is delivered once and not applied again when a view re-attaches.
     */
    public class SelectTabCommand extends ViewCommand<ScreenView> {
        public final long tabId;

        SelectTabCommand(long tabId) {
            super("selectTab", OneExecutionStateStrategy.class);
            this.tabId = tabId;
        }

        @Override
        public void apply(ScreenView view) {
            view.selectTab(tabId);
        }
    }

    public class ShowBackArrowCommand extends ViewCommand<ScreenView> {
        public final boolean show;

        ShowBackArrowCommand(boolean show) {
            super("showBackArrow", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ScreenView view) {
            view.showBackArrow(show);
        }
    }

    /**
     * A one-off command that waits in the queue while no view is attached and is dropped once a
     * view has opened the dialog, so re-attaching does not open it a second time.
     */
    public class OpenReviewDialogCommand extends ViewCommand<ScreenView> {
        public final Result.ReviewSuccess reviewResult;

        OpenReviewDialogCommand(Result.ReviewSuccess reviewResult) {
            super("openReviewDialog", OneExecutionStateStrategy.class);
            this.reviewResult = reviewResult;
        }

        @Override
        public void apply(ScreenView view) {
            view.openReviewDialog(reviewResult);
        }
    }

    /**
     * Visibility is lasting state, so AddToEndSingleStrategy keeps the latest value for views that
     * attach later.
     */
    public class SetFabOrganizationVisibilityCommand extends ViewCommand<ScreenView> {
        public final boolean visible;

        SetFabOrganizationVisibilityCommand(boolean visible) {
            super("setFabOrganizationVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ScreenView view) {
            view.setFabOrganizationVisibility(visible);
        }
    }

    /**
     * The popup data object stays referenced by the queue until a view has shown it.
     */
    public class ShowCustomPopupCommand extends ViewCommand<ScreenView> {
        public final CustomBottomDialogFragment.Data popupData;

        ShowCustomPopupCommand(CustomBottomDialogFragment.Data popupData) {
            super("showCustomPopup", OneExecutionStateStrategy.class);
            this.popupData = popupData;
        }

        @Override
        public void apply(ScreenView view) {
            view.showCustomPopup(popupData);
        }
    }

    /**
     * This command and the next three take no arguments and are one-off actions, each queued until
     * a view runs it once.
     */
    public class CollapseMenuCommand extends ViewCommand<ScreenView> {
        CollapseMenuCommand() {
            super("collapseMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.collapseMenu();
        }
    }

    public class ScrollInnerFragmentCommand extends ViewCommand<ScreenView> {
        ScrollInnerFragmentCommand() {
            super("scrollInnerFragment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.scrollInnerFragment();
        }
    }

    public class OpenNotificationSettingsCommand extends ViewCommand<ScreenView> {
        OpenNotificationSettingsCommand() {
            super("openNotificationSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.openNotificationSettings();
        }
    }

    public class OpenCollectEmailDialogCommand extends ViewCommand<ScreenView> {
        OpenCollectEmailDialogCommand() {
            super("openCollectEmailDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.openCollectEmailDialog();
        }
    }

    /**
     * showContent, showLoading and showError are not declared in ScreenView itself and come
     * through BaseView. Here they are one-off commands, whereas the bonus loading and error states
     * above are kept for later views.
     */
    public class ShowContentCommand extends ViewCommand<ScreenView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ScreenView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ScreenView view) {
            view.showLoading();
        }
    }

    /**
     * The Bundle is kept as passed and handed unchanged to showError when the command runs.
     */
    public class ShowErrorCommand extends ViewCommand<ScreenView> {
        public final Bundle state;

        ShowErrorCommand(Bundle state) {
            super("showError", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(ScreenView view) {
            view.showError(state);
        }
    }

    /**
     * Records the call before touching any view, so the command reaches the queue even when
     * nothing is attached. Every method below repeats this shape with its own command.
     */
    @Override
    public void setData(List items, boolean needInvalidate) {
        SetDataCommand command = new SetDataCommand(items, needInvalidate);
        viewCommands.beforeApply(command);

        // The early return skips afterApply. A OneExecutionStateStrategy command therefore stays
        // queued and runs when the next view attaches, while AddToEndSingleStrategy commands stay
        // queued either way.
        if (hasNotView()) {
            return;
        }
        // Calls the views directly rather than through command.apply, with the same arguments the
        // command holds.
        for (ScreenView view : views) {
            view.setData(items, needInvalidate);
        }
        // Lets the strategy finish with the command after delivery: the one-off strategy removes
        // it here, and the AddToEndSingle strategy keeps it.
        viewCommands.afterApply(command);
    }

    @Override
    public void invalidateViews(int position, boolean invalidateOnly) {
        // With two calls in a row the queue keeps only the second, but each attached view still
        // receives both calls live.
        InvalidateViewsCommand command = new InvalidateViewsCommand(position, invalidateOnly);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.invalidateViews(position, invalidateOnly);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusesLoading() {
        ShowBonusesLoadingCommand command = new ShowBonusesLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.showBonusesLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusesError() {
        ShowBonusesErrorCommand command = new ShowBonusesErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.showBonusesError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBonusesLimit(long bonuses) {
        // The bonuses value is stored in the command's limit field for replay.
        ShowBonusesLimitCommand command = new ShowBonusesLimitCommand(bonuses);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.showBonusesLimit(bonuses);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initToolbarView(boolean isNew) {
        InitToolbarViewCommand command = new InitToolbarViewCommand(isNew);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.initToolbarView(isNew);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void selectTab(long tabId) {
        // When a view is attached the selection runs here and the one-off command is then removed,
        // so it is not replayed.
        SelectTabCommand command = new SelectTabCommand(tabId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.selectTab(tabId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBackArrow(boolean show) {
        ShowBackArrowCommand command = new ShowBackArrowCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.showBackArrow(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openReviewDialog(Result.ReviewSuccess reviewResult) {
        // With no view attached the dialog request is held, and once any view receives it the
        // queue drops it.
        OpenReviewDialogCommand command = new OpenReviewDialogCommand(reviewResult);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.openReviewDialog(reviewResult);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setFabOrganizationVisibility(boolean visible) {
        SetFabOrganizationVisibilityCommand command = new SetFabOrganizationVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.setFabOrganizationVisibility(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCustomPopup(CustomBottomDialogFragment.Data popupData) {
        // Popup data waits in the queue while no view is attached, and afterApply removes it after
        // it has been shown.
        ShowCustomPopupCommand command = new ShowCustomPopupCommand(popupData);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.showCustomPopup(popupData);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void collapseMenu() {
        // If collapseMenu is called twice while no view is attached, both commands stay queued,
        // because the one-off strategy adds each without replacing the earlier one.
        CollapseMenuCommand command = new CollapseMenuCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.collapseMenu();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollInnerFragment() {
        ScrollInnerFragmentCommand command = new ScrollInnerFragmentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.scrollInnerFragment();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openNotificationSettings() {
        OpenNotificationSettingsCommand command = new OpenNotificationSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.openNotificationSettings();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openCollectEmailDialog() {
        OpenCollectEmailDialogCommand command = new OpenCollectEmailDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.openCollectEmailDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // Delivered once per call, so a view attaching later gets nothing from this command if an
        // earlier view already received it.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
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
        for (ScreenView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle state) {
        // If several views are attached, each receives the same Bundle instance.
        ShowErrorCommand command = new ShowErrorCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (ScreenView view : views) {
            view.showError(state);
        }
        // The command leaves the queue only after every attached view has been given the error.
        viewCommands.afterApply(command);
    }
}
