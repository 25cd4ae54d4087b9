/*
 * Moxy view state for SelteLioView that turns each view call into a command, so the presenter can
 * call it whether or not a view is attached. Each method builds its command and hands it to
 * viewCommands.beforeApply, where its strategy queues it; only if a view is attached does it call
 * the same method on every attached view and then afterApply. With no view attached the method
 * returns after queuing, and the command is replayed once a view attaches. AddToEndSingleStrategy
 * keeps only the latest command of its kind for later views; OneExecutionStateStrategy drops a
 * command after it has run.
 */
package seltelio;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Inn;

public class SelteLioViewState extends MvpViewState<SelteLioView> implements SelteLioView {

    /**
     * Carries the save button visibility; being one-execution, it reaches the views attached at
     * call time or else the next one to attach, and is not replayed after that.
     */
    public class SaveButtonVisibleCommand extends ViewCommand<SelteLioView> {

        public final boolean visible;

        SaveButtonVisibleCommand(boolean visible) {
            super("saveButtonVisible", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.setSaveButtonVisible(visible);
        }
    }

    @Override
    public void setSaveButtonVisible(boolean visible) {
        SaveButtonVisibleCommand command = new SaveButtonVisibleCommand(visible);
        // Queuing must come first: the hasNotView return below skips afterApply, so a command
        // issued with no view attached stays queued for replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.setSaveButtonVisible(visible);
        }

        // afterApply lets the strategy retire this one-execution command now that it has run;
        // without it the button state would be replayed to the next view.
        viewCommands.afterApply(command);
    }


    /**
     * Holds the latest Inn to fill in; add-to-end-single replaces any earlier FillDataCommand, so
     * a re-attached view gets only the newest record.
     */
    public class FillDataCommand extends ViewCommand<SelteLioView> {

        /**
         * Stores the Inn reference passed to fillData, so changes made to that object before a
         * replay are what the view then shows.
         */
        public final Inn inn;

        FillDataCommand(Inn inn) {
            super("fillData", AddToEndSingleStrategy.class);
            this.inn = inn;
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.fillData(inn);
        }
    }

    @Override
    public void fillData(Inn inn) {
        FillDataCommand command = new FillDataCommand(inn);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.fillData(inn);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Queued once for the about dialog; if no view is attached, the dialog opens on the next
     * attach and not again after that.
     */
    public class ShowAboutDialogCommand extends ViewCommand<SelteLioView> {

        ShowAboutDialogCommand() {
            super("showAboutDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.showAboutDialog();
        }
    }

    @Override
    public void showAboutDialog() {
        ShowAboutDialogCommand command = new ShowAboutDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.showAboutDialog();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Exit request; as a one-execution command it is not sent again to a view that attaches after
     * it has run.
     */
    public class ExitCommand extends ViewCommand<SelteLioView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.exit();
        }
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }


    /**
     * Keeps the banner list for replay; only the latest list survives, since a new
     * ShowBannersCommand replaces any queued one.
     */
    public class ShowBannersCommand extends ViewCommand<SelteLioView> {

        /**
         * The same list object the caller passed, not a copy; items added to it later appear on
         * replay.
         */
        public final List<Object> banners;

        ShowBannersCommand(List<Object> banners) {
            super("showBanners", AddToEndSingleStrategy.class);
            this.banners = banners;
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.showBanners(banners);
        }
    }

    @Override
    public void showBanners(List<Object> banners) {
        ShowBannersCommand command = new ShowBannersCommand(banners);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.showBanners(banners);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Carries one flag per input field, all four sent in one call; being one-execution, the flags
     * are delivered once and not restored to a view that attaches after they ran.
     */
    public class SetErrorCommand extends ViewCommand<SelteLioView> {

        public final boolean nameInvalid;
        public final boolean innInvalid;
        public final boolean phoneInvalid;
        public final boolean emailInvalid;

        SetErrorCommand(boolean nameInvalid, boolean innInvalid,
                        boolean phoneInvalid, boolean emailInvalid) {
            super("setError", OneExecutionStateStrategy.class);
            this.nameInvalid = nameInvalid;
            this.innInvalid = innInvalid;
            this.phoneInvalid = phoneInvalid;
            this.emailInvalid = emailInvalid;
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.setError(nameInvalid, innInvalid, phoneInvalid, emailInvalid);
        }
    }

    @Override
    public void setError(boolean nameInvalid, boolean innInvalid,
                         boolean phoneInvalid, boolean emailInvalid) {
        SetErrorCommand command = new SetErrorCommand(nameInvalid, innInvalid,
                phoneInvalid, emailInvalid);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.setError(nameInvalid, innInvalid, phoneInvalid, emailInvalid);
        }

        viewCommands.afterApply(command);
    }


    public class ShowContentCommand extends ViewCommand<SelteLioView> {

        ShowContentCommand() {
            // showContent is declared through BaseView, not in SelteLioView itself.
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }


    /**
     * showLoading, like showContent, comes through BaseView; each is one-execution, so a view
     * attaching later does not learn which of the two ran last.
     */
    public class ShowLoadingCommand extends ViewCommand<SelteLioView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }


    /**
     * The message field holds the name passed to showDeleteDialog and is handed back unchanged to
     * the view.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<SelteLioView> {

        public final String message;

        ShowDeleteDialogCommand(String message) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.showDeleteDialog(message);
        }
    }

    @Override
    public void showDeleteDialog(String name) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(name);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.showDeleteDialog(name);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Wraps the Bundle given to showError, a BaseView method; the bundle is passed through to
     * views untouched and run once.
     */
    public class ShowErrorCommand extends ViewCommand<SelteLioView> {

        public final Bundle state;

        ShowErrorCommand(Bundle state) {
            super("showError", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(SelteLioView mvpView) {
            mvpView.showError(state);
        }
    }

    @Override
    public void showError(Bundle state) {
        ShowErrorCommand command = new ShowErrorCommand(state);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (SelteLioView view : views) {
            view.showError(state);
        }

        viewCommands.afterApply(command);
    }

}
