/*
 * Records every CalculationView call as a Moxy command, so the presenter can drive the screen
 * whether or not a view is attached. Each method builds a command and hands it to the inherited
 * viewCommands queue through beforeApply. It then calls the same method on every view in views,
 * and afterApply lets the command's strategy prune it. AddToEndSingleStrategy keeps only the
 * newest command per tag for replay on attach, while OneExecutionStateStrategy keeps a command
 * only until it has run once. With no view attached, the method stops after queuing, and the
 * command waits for the next view to attach.
 */
package app.fuel;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;

public class CalculationViewState extends MvpViewState<app.fuel.CalculationView> implements app.fuel.CalculationView {

	/**
	 * beforeApply runs before the hasNotView check so the call is queued even with no view
	 * attached; for example, showCheckColumnStatusProgress(true) then (false) while detached
	 * leaves only the false command, which the next view receives on attach.
	 */
	@Override
	public void showCheckColumnStatusProgress(boolean isProgress) {
		ShowCheckColumnStatusProgressCommand command = new ShowCheckColumnStatusProgressCommand(isProgress);

		viewCommands.beforeApply(command);

		// Returning here skips afterApply, so the command is not treated as executed and stays
		// queued for the next view to attach.
		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.showCheckColumnStatusProgress(isProgress);
		}

		// afterApply runs only after every attached view has been updated; under
		// AddToEndSingleStrategy the command stays queued so a later view gets the same state.
		viewCommands.afterApply(command);
	}

	/**
	 * Holds the argument for replay; the tag passed to super is the method name, which
	 * AddToEndSingleStrategy uses to find and drop the previous progress command.
	 */
	public class ShowCheckColumnStatusProgressCommand extends ViewCommand<app.fuel.CalculationView> {
		public final boolean isProgress;

		ShowCheckColumnStatusProgressCommand(boolean isProgress) {
			super("showCheckColumnStatusProgress", AddToEndSingleStrategy.class);
			this.isProgress = isProgress;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.showCheckColumnStatusProgress(isProgress);
		}
	}

	@Override
	public void scrollToPosition(int position) {
		ScrollToPositionCommand command = new ScrollToPositionCommand(position);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.scrollToPosition(position);
		}

		viewCommands.afterApply(command);
	}

	public class ScrollToPositionCommand extends ViewCommand<app.fuel.CalculationView> {
		public final int position;

		ScrollToPositionCommand(int position) {
			// Unlike snapToPosition, the latest scroll position is kept and replayed, so a
			// reattached view scrolls back to it.
			super("scrollToPosition", AddToEndSingleStrategy.class);
			this.position = position;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.scrollToPosition(position);
		}
	}

	@Override
	public void snapToPosition(int position) {
		SnapToPositionCommand command = new SnapToPositionCommand(position);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.snapToPosition(position);
		}

		viewCommands.afterApply(command);
	}

	public class SnapToPositionCommand extends ViewCommand<app.fuel.CalculationView> {
		public final int position;

		SnapToPositionCommand(int position) {
			// Under OneExecutionStateStrategy, snapToPosition(3) made while detached waits in the
			// queue, runs when a view attaches and is then removed, so a later reattach does not
			// snap again.
			super("snapToPosition", OneExecutionStateStrategy.class);
			this.position = position;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.snapToPosition(position);
		}
	}

	@Override
	public void openTakeNozzleBeforeInfoScreen(CalculationScreenArgs args) {
		OpenTakeNozzleBeforeInfoCommand command = new OpenTakeNozzleBeforeInfoCommand(args);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.openTakeNozzleBeforeInfoScreen(args);
		}

		viewCommands.afterApply(command);
	}

	public class OpenTakeNozzleBeforeInfoCommand extends ViewCommand<app.fuel.CalculationView> {
		public final CalculationScreenArgs args;

		OpenTakeNozzleBeforeInfoCommand(CalculationScreenArgs args) {
			// Opening a screen is one-shot; under AddToEndSingleStrategy the screen would reopen
			// each time a view reattached.
			super("openTakeNozzleBeforeInfoScreen", OneExecutionStateStrategy.class);
			this.args = args;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.openTakeNozzleBeforeInfoScreen(args);
		}
	}

	@Override
	public void openOrderBeforeInfoScreen(CalculationScreenArgs args) {
		OpenOrderBeforeInfoCommand command = new OpenOrderBeforeInfoCommand(args);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.openOrderBeforeInfoScreen(args);
		}

		viewCommands.afterApply(command);
	}

	public class OpenOrderBeforeInfoCommand extends ViewCommand<app.fuel.CalculationView> {
		public final CalculationScreenArgs args;

		OpenOrderBeforeInfoCommand(CalculationScreenArgs args) {
			// Same one-shot rule as the other screen-opening commands: the args are delivered once
			// and then dropped from the queue.
			super("openOrderBeforeInfoScreen", OneExecutionStateStrategy.class);
			this.args = args;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.openOrderBeforeInfoScreen(args);
		}
	}

	@Override
	public void showColumnStatusTextOrHide(String text) {
		ShowColumnStatusTextOrHideCommand command = new ShowColumnStatusTextOrHideCommand(text);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.showColumnStatusTextOrHide(text);
		}

		viewCommands.afterApply(command);
	}

	public class ShowColumnStatusTextOrHideCommand extends ViewCommand<app.fuel.CalculationView> {
		public final String text;

		ShowColumnStatusTextOrHideCommand(String text) {
			// The text is stored as given and replayed; what the view shows or hides for a given
			// text is decided by the view.
			super("showColumnStatusTextOrHide", AddToEndSingleStrategy.class);
			this.text = text;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.showColumnStatusTextOrHide(text);
		}
	}

	@Override
	public void showSubtitle(String text) {
		ShowSubtitleCommand command = new ShowSubtitleCommand(text);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.showSubtitle(text);
		}

		viewCommands.afterApply(command);
	}

	public class ShowSubtitleCommand extends ViewCommand<app.fuel.CalculationView> {
		public final String text;

		ShowSubtitleCommand(String text) {
			// Only the newest subtitle survives; showSubtitle("A") then showSubtitle("B") while
			// detached leaves just "B" for the next view.
			super("showSubtitle", AddToEndSingleStrategy.class);
			this.text = text;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.showSubtitle(text);
		}
	}

	@Override
	public void tryToClose() {
		TryToCloseCommand command = new TryToCloseCommand();

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.tryToClose();
		}

		viewCommands.afterApply(command);
	}

	public class TryToCloseCommand extends ViewCommand<app.fuel.CalculationView> {
		TryToCloseCommand() {
			// Carries no arguments; the tag alone identifies it, and it is removed after its first
			// execution.
			super("tryToClose", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.tryToClose();
		}
	}

	@Override
	public void goBack() {
		GoBackCommand command = new GoBackCommand();

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.goBack();
		}

		viewCommands.afterApply(command);
	}

	public class GoBackCommand extends ViewCommand<app.fuel.CalculationView> {
		GoBackCommand() {
			// Like tryToClose, a detached goBack waits for the next view, runs once, and is not
			// repeated on later attaches.
			super("goBack", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.goBack();
		}
	}

	@Override
	public void openGasInfoScreen(CalculationScreenArgs args) {
		OpenGasInfoCommand command = new OpenGasInfoCommand(args);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.openGasInfoScreen(args);
		}

		viewCommands.afterApply(command);
	}

	public class OpenGasInfoCommand extends ViewCommand<app.fuel.CalculationView> {
		public final CalculationScreenArgs args;

		OpenGasInfoCommand(CalculationScreenArgs args) {
			// Runs once per call, so the gas info screen is not opened again when a view
			// reattaches.
			super("openGasInfoScreen", OneExecutionStateStrategy.class);
			this.args = args;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.openGasInfoScreen(args);
		}
	}

	@Override
	public void showColumnItems(List items) {
		ShowColumnItemsCommand command = new ShowColumnItemsCommand(items);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.fuel.CalculationView view : views) {
			view.showColumnItems(items);
		}

		viewCommands.afterApply(command);
	}

	public class ShowColumnItemsCommand extends ViewCommand<app.fuel.CalculationView> {
		public final List items;

		ShowColumnItemsCommand(List items) {
			super("showColumnItems", AddToEndSingleStrategy.class);
			// Keeps the caller's list reference rather than a copy, so changes made to that list
			// after the call appear when the command is replayed to a newly attached view.
			this.items = items;
		}

		@Override
		public void apply(app.fuel.CalculationView view) {
			view.showColumnItems(items);
		}
	}

}
