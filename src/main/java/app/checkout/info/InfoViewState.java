/*
 * Moxy view-state proxy for InfoView. Each call wraps its arguments in a command, records it
 * through viewCommands.beforeApply, forwards the call to every attached view and then calls
 * afterApply. With no view attached it returns right after recording, and the command waits to be
 * replayed to the next view that attaches. All four commands use AddToEndSingleStrategy, which
 * keeps only the latest command of each class. A newly attached view therefore sees the last
 * discount, summary, fee and info values rather than every update.
 */
package app.checkout.info;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class InfoViewState extends MvpViewState<InfoView> implements InfoView {

    @Override
    public void showDiscount(String discount) {
        FillDiscountViewCommand command = new FillDiscountViewCommand(discount);
        // Recording happens before the no-view check, so the value is kept even while no view is
        // attached.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            InfoView view = (InfoView) iterator.next();
            view.showDiscount(discount);
        }
        // afterApply gives the strategy its turn after delivery, and AddToEndSingleStrategy leaves
        // the command queued for later replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSummaryAmount(String amountText) {
        FillSummaryAmountViewCommand command = new FillSummaryAmountViewCommand(amountText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            InfoView view = (InfoView) iterator.next();
            view.showSummaryAmount(amountText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfo(String smsFee, String exchangeRateInfo, String recipientName, String transferId) {
        // The four strings are passed strictly by position. The parameter names here differ from
        // InfoView's, but only their order matters.
        FillInfoViewCommand command = new FillInfoViewCommand(smsFee, exchangeRateInfo, recipientName, transferId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            InfoView view = (InfoView) iterator.next();
            view.showInfo(smsFee, exchangeRateInfo, recipientName, transferId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFee(String amount) {
        FillFeeViewCommand command = new FillFeeViewCommand(amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator iterator = views.iterator();
        while (iterator.hasNext()) {
            InfoView view = (InfoView) iterator.next();
            view.showFee(amount);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replayable showDiscount command. apply is what the view state calls on replay, casting the
     * generic MvpView, while callView makes the same call with a typed view.
     */
    public class FillDiscountViewCommand extends ViewCommand {
        public final String discount;

        FillDiscountViewCommand(String discount) {
            // Only the newest discount command survives in the queue, because
            // AddToEndSingleStrategy drops earlier commands of this class.
            super("fillDiscountView", AddToEndSingleStrategy.class);
            this.discount = discount;
        }

        public void callView(InfoView view) {
            view.showDiscount(discount);
        }

        @Override
        public void apply(MvpView view) {
            InfoView view2 = (InfoView) view;
            view2.showDiscount(discount);
        }
    }

    /**
     * Holds the summary text, and a later showSummaryAmount call replaces this command in the
     * queue.
     */
    public class FillSummaryAmountViewCommand extends ViewCommand {
        public final String summary;

        FillSummaryAmountViewCommand(String amountText) {
            super("fillSummaryAmountView", AddToEndSingleStrategy.class);
            summary = amountText;
        }

        public void callView(InfoView view) {
            view.showSummaryAmount(summary);
        }

        @Override
        public void apply(MvpView view) {
            InfoView view2 = (InfoView) view;
            view2.showSummaryAmount(summary);
        }
    }

    /**
     * first to fourth hold the four showInfo arguments by position, whatever order the fields are
     * declared in.
     */
    public class FillInfoViewCommand extends ViewCommand {
        public final String first;
        public final String fourth;
        public final String second;
        public final String third;

        FillInfoViewCommand(String smsFee, String exchangeRateInfo, String recipientName, String transferId) {
            super("fillInfoView", AddToEndSingleStrategy.class);
            first = smsFee;
            second = exchangeRateInfo;
            third = recipientName;
            fourth = transferId;
        }

        public void callView(InfoView view) {
            view.showInfo(first, second, third, fourth);
        }

        @Override
        public void apply(MvpView view) {
            InfoView view2 = (InfoView) view;
            view2.showInfo(first, second, third, fourth);
        }
    }

    /**
     * Holds the fee text for replay, and the same replace-with-latest rule applies.
     */
    public class FillFeeViewCommand extends ViewCommand {
        public final String fee;

        FillFeeViewCommand(String amount) {
            super("fillFeeView", AddToEndSingleStrategy.class);
            fee = amount;
        }

        public void callView(InfoView view) {
            view.showFee(fee);
        }

        @Override
        public void apply(MvpView view) {
            InfoView view2 = (InfoView) view;
            view2.showFee(fee);
        }
    }
}
