/*
 * Buffers PhotosView calls from the presenter as ViewCommands, so views attached now get them at
 * once and views attached later get whatever is still queued. Every method takes the same three
 * steps: beforeApply lets the command's strategy place it in the queue, each attached view is
 * called directly, and afterApply lets the strategy remove or keep it. A call made with no view
 * attached stops after the first step, so the command waits in the queue. fillData and
 * updatePhotos use AddToEndSingleStrategy and so stay queued for replay, with only their latest
 * call kept; all the other commands are one-execution.
 */
package app.photos;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Policy;

public class PhotosViewState extends MvpViewState<PhotosView> implements PhotosView {

    @Override
    public void showPermissionDeniedError() {
        ShowPermissionDeniedErrorCommand command = new ShowPermissionDeniedErrorCommand();
        // Queuing comes first so that the error still reaches a view that attaches after this
        // call.
        viewCommands.beforeApply(command);

        // Skipping afterApply keeps this one-execution command in the queue until a view attaches
        // and receives it; only then is it removed.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call. afterApply runs once afterwards, not once per view.
        for (PhotosView view : views) {
            view.showPermissionDeniedError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPhotos(List photos, int selectedIndex) {
        // selectedIndex is passed through with no bounds check. The command holds the same photos
        // list reference, so if the caller changes that list before a detached view attaches, that
        // view sees the changed contents.
        OpenPhotosCommand command = new OpenPhotosCommand(photos, selectedIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.openPhotos(photos, selectedIndex);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void fillData(Policy policy) {
        // A second fillData replaces the first in the queue, so a reattaching view is filled only
        // with the most recent Policy.
        FillDataCommand command = new FillDataCommand(policy);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.fillData(policy);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updatePhotos(List photos) {
        // For example, updatePhotos(a) then updatePhotos(b) leaves only b queued, and b is
        // replayed to every view that attaches afterwards. It sits beside the fillData entry,
        // because the two are separate command classes.
        UpdatePhotosCommand command = new UpdatePhotosCommand(photos);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.updatePhotos(photos);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPermissionDeniedDialog() {
        ShowPermissionDeniedDialogCommand command = new ShowPermissionDeniedDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.showPermissionDeniedDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        // If no view is attached, the request waits in the queue and fires on the next attach
        // instead of being lost; once delivered, it is not repeated.
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.openAppSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog() {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.showDeleteDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        // An exit sent while detached stays queued, so it reaches the next view that attaches.
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermission() {
        RequestPermissionCommand command = new RequestPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.requestPermission();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoMenu(long id) {
        // The id is a primitive long copied into the command, so the menu opens for exactly the
        // value given.
        ShowPhotoMenuCommand command = new ShowPhotoMenuCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.showPhotoMenu(id);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showContent, showLoading and showError come from BaseView. They are one-execution here, so a
     * reattaching view is not told its last content, loading or error state.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openChooser(Intent chooserIntent) {
        // The Intent is kept by reference in the command until it is delivered to a view.
        OpenChooserCommand command = new OpenChooserCommand(chooserIntent);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.openChooser(chooserIntent);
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

        for (PhotosView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle args) {
        // The Bundle is kept by reference, so changes made to it before a detached view attaches
        // are what that view receives.
        ShowErrorCommand command = new ShowErrorCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PhotosView view : views) {
            view.showError(args);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Every nested command below uses its method name as its tag and one of two strategies. That
     * strategy is what makes a command replay to new views or run only once.
     */
    public class ShowPermissionDeniedErrorCommand extends ViewCommand<PhotosView> {

        ShowPermissionDeniedErrorCommand() {
            super("showPermissionDeniedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showPermissionDeniedError();
        }
    }

    public class OpenPhotosCommand extends ViewCommand<PhotosView> {

        /**
         * Raw List, held by reference; the element type is not checked here.
         */
        public final List photos;
        public final int selectedIndex;

        OpenPhotosCommand(List photos, int selectedIndex) {
            super("openPhotos", OneExecutionStateStrategy.class);

            this.photos = photos;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.openPhotos(photos, selectedIndex);
        }
    }

    public class FillDataCommand extends ViewCommand<PhotosView> {

        public final Policy policy;

        FillDataCommand(Policy policy) {
            // AddToEndSingle drops any earlier fillData from the queue and keeps this one after
            // delivery, so it is replayed on every attach.
            super("fillData", AddToEndSingleStrategy.class);

            this.policy = policy;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.fillData(policy);
        }
    }

    public class UpdatePhotosCommand extends ViewCommand<PhotosView> {

        public final List photos;

        UpdatePhotosCommand(List photos) {
            // Same strategy as fillData: only the latest photo list stays queued, and it is kept
            // after delivery.
            super("updatePhotos", AddToEndSingleStrategy.class);

            this.photos = photos;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.updatePhotos(photos);
        }
    }

    public class ShowPermissionDeniedDialogCommand extends ViewCommand<PhotosView> {

        ShowPermissionDeniedDialogCommand() {
            super("showPermissionDeniedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showPermissionDeniedDialog();
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand<PhotosView> {

        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.openAppSettings();
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<PhotosView> {

        ShowDeleteDialogCommand() {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showDeleteDialog();
        }
    }

    public class ExitCommand extends ViewCommand<PhotosView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.exit();
        }
    }

    public class RequestPermissionCommand extends ViewCommand<PhotosView> {

        RequestPermissionCommand() {
            super("requestPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.requestPermission();
        }
    }

    public class ShowPhotoMenuCommand extends ViewCommand<PhotosView> {

        public final long id;

        ShowPhotoMenuCommand(long id) {
            super("showPhotoMenu", OneExecutionStateStrategy.class);

            this.id = id;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showPhotoMenu(id);
        }
    }

    public class ShowContentCommand extends ViewCommand<PhotosView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showContent();
        }
    }

    public class OpenChooserCommand extends ViewCommand<PhotosView> {

        public final Intent chooserIntent;

        OpenChooserCommand(Intent chooserIntent) {
            super("openChooser", OneExecutionStateStrategy.class);

            this.chooserIntent = chooserIntent;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.openChooser(chooserIntent);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PhotosView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<PhotosView> {

        public final Bundle args;

        ShowErrorCommand(Bundle args) {
            super("showError", OneExecutionStateStrategy.class);

            this.args = args;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showError(args);
        }
    }

}
