/*
 * Moxy view state for TaxesMainView. Each call, including the showLoading, showContent and
 * showError calls it implements from BaseView, is wrapped in a ViewCommand, queued, sent to every
 * attached view, and then settled by its strategy. One-shot commands are delivered once and
 * dropped; these are tab selection, opening the main screen, the help dialog, the tab animation,
 * and the loading, content and error switches. Banners, pages, back arrow, pager height, keyboard
 * hiding and scroll-to-top use AddToEndSingleStrategy, so the latest of each is replayed to a view
 * that attaches later.
 */
package app.taxes.main;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.taxes.add.TaxDocType;

public class TaxesMainViewState extends MvpViewState<TaxesMainView> implements TaxesMainView {

	@Override
	public void showLoading() {
		ShowLoadingCommand command = new ShowLoadingCommand();
		// The command is queued first so that, with no view attached, it is still held and
		// delivered when a view attaches.
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.showLoading();
		}

		// With OneExecutionStateStrategy this removes the loading command after delivery, so a
		// view attached afterwards does not get it replayed.
		viewCommands.afterApply(command);
	}

	@Override
	public void showContent() {
		ShowContentCommand command = new ShowContentCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.showContent();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showError(Bundle args) {
		// The Bundle reference is kept in ShowErrorCommand, so a call made while no view is
		// attached is delivered later with the same args object.
		ShowErrorCommand command = new ShowErrorCommand(args);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.showError(args);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setBanners(List banners) {
		// SetBannersCommand keeps the caller's List reference, not a copy, so a replay uses
		// whatever that list holds at the time.
		SetBannersCommand command = new SetBannersCommand(banners);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.setBanners(banners);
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

		for (TaxesMainView view : views) {
			view.openMainScreen();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void selectTab(TaxDocType taxDocType) {
		// Tab selection is one-shot: after delivery it is dropped, so a recreated view is not
		// switched to this TaxDocType again from the queue.
		SelectTabCommand command = new SelectTabCommand(taxDocType);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.selectTab(taxDocType);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void setPages(List pages) {
		SetPagesCommand command = new SetPagesCommand(pages);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.setPages(pages);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showTaxesHelpDialog() {
		ShowTaxesHelpDialogCommand command = new ShowTaxesHelpDialogCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.showTaxesHelpDialog();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showBackArrow(boolean show) {
		// Only the newest back-arrow state is kept, so after showBackArrow(true) then
		// showBackArrow(false) a newly attached view receives just false.
		ShowBackArrowCommand command = new ShowBackArrowCommand(show);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.showBackArrow(show);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showTabsAnimation() {
		ShowTabsAnimationCommand command = new ShowTabsAnimationCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.showTabsAnimation();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void updatePagerHeight() {
		UpdatePagerHeightCommand command = new UpdatePagerHeightCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.updatePagerHeight();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void hideKeyboard() {
		HideKeyboardCommand command = new HideKeyboardCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.hideKeyboard();
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void scrollToTop() {
		ScrollToTopCommand command = new ScrollToTopCommand();
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (TaxesMainView view : views) {
			view.scrollToTop();
		}

		viewCommands.afterApply(command);
	}

	public class ShowLoadingCommand extends ViewCommand<TaxesMainView> {

		ShowLoadingCommand() {
			// One-shot, so a view attached after delivery sees neither this nor the matching
			// showContent command.
			super("showLoading", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.showLoading();
		}
	}

	public class ShowContentCommand extends ViewCommand<TaxesMainView> {

		ShowContentCommand() {
			super("showContent", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.showContent();
		}
	}

	public class OpenMainScreenCommand extends ViewCommand<TaxesMainView> {

		OpenMainScreenCommand() {
			super("openMainScreen", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.openMainScreen();
		}
	}

	public class SetBannersCommand extends ViewCommand<TaxesMainView> {

		public final List banners;

		SetBannersCommand(List banners) {
			// AddToEndSingleStrategy removes any earlier setBanners command before adding this
			// one, so the queue holds at most one banner list.
			super("setBanners", AddToEndSingleStrategy.class);
			this.banners = banners;
		}

		@Override
		public void apply(TaxesMainView view) {
			view.setBanners(banners);
		}
	}

	public class ShowErrorCommand extends ViewCommand<TaxesMainView> {

		public final Bundle bundle;

		ShowErrorCommand(Bundle bundle) {
			super("showError", OneExecutionStateStrategy.class);
			this.bundle = bundle;
		}

		@Override
		public void apply(TaxesMainView view) {
			view.showError(bundle);
		}
	}

	public class SelectTabCommand extends ViewCommand<TaxesMainView> {

		public final TaxDocType taxDocType;

		SelectTabCommand(TaxDocType taxDocType) {
			super("selectTab", OneExecutionStateStrategy.class);
			this.taxDocType = taxDocType;
		}

		@Override
		public void apply(TaxesMainView view) {
			view.selectTab(taxDocType);
		}
	}

	public class SetPagesCommand extends ViewCommand<TaxesMainView> {

		public final List pages;

		SetPagesCommand(List pages) {
			// As with banners, at most one setPages command stays queued, holding the last pages
			// list.
			super("setPages", AddToEndSingleStrategy.class);
			this.pages = pages;
		}

		@Override
		public void apply(TaxesMainView view) {
			view.setPages(pages);
		}
	}

	public class ShowTaxesHelpDialogCommand extends ViewCommand<TaxesMainView> {

		ShowTaxesHelpDialogCommand() {
			// The help dialog is one-shot, so it is not shown a second time when the view is
			// recreated.
			super("showTaxesHelpDialog", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.showTaxesHelpDialog();
		}
	}

	public class ShowBackArrowCommand extends ViewCommand<TaxesMainView> {

		public final boolean show;

		ShowBackArrowCommand(boolean show) {
			super("showBackArrow", AddToEndSingleStrategy.class);
			this.show = show;
		}

		@Override
		public void apply(TaxesMainView view) {
			view.showBackArrow(show);
		}
	}

	public class ShowTabsAnimationCommand extends ViewCommand<TaxesMainView> {

		ShowTabsAnimationCommand() {
			// One-shot, so the tab animation plays on delivery only and is not replayed to later
			// views.
			super("showTabsAnimation", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.showTabsAnimation();
		}
	}

	public class UpdatePagerHeightCommand extends ViewCommand<TaxesMainView> {

		UpdatePagerHeightCommand() {
			// This command is kept as the latest entry even though it has no arguments, so each
			// newly attached view recomputes its pager height once on attach.
			super("updatePagerHeight", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.updatePagerHeight();
		}
	}

	public class HideKeyboardCommand extends ViewCommand<TaxesMainView> {

		HideKeyboardCommand() {
			// Keyboard hiding is replayed too, so a view attached later still hides the keyboard
			// once.
			super("hideKeyboard", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.hideKeyboard();
		}
	}

	public class ScrollToTopCommand extends ViewCommand<TaxesMainView> {

		ScrollToTopCommand() {
			// scrollToTop stays queued like the keyboard command, so a recreated view scrolls to
			// the top when it attaches.
			super("scrollToTop", AddToEndSingleStrategy.class);
		}

		@Override
		public void apply(TaxesMainView view) {
			view.scrollToTop();
		}
	}
}
