/*
 * Queues every PolicyView call as a Moxy ViewCommand and delivers it to the attached views, so a
 * presenter may call the view while none is attached. Each public method builds a command holding
 * its arguments, passes it to viewCommands.beforeApply, stops if no view is attached, calls every
 * attached view, then passes the command to viewCommands.afterApply. The strategy in each
 * command's constructor decides what the queue keeps: nineteen commands use
 * OneExecutionStateStrategy and are dropped after one delivery, while showEndDate, showPhotoItems
 * and showPolicy use AddToEndSingleStrategy and keep only their latest call for replay to views
 * attached later.
 */
package app.policy.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import galmelor.dialog.PolicyViewObject;

/**
 * Records each view call as a command and forwards it to every attached view.
 */
public class PolicyViewState extends MvpViewState<PolicyView> implements PolicyView {

    /**
     * Every public method below follows the same five steps as this one; only the command type,
     * the view method and the arguments differ.
     */
    @Override
    public void showPermissionDeniedError() {
        ShowPermissionDeniedErrorCommand command = new ShowPermissionDeniedErrorCommand();
        // beforeApply runs before the view check so the command enters the queue even when no view
        // is attached; with OneExecutionStateStrategy it is appended to the end of the queue.
        viewCommands.beforeApply(command);
        // With no view attached the method returns before afterApply, leaving the command queued;
        // Moxy applies queued commands to the next view that attaches, so a call made while the
        // screen is away is not lost.
        if (hasNotView()) return;
        // Attached views get the call directly here, not through command.apply; if one of them
        // throws, the loop stops and afterApply is skipped, so the command stays queued.
        for (PolicyView view : views) {
            view.showPermissionDeniedError();
        }
        // For OneExecutionStateStrategy, afterApply removes the command once it has reached the
        // attached views, so it is not replayed on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showEndDate(String endDate) {
        // endDate is held exactly as passed, null included. ShowEndDateCommand uses
        // AddToEndSingleStrategy, so beforeApply drops any earlier ShowEndDateCommand: calling
        // showEndDate("A") then showEndDate("B") with no view attached leaves only the "B"
        // command, and only "B" is shown when a view attaches.
        ShowEndDateCommand command = new ShowEndDateCommand(endDate);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showEndDate(endDate);
        }
        // Under AddToEndSingleStrategy afterApply leaves the command in the queue, so the latest
        // end date is shown again to any view attached afterwards.
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateBack() {
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.navigateBack();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicyNumberError(String policyNumberErrorMessage) {
        ShowPolicyNumberErrorCommand command = new ShowPolicyNumberErrorCommand(policyNumberErrorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPolicyNumberError(policyNumberErrorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveBtnVisibility(boolean saveButtonVisible) {
        // The visibility flag uses OneExecutionStateStrategy, so once delivered it is not
        // replayed; a view attached later does not receive it until this method is called again.
        SetSaveBtnVisibilityCommand command = new SetSaveBtnVisibilityCommand(saveButtonVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.setSaveBtnVisibility(saveButtonVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicyExpirationError(String expirationErrorMessage) {
        ShowPolicyExpirationErrorCommand command = new ShowPolicyExpirationErrorCommand(expirationErrorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPolicyExpirationError(expirationErrorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPermissionDeniedDialog() {
        ShowPermissionDeniedDialogCommand command = new ShowPermissionDeniedDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPermissionDeniedDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openDeletePolicyDialog() {
        OpenDeletePolicyDialogCommand command = new OpenDeletePolicyDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.openDeletePolicyDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoto(PhotoVO photo) {
        // The PhotoVO reference is stored in the command, and the same instance goes to each
        // attached view and to any later replay; the command makes no copy.
        ShowPhotoCommand command = new ShowPhotoCommand(photo);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPhoto(photo);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.openAppSettings();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoItems(List photoItems) {
        // showPhotoItems is one of the three calls kept after delivery; the queue holds the list
        // reference, so a later replay shows the list's contents at replay time, not at the time
        // of this call.
        ShowPhotoItemsCommand command = new ShowPhotoItemsCommand(photoItems);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPhotoItems(photoItems);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSeriesPopup() {
        ShowSeriesPopupCommand command = new ShowSeriesPopupCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showSeriesPopup();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicySeriesError(String seriesErrorMessage) {
        ShowPolicySeriesErrorCommand command = new ShowPolicySeriesErrorCommand(seriesErrorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPolicySeriesError(seriesErrorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void navigateBackWithResult() {
        NavigateBackWithResultCommand command = new NavigateBackWithResultCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.navigateBackWithResult();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermission() {
        RequestPermissionCommand command = new RequestPermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.requestPermission();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent, showLoading and showError come from BaseView; they are queued the same way,
        // each with OneExecutionStateStrategy, so a loading or content state is not restored for a
        // view attached after delivery.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openChooser(Intent intent) {
        // The Intent waits in the queue when no view is attached, and the chooser opens when a
        // view next attaches.
        OpenChooserCommand command = new OpenChooserCommand(intent);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.openChooser(intent);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicy(PolicyViewObject policy) {
        // AddToEndSingleStrategy also moves the newest command to the end of the queue, which sets
        // replay order: with no view, showEndDate(a), showPolicy(p), showEndDate(b) leave the
        // queue as showPolicy(p) then showEndDate(b), so a new view gets the policy first and end
        // date b after it.
        ShowPolicyCommand command = new ShowPolicyCommand(policy);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showPolicy(policy);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle errorBundle) {
        // The error Bundle reaches the attached views once; a view attached after delivery does
        // not see this error.
        ShowErrorCommand command = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showError(errorBundle);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCalendar() {
        ShowCalendarCommand command = new ShowCalendarCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (PolicyView view : views) {
            view.showCalendar();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command stores the arguments of one call and replays it through apply; the first
     * constructor argument is a tag naming the view method, and the second is the strategy class
     * that decides how the queue keeps the command.
     */
    public class ShowPermissionDeniedErrorCommand extends ViewCommand<PolicyView> {
        /**
         * The constructor is package-private, so commands are built from within app.policy.ui;
         * being an inner class, each command also holds a reference to its PolicyViewState.
         */
        ShowPermissionDeniedErrorCommand() {
            super("showPermissionDeniedError", OneExecutionStateStrategy.class);
        }

        /**
         * Moxy calls apply when it replays the queue to a view that attaches later; the direct
         * calls in the public methods above do not go through it.
         */
        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPermissionDeniedError();
        }
    }

    public class ShowEndDateCommand extends ViewCommand<PolicyView> {
        /**
         * The command replays this exact string to the view; a null end date is passed through as
         * null.
         */
        public final String endDate;

        ShowEndDateCommand(String endDate) {
            super("showEndDate", AddToEndSingleStrategy.class);
            this.endDate = endDate;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showEndDate(endDate);
        }
    }

    public class NavigateBackCommand extends ViewCommand<PolicyView> {
        NavigateBackCommand() {
            // Navigation is delivered once, so a view attached after the step has run is not sent
            // back a second time.
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.navigateBack();
        }
    }

    public class ShowPolicyNumberErrorCommand extends ViewCommand<PolicyView> {
        public final String policyNumberErrorMessage;

        ShowPolicyNumberErrorCommand(String policyNumberErrorMessage) {
            super("showPolicyNumberError", OneExecutionStateStrategy.class);
            this.policyNumberErrorMessage = policyNumberErrorMessage;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPolicyNumberError(policyNumberErrorMessage);
        }
    }

    public class SetSaveBtnVisibilityCommand extends ViewCommand<PolicyView> {
        /**
         * A primitive copy of the flag, so the replayed value is the one passed when the command
         * was built.
         */
        public final boolean saveButtonVisible;

        SetSaveBtnVisibilityCommand(boolean saveButtonVisible) {
            super("setSaveBtnVisibility", OneExecutionStateStrategy.class);
            this.saveButtonVisible = saveButtonVisible;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.setSaveBtnVisibility(saveButtonVisible);
        }
    }

    public class ShowPolicyExpirationErrorCommand extends ViewCommand<PolicyView> {
        public final String expirationErrorMessage;

        ShowPolicyExpirationErrorCommand(String expirationErrorMessage) {
            super("showPolicyExpirationError", OneExecutionStateStrategy.class);
            this.expirationErrorMessage = expirationErrorMessage;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPolicyExpirationError(expirationErrorMessage);
        }
    }

    public class ShowPermissionDeniedDialogCommand extends ViewCommand<PolicyView> {
        ShowPermissionDeniedDialogCommand() {
            super("showPermissionDeniedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPermissionDeniedDialog();
        }
    }

    public class OpenDeletePolicyDialogCommand extends ViewCommand<PolicyView> {
        OpenDeletePolicyDialogCommand() {
            super("openDeletePolicyDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.openDeletePolicyDialog();
        }
    }

    public class ShowPhotoCommand extends ViewCommand<PolicyView> {
        public final PhotoVO photo;

        ShowPhotoCommand(PhotoVO photo) {
            super("showPhoto", OneExecutionStateStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPhoto(photo);
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand<PolicyView> {
        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.openAppSettings();
        }
    }

    public class ShowPhotoItemsCommand extends ViewCommand<PolicyView> {
        /**
         * Typed as a raw List, so the compiler checks nothing about the elements; whatever the
         * caller passed reaches the views unchanged.
         */
        public final List photoItems;

        ShowPhotoItemsCommand(List photoItems) {
            // Because this command stays queued after delivery, apply may run many times with the
            // same list, once per later attach.
            super("showPhotoItems", AddToEndSingleStrategy.class);
            this.photoItems = photoItems;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPhotoItems(photoItems);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<PolicyView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowSeriesPopupCommand extends ViewCommand<PolicyView> {
        ShowSeriesPopupCommand() {
            super("showSeriesPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showSeriesPopup();
        }
    }

    public class ShowPolicySeriesErrorCommand extends ViewCommand<PolicyView> {
        public final String seriesErrorMessage;

        ShowPolicySeriesErrorCommand(String seriesErrorMessage) {
            super("showPolicySeriesError", OneExecutionStateStrategy.class);
            this.seriesErrorMessage = seriesErrorMessage;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPolicySeriesError(seriesErrorMessage);
        }
    }

    public class NavigateBackWithResultCommand extends ViewCommand<PolicyView> {
        NavigateBackWithResultCommand() {
            super("navigateBackWithResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.navigateBackWithResult();
        }
    }

    public class RequestPermissionCommand extends ViewCommand<PolicyView> {
        RequestPermissionCommand() {
            super("requestPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.requestPermission();
        }
    }

    public class ShowContentCommand extends ViewCommand<PolicyView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showContent();
        }
    }

    public class OpenChooserCommand extends ViewCommand<PolicyView> {
        /**
         * The Intent built by the caller is passed on untouched; this class neither copies nor
         * alters it.
         */
        public final Intent intent;

        OpenChooserCommand(Intent intent) {
            super("openChooser", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.openChooser(intent);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PolicyView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowPolicyCommand extends ViewCommand<PolicyView> {
        /**
         * Held so that apply can show the same policy on every later attach while the command
         * stays queued.
         */
        public final PolicyViewObject policy;

        ShowPolicyCommand(PolicyViewObject policy) {
            super("showPolicy", AddToEndSingleStrategy.class);
            this.policy = policy;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showPolicy(policy);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PolicyView> {
        /**
         * The Bundle is not copied; its contents at delivery time are what the view reads.
         */
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showError(errorBundle);
        }
    }

    public class ShowCalendarCommand extends ViewCommand<PolicyView> {
        ShowCalendarCommand() {
            // Like every command here except the three AddToEndSingleStrategy ones, the calendar
            // is shown once and then removed from the queue.
            super("showCalendar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyView mvpView) {
            mvpView.showCalendar();
        }
    }
}
