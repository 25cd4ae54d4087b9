/*
 * Moxy view state that records each UinInfoView call as a command so views attached later can be
 * replayed. Each method builds its command and passes it to viewCommands.beforeApply, which lets
 * the strategy update the queue. It returns early when no view is attached; otherwise it calls
 * every attached view and then viewCommands.afterApply. One-shot actions use
 * OneExecutionStateStrategy, while displayed values use AddToEndSingleStrategy.
 */
package paymenterror;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public class UinInfoViewState extends MvpViewState<UinInfoView> implements UinInfoView {

	@Override
	public void openWebDialog(String url) {
		OpenWebDialogCommand openWebDialogCommand = new OpenWebDialogCommand(url);
		// The command is queued before the view check, so with no view attached it survives and
		// runs when a view attaches.
		viewCommands.beforeApply(openWebDialogCommand);

		if (hasNotView()) {
			return;
		}

		for (UinInfoView view : views) {
			view.openWebDialog(url);
		}

		// Under OneExecutionStateStrategy, afterApply removes the command, so reattaching a view
		// does not open the dialog a second time.
		viewCommands.afterApply(openWebDialogCommand);
	}

	@Override
	public void setTransactionId(String transactionId) {
		SetTransactionIdCommand setTransactionIdCommand = new SetTransactionIdCommand(transactionId);
		// AddToEndSingleStrategy drops any earlier SetTransactionIdCommand and appends this one,
		// so a reattached view receives only the latest id.
		viewCommands.beforeApply(setTransactionIdCommand);

		if (hasNotView()) {
			return;
		}

		for (UinInfoView view : views) {
			view.setTransactionId(transactionId);
		}

		viewCommands.afterApply(setTransactionIdCommand);
	}

	@Override
	public void openFindNumberScreen(UinInfoNumberData numberData, DebtType debtType) {
		OpenFindNumberScreenCommand openFindNumberScreenCommand = new OpenFindNumberScreenCommand(numberData, debtType);
		// This is one-shot like openWebDialog: the command is kept while no view is attached and
		// removed once delivered.
		viewCommands.beforeApply(openFindNumberScreenCommand);

		if (hasNotView()) {
			return;
		}

		for (UinInfoView view : views) {
			view.openFindNumberScreen(numberData, debtType);
		}

		viewCommands.afterApply(openFindNumberScreenCommand);
	}

	@Override
	public void scrollBottom() {
		ScrollBottomCommand scrollBottomCommand = new ScrollBottomCommand();
		// Also one-shot, so a later attach does not scroll again after a delivered scroll.
		viewCommands.beforeApply(scrollBottomCommand);

		if (hasNotView()) {
			return;
		}

		for (UinInfoView view : views) {
			view.scrollBottom();
		}

		viewCommands.afterApply(scrollBottomCommand);
	}

	@Override
	public void showAmount(String amount) {
		ShowAmountCommand showAmountCommand = new ShowAmountCommand(amount);
		// Only the newest amount stays queued. Calling showAmount with "100" and then "250" leaves
		// just the "250" command for replay.
		viewCommands.beforeApply(showAmountCommand);

		if (hasNotView()) {
			return;
		}

		for (UinInfoView view : views) {
			view.showAmount(amount);
		}

		viewCommands.afterApply(showAmountCommand);
	}

	@Override
	public void showError(String debtNumber, String errorMessage) {
		ShowErrorCommand showErrorCommand = new ShowErrorCommand(debtNumber, errorMessage);
		// Uses the same single-entry rule, so a new error replaces the previously queued error
		// instead of piling up.
		viewCommands.beforeApply(showErrorCommand);

		if (hasNotView()) {
			return;
		}

		for (UinInfoView view : views) {
			view.showError(debtNumber, errorMessage);
		}

		viewCommands.afterApply(showErrorCommand);
	}

	/**
	 * Each command keeps its arguments in final fields so apply can repeat the exact call on a
	 * view attached later.
	 */
	public class OpenWebDialogCommand extends ViewCommand<UinInfoView> {

		public final String url;

		OpenWebDialogCommand(String url) {
			super("openWebDialog", OneExecutionStateStrategy.class);
			this.url = url;
		}

		@Override
		public void apply(UinInfoView mvpView) {
			mvpView.openWebDialog(url);
		}
	}

	public class SetTransactionIdCommand extends ViewCommand<UinInfoView> {

		public final String transactionId;

		SetTransactionIdCommand(String transactionId) {
			super("setTransactionId", AddToEndSingleStrategy.class);
			this.transactionId = transactionId;
		}

		@Override
		public void apply(UinInfoView mvpView) {
			mvpView.setTransactionId(transactionId);
		}
	}

	public class OpenFindNumberScreenCommand extends ViewCommand<UinInfoView> {

		public final UinInfoNumberData numberData;
		public final DebtType debtType;

		OpenFindNumberScreenCommand(UinInfoNumberData numberData, DebtType debtType) {
			super("openFindNumberScreen", OneExecutionStateStrategy.class);
			this.numberData = numberData;
			this.debtType = debtType;
		}

		@Override
		public void apply(UinInfoView mvpView) {
			mvpView.openFindNumberScreen(numberData, debtType);
		}
	}

	public class ScrollBottomCommand extends ViewCommand<UinInfoView> {

		ScrollBottomCommand() {
			super("scrollBottom", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(UinInfoView mvpView) {
			mvpView.scrollBottom();
		}
	}

	public class ShowAmountCommand extends ViewCommand<UinInfoView> {

		public final String amount;

		ShowAmountCommand(String amount) {
			super("showAmount", AddToEndSingleStrategy.class);
			this.amount = amount;
		}

		@Override
		public void apply(UinInfoView mvpView) {
			mvpView.showAmount(amount);
		}
	}

	public class ShowErrorCommand extends ViewCommand<UinInfoView> {

		public final String message;
		public final String details;

		/**
		 * The field message receives the debtNumber argument and details receives errorMessage, in
		 * the order showError passes them. As a result, apply restores the original argument
		 * order.
		 */
		ShowErrorCommand(String message, String details) {
			super("showError", AddToEndSingleStrategy.class);
			this.message = message;
			this.details = details;
		}

		@Override
		public void apply(UinInfoView mvpView) {
			mvpView.showError(message, details);
		}
	}

}
