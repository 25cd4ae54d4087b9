/*
 * Moxy view state for CloseView. close is queued under OneExecutionStateStrategy and then sent to
 * every attached view. The command is removed once delivered, while with no view attached it waits
 * and runs once on the next attach.
 */
package elrerel;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CloseViewState extends MvpViewState<CloseView> implements CloseView {

	@Override
	public void close() {
		CloseCommand closeCommand = new CloseCommand();
		viewCommands.beforeApply(closeCommand);

		if (hasNotView()) {
			return;
		}

		for (CloseView view : views) {
			view.close();
		}

		viewCommands.afterApply(closeCommand);
	}

	public class CloseCommand extends ViewCommand<CloseView> {
		CloseCommand() {
			super("close", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(CloseView mvpView) {
			mvpView.close();
		}
	}
}
