/*
 * Moxy view state for ScreenView: every interface call is wrapped in a matching inner ViewCommand,
 * handed to the viewCommands queue, then delivered directly to each attached view. The command's
 * strategy decides how long it stays queued. OneExecutionStateStrategy commands are held only
 * until one delivery completes, so navigation, dialogs and loading or content switches fire once
 * even if issued while detached. AddToEndSingleStrategy commands keep the latest accept-button
 * text, keyboard mode, toolbar title and second-button visibility, so a re-attached view is
 * restored. Every public method follows the same order: beforeApply, the attached-view check, the
 * loop, then afterApply.
 */
package app.ui.screen;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Records each call as a command for later replay and forwards it to the attached views.
public class ScreenViewState extends MvpViewState implements ScreenView {

    /**
     * One-shot command with no arguments. The tag passed to super names the interface method, and
     * the strategy class decides how long the command lives in the queue; the same pattern repeats
     * for every command below.
     */
    public class BackPressedCommand extends ViewCommand {
        BackPressedCommand() {
            super("backPressed", OneExecutionStateStrategy.class);
        }

        /**
         * Reached through apply when the queue replays this command onto a view, for example after
         * a view attaches; the live calls in backPressed() bypass it.
         */
        public void dispatch(ScreenView view) {
            view.backPressed();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class CloseCommand extends ViewCommand {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.close();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class FocusCommand extends ViewCommand {
        FocusCommand() {
            super("focus", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.focus();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * checked holds the interface's isNewCar argument and carId the id, and dispatch passes them
     * back in the interface's order.
     */
    public class OpenGetOrganizationByCarAddingCommand extends ViewCommand {
        public final long carId;
        public final boolean checked;

        OpenGetOrganizationByCarAddingCommand(long carId, boolean checked) {
            super("openGetOrganizationByCarAdding", OneExecutionStateStrategy.class);
            this.carId = carId;
            this.checked = checked;
        }

        public void dispatch(ScreenView view) {
            view.openGetOrganizationByCarAdding(carId, checked);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class OpenMainScreenCommand extends ViewCommand {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.openMainScreen();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class OpenProfileScreenCommand extends ViewCommand {
        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.openProfileScreen();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * visible holds the first interface argument (isNewCar) and userId the second (carId);
     * dispatch returns them in that order, so swapping the constructor arguments would invert a
     * replayed call.
     */
    public class OpenRegistrationDlScreenCommand extends ViewCommand {
        public final boolean visible;
        public final long userId;

        OpenRegistrationDlScreenCommand(boolean visible, long userId) {
            super("openRegistrationDlScreen", OneExecutionStateStrategy.class);
            this.visible = visible;
            this.userId = userId;
        }

        public void dispatch(ScreenView view) {
            view.openRegistrationDlScreen(visible, userId);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * Under AddToEndSingleStrategy, queuing a new command drops the earlier queued one of this
     * class. It is never removed after delivery, so only the latest text is replayed to each newly
     * attached view; calling with "Save" then "Next" leaves just "Next" queued.
     */
    public class SetAcceptButtonTextCommand extends ViewCommand {
        public final String text;

        SetAcceptButtonTextCommand(String text) {
            super("setAcceptButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void dispatch(ScreenView view) {
            view.setAcceptButtonText(text);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * Same keep-latest behaviour as the accept-button text: the last mode passed in, whatever its
     * value, is the one replayed on re-attach.
     */
    public class SetKeyboardCommand extends ViewCommand {
        public final int mode;

        SetKeyboardCommand(int mode) {
            super("setKeyboard", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        public void dispatch(ScreenView view) {
            view.setKeyboard(mode);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * Keeps only the latest title in the queue, so a view attached later regains the current
     * toolbar title.
     */
    public class SetToolbarTitleCommand extends ViewCommand {
        public final String title;

        SetToolbarTitleCommand(String title) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void dispatch(ScreenView view) {
            view.setToolbarTitle(title);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * The latest visibility flag is retained and reapplied to every view that attaches afterwards;
     * earlier flags are discarded when a new one is queued.
     */
    public class SetVisibilitySecondButtonCommand extends ViewCommand {
        public final boolean visible;

        SetVisibilitySecondButtonCommand(boolean visible) {
            super("setVisibilitySecondButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void dispatch(ScreenView view) {
            view.setVisibilitySecondButton(visible);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * One-shot even though it carries data: once delivered, the banners are not replayed, so a
     * view attached afterwards shows none until showBanners is called again. The list reference is
     * stored as given.
     */
    public class ShowBannersCommand extends ViewCommand {
        public final List banners;

        ShowBannersCommand(List banners) {
            super("showBanners", OneExecutionStateStrategy.class);
            this.banners = banners;
        }

        public void dispatch(ScreenView view) {
            view.showBanners(banners);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.showContent();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * Message and cancelable flag are captured at call time. The dialog request is delivered once,
     * and if no view is attached it waits in the queue for the next one.
     */
    public class ShowErrorDialogCommand extends ViewCommand {
        public final String message;
        public final boolean cancelable;

        ShowErrorDialogCommand(String message, boolean cancelable) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
            this.cancelable = cancelable;
        }

        public void dispatch(ScreenView view) {
            view.showErrorDialog(message, cancelable);
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    /**
     * Loading and content switches are both one-shot, so once either has been delivered, a view
     * attached later does not learn from the queue whether loading is in progress.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.showLoading();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class ShowRemindDialogCommand extends ViewCommand {
        ShowRemindDialogCommand() {
            super("showRemindDialog", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.showRemindDialog();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    public class StartErrorAnimationCommand extends ViewCommand {
        StartErrorAnimationCommand() {
            super("startErrorAnimation", OneExecutionStateStrategy.class);
        }

        public void dispatch(ScreenView view) {
            view.startErrorAnimation();
        }

        @Override
        public void apply(MvpView mvpView) {
            dispatch((ScreenView) mvpView);
        }
    }

    @Override
    public void backPressed() {
        // The command is queued first so it is recorded even with nothing attached. With no view,
        // the method returns before afterApply, leaving the one-shot command queued so the next
        // attaching view still receives it once. With views attached, each is called directly and
        // afterApply then removes the command.
        BackPressedCommand command = new BackPressedCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.backPressed();
        }
        // Runs only after every view has been called; for one-shot commands this is where the
        // queued entry is removed, so skipping it would replay backPressed on the next attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.close();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void focus() {
        FocusCommand command = new FocusCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.focus();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openGetOrganizationByCarAdding(long carId, boolean requestOrganization) {
        // requestOrganization is the interface's isNewCar flag and ends up in the command's
        // checked field.
        OpenGetOrganizationByCarAddingCommand command = new OpenGetOrganizationByCarAddingCommand(carId, requestOrganization);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.openGetOrganizationByCarAdding(carId, requestOrganization);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.openMainScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openProfileScreen() {
        OpenProfileScreenCommand command = new OpenProfileScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.openProfileScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openRegistrationDlScreen(boolean visibility, long carId) {
        // visibility and carId are stored in the command's visible and userId fields, so a
        // deferred replay passes the same two values in the same order as the live call below.
        OpenRegistrationDlScreenCommand command = new OpenRegistrationDlScreenCommand(visibility, carId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.openRegistrationDlScreen(visibility, carId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setAcceptButtonText(String text) {
        // Unlike the one-shot methods, afterApply leaves this command queued, so the text persists
        // whether or not the loop runs. When no view is attached, the early return only postpones
        // delivery to the next attach.
        SetAcceptButtonTextCommand command = new SetAcceptButtonTextCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.setAcceptButtonText(text);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setKeyboard(int state) {
        // With no view attached, setKeyboard(1) followed by setKeyboard(2) leaves one queued
        // command with mode 2, which is what the next view receives.
        SetKeyboardCommand command = new SetKeyboardCommand(state);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.setKeyboard(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarTitle(String title) {
        // A null title is stored and forwarded unchanged; the command performs no checks on it.
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.setToolbarTitle(title);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setVisibilitySecondButton(boolean visiblility) {
        SetVisibilitySecondButtonCommand command = new SetVisibilitySecondButtonCommand(visiblility);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.setVisibilitySecondButton(visiblility);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBanners(List banners) {
        // The same list object is held by the command and passed to every view, so changes made to
        // it before a deferred delivery are what the attaching view sees.
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.showBanners(banners);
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
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String message, boolean cancelable) {
        // If two error dialogs are requested while detached, both commands stay queued and are
        // delivered in order on attach, because one-shot commands are appended rather than
        // replacing each other.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message, cancelable);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.showErrorDialog(message, cancelable);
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
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRemindDialog() {
        ShowRemindDialogCommand command = new ShowRemindDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.showRemindDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void startErrorAnimation() {
        // As in the other one-shot methods, afterApply runs only when at least one view received
        // the animation call.
        StartErrorAnimationCommand command = new StartErrorAnimationCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            ScreenView view = (ScreenView) iterator.next();
            view.startErrorAnimation();
        }
        viewCommands.afterApply(command);
    }
}
