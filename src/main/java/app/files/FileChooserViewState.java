/*
 * Passes FileChooserView calls from a presenter to every attached view and records each call as a
 * command in Moxy's view-command queue. Each method builds a command, hands it to beforeApply,
 * forwards the call when a view is attached, then calls afterApply. All three commands use
 * OneExecutionStateStrategy. A call made while no view is attached waits in the queue, reaches the
 * next view that attaches, and is then dropped.
 */
package app.files;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FileChooserViewState extends MvpViewState<FileChooserView> implements FileChooserView {
    @Override // app.files.FileChooserView
    public void openMultipleFileChooser() {
        OpenMultipleFileChooserCommand openMultipleFileChooserCommand = new OpenMultipleFileChooserCommand();
        // beforeApply must run before the view check. With this strategy it appends the command,
        // so a request made while detached is kept for the next attach instead of being lost.
        this.viewCommands.beforeApply(openMultipleFileChooserCommand);
        if (!hasNotView()) {
            for (FileChooserView fileChooserView : this.views) {
                fileChooserView.openMultipleFileChooser();
            }
            // afterApply runs only after views received the call. For this strategy it removes the
            // command, so a later reattach does not reopen the chooser.
            this.viewCommands.afterApply(openMultipleFileChooserCommand);
        }
    }

    public class OpenMultipleFileChooserCommand extends ViewCommand {
        OpenMultipleFileChooserCommand() {
            // The tag string is the method name. The strategy class decides how the command is
            // kept in the queue across reattachment.
            super("openMultipleFileChooser", OneExecutionStateStrategy.class);
        }

        public void callView(FileChooserView fileChooserView) {
            fileChooserView.openMultipleFileChooser();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((FileChooserView) view);
        }
    }

    @Override // app.files.FileChooserView
    public void requestSelectPathForDownloadFile(String path, String mimeType) {
        RequestSelectPathForDownloadFileCommand requestSelectPathForDownloadFileCommand = new RequestSelectPathForDownloadFileCommand(path, mimeType);
        this.viewCommands.beforeApply(requestSelectPathForDownloadFileCommand);
        if (!hasNotView()) {
            for (FileChooserView fileChooserView : this.views) {
                fileChooserView.requestSelectPathForDownloadFile(path, mimeType);
            }
            this.viewCommands.afterApply(requestSelectPathForDownloadFileCommand);
        }
    }

    public class RequestSelectPathForDownloadFileCommand extends ViewCommand {
        public final String path;
        public final String mimeType;

        /**
         * The arguments are stored in final fields so a command queued while detached replays the
         * same path and mime type later.
         */
        RequestSelectPathForDownloadFileCommand(String path, String mimeType) {
            super("requestSelectPathForDownloadFile", OneExecutionStateStrategy.class);
            this.path = path;
            this.mimeType = mimeType;
        }

        public void callView(FileChooserView fileChooserView) {
            fileChooserView.requestSelectPathForDownloadFile(this.path, this.mimeType);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((FileChooserView) view);
        }
    }

    @Override // app.files.FileChooserView
    public void openSingleFileChooser() {
        OpenSingleFileChooserCommand openSingleFileChooserCommand = new OpenSingleFileChooserCommand();
        this.viewCommands.beforeApply(openSingleFileChooserCommand);
        if (!hasNotView()) {
            for (FileChooserView fileChooserView : this.views) {
                fileChooserView.openSingleFileChooser();
            }
            this.viewCommands.afterApply(openSingleFileChooserCommand);
        }
    }

    public class OpenSingleFileChooserCommand extends ViewCommand {
        OpenSingleFileChooserCommand() {
            super("openSingleFileChooser", OneExecutionStateStrategy.class);
        }

        public void callView(FileChooserView fileChooserView) {
            fileChooserView.openSingleFileChooser();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView view) {
            callView((FileChooserView) view);
        }
    }
}
