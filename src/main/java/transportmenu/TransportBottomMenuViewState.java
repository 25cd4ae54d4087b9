/*
 * Wraps each TransportBottomMenuView call, including the BaseView ones, in a command that uses
 * AddToEndSingleStrategy. The queue therefore keeps the latest call per tag, in the order of the
 * most recent calls. Each method queues its command, calls the attached views if there are any,
 * and then calls afterApply. A view that attaches later gets the stored commands replayed.
 */
package transportmenu;

import app.base2.BaseView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/** Keeps the latest call of each command and replays it to views that attach later. */
public class TransportBottomMenuViewState extends MvpViewState<TransportBottomMenuView> implements TransportBottomMenuView {

    @Override
    public void setActionItem(int iconRes, int textRes, boolean isAddTransport) {
        SetActionItemCommand command = new SetActionItemCommand(iconRes, textRes, isAddTransport);
        // The command stays queued after delivery, so a recreated menu gets the same icon, text
        // and isAddTransport flag back.
        viewCommands.beforeApply(command);
        // With no view attached the command only waits in the queue, and it runs when a view
        // attaches.
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.setActionItem(iconRes, textRes, isAddTransport);
        viewCommands.afterApply(command);
    }

    public class SetActionItemCommand extends ViewCommand<TransportBottomMenuView> {
        public final int iconRes;
        public final int textRes;
        public final boolean isAddTransport;

        SetActionItemCommand(int iconRes, int textRes, boolean isAddTransport) {
            super("setActionItem", AddToEndSingleStrategy.class);
            this.iconRes = iconRes;
            this.textRes = textRes;
            this.isAddTransport = isAddTransport;
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.setActionItem(iconRes, textRes, isAddTransport);
        }
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        // close uses the same keep-latest strategy, so it stays in the queue after delivery. A
        // view that attaches afterwards receives close again during replay.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.close();
        viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<TransportBottomMenuView> {

        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.close();
        }
    }

    @Override
    public void showTransportName(String transportName) {
        ShowTransportNameCommand command = new ShowTransportNameCommand(transportName);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        // A new name replaces the queued one. After showTransportName("A") and then ("B"), only
        // "B" is replayed.
        for (TransportBottomMenuView view : views) view.showTransportName(transportName);
        viewCommands.afterApply(command);
    }

    public class ShowTransportNameCommand extends ViewCommand<TransportBottomMenuView> {
        public final String transportName;

        ShowTransportNameCommand(String transportName) {
            super("showTransportName", AddToEndSingleStrategy.class);
            this.transportName = transportName;
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.showTransportName(transportName);
        }
    }

    @Override
    public void setResult(long transportId) {
        SetResultCommand command = new SetResultCommand(transportId);
        // setResult is kept as well, so a view that attaches later has transportId delivered to it
        // again.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.setResult(transportId);
        viewCommands.afterApply(command);
    }

    public class SetResultCommand extends ViewCommand<TransportBottomMenuView> {
        public final long transportId;

        SetResultCommand(long transportId) {
            super("setResult", AddToEndSingleStrategy.class);
            this.transportId = transportId;
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.setResult(transportId);
        }
    }

    @Override
    public void showDetachDialog() {
        ShowDetachDialogCommand command = new ShowDetachDialogCommand();
        // The detach dialog command stays queued, so it is shown again to each view that attaches
        // while it remains in the queue.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.showDetachDialog();
        viewCommands.afterApply(command);
    }

    public class ShowDetachDialogCommand extends ViewCommand<TransportBottomMenuView> {

        ShowDetachDialogCommand() {
            super("showDetachDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.showDetachDialog();
        }
    }

    @Override
    public void showLoading() {
        // Loading, content and error use separate tags, so all three can sit in the queue
        // together. After showLoading and then showContent, the queue is [showLoading,
        // showContent], and a new view ends with content shown. A later showLoading moves loading
        // back to the end.
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<TransportBottomMenuView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.showLoading();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.showContent();
        viewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<TransportBottomMenuView> {

        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.showContent();
        }
    }

    @Override
    public void showError(android.os.Bundle payload) {
        // payload is kept by reference and given to every view during replay. A new showError
        // replaces the earlier error command.
        ShowErrorCommand command = new ShowErrorCommand(payload);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (TransportBottomMenuView view : views) view.showError(payload);
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<TransportBottomMenuView> {
        public final android.os.Bundle payload;

        ShowErrorCommand(android.os.Bundle payload) {
            super("showError", AddToEndSingleStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(TransportBottomMenuView view) {
            view.showError(payload);
        }
    }
}
