/*
 * Sits between a presenter and its photo screens. Each call becomes a command object that is
 * queued, applied to every attached view, and then reported back to the queue. Every method keeps
 * the same order: queue the command, return early if no view is attached, otherwise call each view
 * and then afterApply. The strategy each nested command class passes to its base class decides
 * what happens next: the queue either replays the command to views that attach later or drops it
 * after one run.
 */
package app.policy.ui;

import java.io.File;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * views and viewCommands come from MvpViewState. The first holds the attached views, and the
 * second is the queue that replays stored commands to a view when it attaches.
 */
public class PhotoViewState extends MvpViewState<PhotoView> implements PhotoView {

    @Override
    public void showPhoto(String path) {
        ShowPhotoCommand command = new ShowPhotoCommand(path);
        // The command is queued before the view check, so a call made while no view is attached is
        // not lost. The next view to attach receives it from the queue.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so even a one-execution command stays queued until a
        // view has actually run it.
        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.showPhoto(path);

        // After every view has run the call, the strategy may drop the command:
        // OneExecutionStateStrategy does, while AddToEndSingleStrategy keeps it.
        viewCommands.afterApply(command);
    }

    @Override
    public void openShareDialog(String text) {
        OpenShareDialogCommand command = new OpenShareDialogCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.openShareDialog(text);

        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithDeletePhotoResult() {
        CloseWithDeletePhotoResultCommand command = new CloseWithDeletePhotoResultCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.closeWithDeletePhotoResult();

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteIcon() {
        ShowDeleteIconCommand command = new ShowDeleteIconCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.showDeleteIcon();

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeletePhotoDialog() {
        OpenDeletePhotoDialogCommand command = new OpenDeletePhotoDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.openDeletePhotoDialog();

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoFile(File file) {
        ShowPhotoFileCommand command = new ShowPhotoFileCommand(file);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.showPhotoFile(file);

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.close();

        viewCommands.afterApply(command);
    }

    @Override
    public void showDownloadButton() {
        ShowDownloadButtonCommand command = new ShowDownloadButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.showDownloadButton();

        viewCommands.afterApply(command);
    }

    @Override
    public void requestSelectPathForDownloadFile(String fileName) {
        RequestSelectPathForDownloadFileCommand command = new RequestSelectPathForDownloadFileCommand(fileName);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (PhotoView view : views)
            view.requestSelectPathForDownloadFile(fileName);

        viewCommands.afterApply(command);
    }


    /**
     * AddToEndSingleStrategy keeps only the latest command of this class. After showPhoto("a") and
     * then showPhoto("b"), a newly attached view gets only "b".
     */
    public class ShowPhotoCommand extends ViewCommand<PhotoView> {
        public final String path;

        ShowPhotoCommand(String path) {
            super("showPhoto", AddToEndSingleStrategy.class);
            this.path = path;
        }

        @Override
        public void apply(PhotoView v) {
            v.showPhoto(path);
        }
    }

    /**
     * Runs once. If no view is attached, it waits in the queue for the first one; after running it
     * is not replayed, so reattaching a view never repeats the call.
     */
    public class OpenShareDialogCommand extends ViewCommand<PhotoView> {
        public final String text;

        OpenShareDialogCommand(String text) {
            super("openShareDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(PhotoView v) {
            v.openShareDialog(text);
        }
    }

    public class CloseWithDeletePhotoResultCommand extends ViewCommand<PhotoView> {
        CloseWithDeletePhotoResultCommand() {
            super("closeWithDeletePhotoResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView v) {
            v.closeWithDeletePhotoResult();
        }
    }

    public class ShowDeleteIconCommand extends ViewCommand<PhotoView> {
        ShowDeleteIconCommand() {
            super("showDeleteIcon", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoView v) {
            v.showDeleteIcon();
        }
    }

    public class OpenDeletePhotoDialogCommand extends ViewCommand<PhotoView> {
        OpenDeletePhotoDialogCommand() {
            super("openDeletePhotoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView v) {
            v.openDeletePhotoDialog();
        }
    }

    public class ShowPhotoFileCommand extends ViewCommand<PhotoView> {
        public final File file;

        ShowPhotoFileCommand(File file) {
            super("showPhoto", AddToEndSingleStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(PhotoView v) {
            v.showPhotoFile(file);
        }
    }

    /**
     * Runs once and is then dropped, so a view attached after it ran is not closed again.
     */
    public class CloseCommand extends ViewCommand<PhotoView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView v) {
            v.close();
        }
    }

    /**
     * Stays in the queue after running, so every view that attaches later also shows the button.
     */
    public class ShowDownloadButtonCommand extends ViewCommand<PhotoView> {
        ShowDownloadButtonCommand() {
            super("showDownloadButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoView v) {
            v.showDownloadButton();
        }
    }

    /**
     * The field path carries the fileName argument. Like the other one-execution commands, it runs
     * on a single attach and is then dropped.
     */
    public class RequestSelectPathForDownloadFileCommand extends ViewCommand<PhotoView> {
        public final String path;

        RequestSelectPathForDownloadFileCommand(String path) {
            super("requestSelectPathForDownloadFile", OneExecutionStateStrategy.class);
            this.path = path;
        }

        @Override
        public void apply(PhotoView v) {
            v.requestSelectPathForDownloadFile(path);
        }
    }
}
