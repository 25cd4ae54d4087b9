/*
 * Queues and forwards the calls of a taxes screen: the inherited showContent, showLoading and
 * showError plus showTaxesRegistration. Each call is wrapped in a command, passed through
 * viewCommands.beforeApply, sent to every attached view and finished with afterApply. All four
 * commands use OneExecutionStateStrategy. Each one is therefore delivered once, either at once or
 * on the next attach if no view is present, and none stays queued afterwards.
 */
package app.taxes;

import android.os.Bundle;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxesViewState extends MvpViewState<TaxesView> implements TaxesView {

    /**
     * Because these state commands are one-shot, a view that reattaches after delivery is not told
     * again whether content, loading or an error was last shown.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) {
            return;
        }

        for (TaxesView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (TaxesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The command holds the Bundle until delivery, and the same Bundle instance is passed to each
     * attached view.
     */
    @Override
    public void showError(Bundle errorBundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (TaxesView view : views) {
            view.showError(errorBundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showTaxesRegistration() {
        ShowTaxesRegistrationCommand showTaxesRegistrationCommand = new ShowTaxesRegistrationCommand();
        viewCommands.beforeApply(showTaxesRegistrationCommand);

        // With no view attached, the registration request stays queued and runs once when a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (TaxesView view : views) {
            view.showTaxesRegistration();
        }

        viewCommands.afterApply(showTaxesRegistrationCommand);
    }

    public class ShowContentCommand extends ViewCommand<TaxesView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesView view) {
            view.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<TaxesView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesView view) {
            view.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<TaxesView> {
        /**
         * Holds the error Bundle so a deferred showError delivers the payload from the original
         * call.
         */
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(TaxesView view) {
            view.showError(errorBundle);
        }
    }

    public class ShowTaxesRegistrationCommand extends ViewCommand<TaxesView> {
        ShowTaxesRegistrationCommand() {
            super("showTaxesRegistration", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesView view) {
            view.showTaxesRegistration();
        }
    }
}
