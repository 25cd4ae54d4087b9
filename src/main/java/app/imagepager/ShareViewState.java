/*
 * Gives the presenter a ShareView that works while the screen is detached: each method wraps its
 * arguments in a command, passes it to the inherited viewCommands queue, then calls the same
 * method on every attached view. beforeApply runs first so the queue is updated even when
 * hasNotView() ends the call early. afterApply then lets the command's strategy drop it once it
 * has executed, where that strategy calls for it. Views that attach later receive whatever
 * commands are still queued.
 */
package app.imagepager;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues every ShareView call. All commands except openShareDialog and setCurrentPage use
 * AddToEndSingleStrategy, so the latest call of each of those methods is replayed when a view attaches.
 */
public class ShareViewState extends MvpViewState<app.imagepager.ShareView> implements app.imagepager.ShareView {

	@Override
	public void openShareDialog(String photoPath) {
		OpenShareDialogCommand command = new OpenShareDialogCommand(photoPath);

		viewCommands.beforeApply(command);

		// With no view attached, the dialog command stays queued, opens the dialog when the next
		// view attaches, and is removed after that.
		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.openShareDialog(photoPath);
		}

		viewCommands.afterApply(command);
	}

	public class OpenShareDialogCommand extends ViewCommand<app.imagepager.ShareView> {
		public final String photoPath;

		OpenShareDialogCommand(String photoPath) {
			// The dialog request runs once and is not replayed to a reattached view.
			super("openShareDialog", OneExecutionStateStrategy.class);
			this.photoPath = photoPath;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			view.openShareDialog(photoPath);
		}
	}

	@Override
	public void setPhotosList(List<String> pathList) {
		SetPhotosListCommand command = new SetPhotosListCommand(pathList);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.setPhotosList(pathList);
		}

		viewCommands.afterApply(command);
	}

	public class SetPhotosListCommand extends ViewCommand<app.imagepager.ShareView> {
		public final List<String> pathList;

		SetPhotosListCommand(List<String> pathList) {
			super("setPhotosList", AddToEndSingleStrategy.class);
			// Stores the list reference itself, so changes the caller makes to that list later are
			// seen on replay; two setPhotosList calls leave only the second list queued.
			this.pathList = pathList;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			view.setPhotosList(pathList);
		}
	}

	@Override
	public void setCurrentPage(int position) {
		SetCurrentPageCommand command = new SetCurrentPageCommand(position);

		viewCommands.beforeApply(command);

		// setCurrentPage(2) made while detached is applied once when a view attaches and then
		// leaves the queue.
		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.setCurrentPage(position);
		}

		viewCommands.afterApply(command);
	}

	public class SetCurrentPageCommand extends ViewCommand<app.imagepager.ShareView> {
		public final int position;

		SetCurrentPageCommand(int position) {
			// Runs once, so a reattached view keeps the page the user has moved to.
			super("setCurrentPage", OneExecutionStateStrategy.class);
			this.position = position;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			view.setCurrentPage(position);
		}
	}

	@Override
	public void changeFullScreenMode(boolean isFullScreen) {
		ChangeFullScreenModeCommand command = new ChangeFullScreenModeCommand(isFullScreen);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.changeFullScreenMode(isFullScreen);
		}

		viewCommands.afterApply(command);
	}

	public class ChangeFullScreenModeCommand extends ViewCommand<app.imagepager.ShareView> {
		public final boolean isFullScreen;

		ChangeFullScreenModeCommand(boolean isFullScreen) {
			// changeFullScreenMode(true) followed by (false) leaves only the false command, so an
			// attaching view enters the mode last requested.
			super("changeFullScreenMode", AddToEndSingleStrategy.class);
			this.isFullScreen = isFullScreen;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			view.changeFullScreenMode(isFullScreen);
		}
	}

	@Override
	public void setTitle(String title) {
		SetTitleCommand command = new SetTitleCommand(title);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.setTitle(title);
		}

		viewCommands.afterApply(command);
	}

	public class SetTitleCommand extends ViewCommand<app.imagepager.ShareView> {
		public final String title;

		SetTitleCommand(String title) {
			// The newest title replaces any earlier setTitle command in the queue and is replayed
			// on each attach.
			super("setTitle", AddToEndSingleStrategy.class);
			this.title = title;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			view.setTitle(title);
		}
	}

	@Override
	public void invalidateShareMenu(boolean visibility) {
		InvalidateShareMenuCommand command = new InvalidateShareMenuCommand(visibility);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.invalidateShareMenu(visibility);
		}

		viewCommands.afterApply(command);
	}

	public class InvalidateShareMenuCommand extends ViewCommand<app.imagepager.ShareView> {
		public final boolean visibility;

		InvalidateShareMenuCommand(boolean visibility) {
			// The visibility flag of the latest call is the one replayed when a view attaches.
			super("invalidateShareMenu", AddToEndSingleStrategy.class);
			this.visibility = visibility;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			view.invalidateShareMenu(visibility);
		}
	}

	@Override
	public void requestSelectPathForDownloadFile(String path) {
		RequestSelectPathForDownloadFileCommand command = new RequestSelectPathForDownloadFileCommand(path);

		viewCommands.beforeApply(command);

		if (hasNotView()) return;

		for (app.imagepager.ShareView view : views) {
			view.requestSelectPathForDownloadFile(path);
		}

		viewCommands.afterApply(command);
	}

	public class RequestSelectPathForDownloadFileCommand extends ViewCommand<app.imagepager.ShareView> {
		public final String path;

		RequestSelectPathForDownloadFileCommand(String path) {
			// Under AddToEndSingleStrategy this request stays queued after it runs, so the latest
			// path is delivered again to each view that attaches afterwards.
			super("requestSelectPathForDownloadFile", AddToEndSingleStrategy.class);
			this.path = path;
		}

		@Override
		public void apply(app.imagepager.ShareView view) {
			// Replay passes the stored path unchanged to the view.
			view.requestSelectPathForDownloadFile(path);
		}
	}

}
