/*
 * Stands between a presenter and PartialTaxPayInfoView: each call becomes a command that goes to
 * the command queue before the views. When no view is attached the method returns after
 * beforeApply, so the command stays queued for a view that attaches later. afterApply runs only
 * after every attached view has received the call.
 */
package partialpayview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every command is one-shot: it is queued until a view receives it and then dropped.
 */
public class PartialTaxPayInfoViewState extends MvpViewState<PartialTaxPayInfoView> implements PartialTaxPayInfoView {

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        // Queued first, so the command is kept even when no view is attached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PartialTaxPayInfoView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDetails() {
        OpenDetailsCommand command = new OpenDetailsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PartialTaxPayInfoView view : views) {
            view.openDetails();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag and strategy given to super are what the queue uses when it stores and replays this
     * command.
     */
    public class CloseScreenCommand extends ViewCommand<PartialTaxPayInfoView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartialTaxPayInfoView view) {
            view.closeScreen();
        }
    }

    public class OpenDetailsCommand extends ViewCommand<PartialTaxPayInfoView> {

        OpenDetailsCommand() {
            super("openDetails", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartialTaxPayInfoView view) {
            view.openDetails();
        }
    }
}
