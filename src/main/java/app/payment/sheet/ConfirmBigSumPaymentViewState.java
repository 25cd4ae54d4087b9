/*
 * Each method builds a command object holding its arguments and passes it to
 * viewCommands.beforeApply. It returns if no view is attached; otherwise it calls the same method
 * directly on each view and then passes the command to afterApply. Each method has its own command
 * class, and AddToEndSingleStrategy keeps only the latest command of a class, so a reattached view
 * gets the last quantity, payer, card and sum. Details and close use OneExecutionStateStrategy and
 * are not replayed once they have reached a view.
 */
package app.payment.sheet;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Moxy view state of ConfirmBigSumPaymentView: state commands are replayed to a view that attaches later; one-shot
 * commands run once.
 */
public class ConfirmBigSumPaymentViewState extends MvpViewState<ConfirmBigSumPaymentView> implements ConfirmBigSumPaymentView {
    @Override
    public void showQuantity(int resId, int quantity) {
        ShowQuantityCommand showQuantityCommand = new ShowQuantityCommand(resId, quantity);
        // Recorded before the view check, so the quantity is kept even while no view is attached.
        viewCommands.beforeApply(showQuantityCommand);

        if (hasNotView()) {
            return;
        }

        // Live views get the call directly; the command's apply is what replays it to views that
        // attach later.
        for (ConfirmBigSumPaymentView view : views) {
            view.showQuantity(resId, quantity);
        }

        viewCommands.afterApply(showQuantityCommand);
    }

    @Override
    public void showDetails(PaymentData paymentData, UinInfoNumberData data) {
        ShowDetailsCommand showDetailsCommand = new ShowDetailsCommand(paymentData, data);
        viewCommands.beforeApply(showDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmBigSumPaymentView view : views) {
            view.showDetails(paymentData, data);
        }

        viewCommands.afterApply(showDetailsCommand);
    }

    @Override
    public void showPayer(String payer) {
        ShowPayerCommand showPayerCommand = new ShowPayerCommand(payer);
        viewCommands.beforeApply(showPayerCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmBigSumPaymentView view : views) {
            view.showPayer(payer);
        }

        viewCommands.afterApply(showPayerCommand);
    }

    @Override
    public void showCard(String card, int icon) {
        ShowCardCommand showCardCommand = new ShowCardCommand(card, icon);
        viewCommands.beforeApply(showCardCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmBigSumPaymentView view : views) {
            view.showCard(card, icon);
        }

        viewCommands.afterApply(showCardCommand);
    }

    @Override
    public void showSum(String sum) {
        ShowSumCommand showSumCommand = new ShowSumCommand(sum);
        viewCommands.beforeApply(showSumCommand);

        if (hasNotView()) {
            return;
        }

        for (ConfirmBigSumPaymentView view : views) {
            view.showSum(sum);
        }

        viewCommands.afterApply(showSumCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        // Skipping afterApply here leaves close queued, so the next view to attach is closed.
        if (hasNotView()) {
            return;
        }

        for (ConfirmBigSumPaymentView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * Its fields hold the call's arguments, so a replay repeats the same call; for example,
     * quantity 3 comes back as showQuantity(resId, 3).
     */
    public class ShowQuantityCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final int resId;
        public final int quantity;

        ShowQuantityCommand(int resId, int quantity) {
            super("showQuantity", AddToEndSingleStrategy.class);
            this.resId = resId;
            this.quantity = quantity;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showQuantity(resId, quantity);
        }
    }

    public class ShowDetailsCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final PaymentData paymentData;
        public final UinInfoNumberData data;

        ShowDetailsCommand(PaymentData paymentData, UinInfoNumberData data) {
            // Unlike sum, payer and card, details reach a view once, and a view that attaches
            // after that does not get them again.
            super("showDetails", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.data = data;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showDetails(paymentData, data);
        }
    }

    public class ShowPayerCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final String payer;

        ShowPayerCommand(String payer) {
            super("showPayer", AddToEndSingleStrategy.class);
            this.payer = payer;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showPayer(payer);
        }
    }

    public class ShowCardCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final String card;
        public final int icon;

        ShowCardCommand(String card, int icon) {
            // Card text and icon resource are kept together, so a replay restores both in one
            // call.
            super("showCard", AddToEndSingleStrategy.class);
            this.card = card;
            this.icon = icon;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showCard(card, icon);
        }
    }

    public class ShowSumCommand extends ViewCommand<ConfirmBigSumPaymentView> {
        public final String sum;

        ShowSumCommand(String sum) {
            // A second showSum replaces the first in viewCommands, so after sums of 100 and 250
            // only 250 is replayed.
            super("showSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.showSum(sum);
        }
    }

    public class CloseCommand extends ViewCommand<ConfirmBigSumPaymentView> {

        CloseCommand() {
            // After close reaches a view, afterApply drops it, so a view recreated later is not
            // closed again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ConfirmBigSumPaymentView view) {
            view.close();
        }
    }
}
