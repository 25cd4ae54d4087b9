/*
 * Implements SignInView as a Moxy view state. Each call becomes a command object, is recorded in
 * the command queue, is forwarded to every attached view, and then the queue applies the command's
 * strategy. Commands recorded while no view is attached are replayed to a view when it attaches,
 * through each command's apply. Adapter items, tab index and input mode use
 * AddToEndSingleStrategy, while hiding the keyboard uses OneExecutionStateStrategy.
 */
package ru.syredex.android.taxes.ndflka.signin;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SignInViewState extends MvpViewState<SignInView> implements SignInView {

    @Override
    public void initAdapter(List pagerItems) {
        InitAdapterCommand initAdapterCommand = new InitAdapterCommand(pagerItems);
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached and can be replayed later.
        viewCommands.beforeApply(initAdapterCommand);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the call directly, not through the command object.
        for (SignInView view : views) {
            view.initAdapter(pagerItems);
        }

        // This is skipped when no view was attached, so the strategy's afterApply step, such as
        // dropping a one-shot command, runs only after delivery.
        viewCommands.afterApply(initAdapterCommand);
    }

    @Override
    public void selectTab(int tabIndex) {
        SelectTabCommand selectTabCommand = new SelectTabCommand(tabIndex);
        viewCommands.beforeApply(selectTabCommand);

        if (hasNotView()) {
            return;
        }

        for (SignInView view : views) {
            view.selectTab(tabIndex);
        }

        viewCommands.afterApply(selectTabCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) {
            return;
        }

        for (SignInView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void changeSoftInputMode(SignInPagerAdapter.SignInPage inputMode) {
        ChangeSoftInputModeCommand changeSoftInputModeCommand = new ChangeSoftInputModeCommand(inputMode);
        viewCommands.beforeApply(changeSoftInputModeCommand);

        if (hasNotView()) {
            return;
        }

        for (SignInView view : views) {
            view.changeSoftInputMode(inputMode);
        }

        viewCommands.afterApply(changeSoftInputModeCommand);
    }

    public class InitAdapterCommand extends ViewCommand<SignInView> {
        /**
         * Kept so the same list can be passed again to a view that attaches later.
         */
        public final List pagerItems;

        InitAdapterCommand(List newPagerItems) {
            super("initAdapter", AddToEndSingleStrategy.class);
            this.pagerItems = newPagerItems;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.initAdapter(this.pagerItems);
        }
    }

    public class SelectTabCommand extends ViewCommand<SignInView> {
        public final int tabIndex;

        SelectTabCommand(int newTabIndex) {
            super("selectTab", AddToEndSingleStrategy.class);
            this.tabIndex = newTabIndex;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.selectTab(this.tabIndex);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<SignInView> {
        HideKeyboardCommand() {
            // One-shot: the command is dropped after delivery, so the keyboard is not hidden again
            // on re-attach.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ChangeSoftInputModeCommand extends ViewCommand<SignInView> {
        public final SignInPagerAdapter.SignInPage inputMode;

        ChangeSoftInputModeCommand(SignInPagerAdapter.SignInPage newInputMode) {
            // AddToEndSingle under the tag changeSoftInputMode keeps only the latest mode for
            // replay.
            super("changeSoftInputMode", AddToEndSingleStrategy.class);
            this.inputMode = newInputMode;
        }

        @Override
        public void apply(SignInView mvpView) {
            mvpView.changeSoftInputMode(this.inputMode);
        }
    }
}
