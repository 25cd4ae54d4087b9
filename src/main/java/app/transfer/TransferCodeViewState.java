/*
 * Implements TransferCodeView as a Moxy view state. Each call becomes a queued command, is
 * forwarded to every attached view, and is kept for replay to views that attach later.
 */
package app.transfer;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;

public class TransferCodeViewState extends MvpViewState<TransferCodeView> implements TransferCodeView {

    @Override
    public void showTransferCodeWithInfo(boolean withInfo, String code) {
        ShowTransferCodeWithInfoCommand command = new ShowTransferCodeWithInfoCommand(withInfo, code);
        // Under AddToEndStrategy the command is always appended and never pruned. Two calls leave
        // two queued commands, and a reattached view receives both in order.
        viewCommands.beforeApply(command);

        // Returning here skips delivery; the command stays queued for the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (TransferCodeView view : views) {
            view.showTransferCodeWithInfo(withInfo, code);
        }

        viewCommands.afterApply(command);
    }

    public class ShowTransferCodeWithInfoCommand extends ViewCommand<TransferCodeView> {
        public final boolean withInfo;
        public final String code;

        ShowTransferCodeWithInfoCommand(boolean withInfo, String code) {
            // AddToEndStrategy keeps every instance, unlike the single-keeping strategy, so
            // history is replayed in full.
            super("showTransferCodeWithInfo", AddToEndStrategy.class);
            this.withInfo = withInfo;
            this.code = code;
        }

        @Override
        public void apply(TransferCodeView view) {
            view.showTransferCodeWithInfo(withInfo, code);
        }
    }
}
