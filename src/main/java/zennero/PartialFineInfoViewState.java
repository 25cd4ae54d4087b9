/*
 * Records each call from the fine screen's presenter as a command and forwards it to every
 * attached view. Fine, hidden details, error and payment types are keep-latest: the queue holds
 * the newest of each, and a view attaching later gets them in the order they were last queued. The
 * unavailable-payment-type message is one-shot, shown once and then removed.
 */
package zennero;

import ru.syredex.android.common.entities.Fine;
import ru.syredex.android.payment.PaymentTypesModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of FineInfoView: each call is kept as a command and replayed to views that attach later.
 */
public class PartialFineInfoViewState extends MvpViewState<FineInfoView> implements FineInfoView {

    @Override
    public void showFine(Fine fine) {
        ShowFineCommand command = new ShowFineCommand(fine);
        // Queued before the view check, so a fine passed while no view is attached is not lost; an
        // older ShowFineCommand is removed first.
        viewCommands.beforeApply(command);
        // Without views nothing is delivered now; the replay happens when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (FineInfoView view : views) {
            view.showFine(fine);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideDetails() {
        // Fine and hidden details are separate kinds, so both can be queued; after showFine then
        // hideDetails, a later view gets the fine first and then hides the details, in the order
        // the calls arrived.
        HideDetailsCommand command = new HideDetailsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FineInfoView view : views) {
            view.hideDetails();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage, Integer errorCode, boolean needErrorDialog) {
        // errorCode is a boxed Integer and may be null; it is stored and passed on as given.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage, errorCode, needErrorDialog);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FineInfoView view : views) {
            view.showError(errorMessage, errorCode, needErrorDialog);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentTypes(PaymentTypesModel.PaymentTypes paymentTypes, boolean needCommission, long amount) {
        // All three values travel in one command, so a replay never mixes the payment types of one
        // call with the amount or commission flag of another.
        ShowPaymentTypesCommand command = new ShowPaymentTypesCommand(paymentTypes, needCommission, amount);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FineInfoView view : views) {
            view.showPaymentTypes(paymentTypes, needCommission, amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentTypeUnavailable(int message) {
        // One-shot: the message resource id is delivered once; with no view attached it waits and
        // runs on the next attach.
        ShowPaymentTypeUnavailableCommand command = new ShowPaymentTypeUnavailableCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (FineInfoView view : views) {
            view.showPaymentTypeUnavailable(message);
        }
        // afterApply removes this one-shot command from the queue once it is delivered, so the
        // message is never shown again.
        viewCommands.afterApply(command);
    }

    public class ShowFineCommand extends ViewCommand<FineInfoView> {
        public final Fine fine;

        ShowFineCommand(Fine fine) {
            super("showFine", AddToEndSingleStrategy.class);
            this.fine = fine;
        }

        @Override
        public void apply(FineInfoView mvpView) {
            mvpView.showFine(fine);
        }
    }

    public class HideDetailsCommand extends ViewCommand<FineInfoView> {

        HideDetailsCommand() {
            super("hideDetails", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineInfoView mvpView) {
            mvpView.hideDetails();
        }
    }

    public class ShowErrorCommand extends ViewCommand<FineInfoView> {
        public final String errorMessage;
        public final Integer errorCode;
        public final boolean needErrorDialog;

        ShowErrorCommand(String errorMessage, Integer errorCode, boolean needErrorDialog) {
            super("showError", AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
            this.needErrorDialog = needErrorDialog;
        }

        @Override
        public void apply(FineInfoView mvpView) {
            mvpView.showError(errorMessage, errorCode, needErrorDialog);
        }
    }

    public class ShowPaymentTypesCommand extends ViewCommand<FineInfoView> {
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        public final boolean needCommission;
        public final long amount;

        ShowPaymentTypesCommand(PaymentTypesModel.PaymentTypes paymentTypes, boolean needCommission, long amount) {
            super("showPaymentTypes", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
            this.needCommission = needCommission;
            this.amount = amount;
        }

        @Override
        public void apply(FineInfoView mvpView) {
            mvpView.showPaymentTypes(paymentTypes, needCommission, amount);
        }
    }

    public class ShowPaymentTypeUnavailableCommand extends ViewCommand<FineInfoView> {
        public final int message;

        ShowPaymentTypeUnavailableCommand(int message) {
            super("showPaymentTypeUnavailable", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FineInfoView mvpView) {
            mvpView.showPaymentTypeUnavailable(message);
        }
    }

}
