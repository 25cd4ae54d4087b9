package googlepay;

import android.os.Bundle;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import paymentgoogle.PaymentGoogleView;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Moxy view state of PaymentGoogleView: state commands are replayed to a view that attaches later; one-shot
 * commands run once.
 */
public class PaymentViewState extends MvpViewState<PaymentGoogleView> implements PaymentGoogleView {
    @Override
    public void showPaymentError(PaymentData paymentData, String errorCode, String status, String transactionId, UinInfoNumberData info) {
        ShowPaymentErrorCommand showPaymentErrorCommand = new ShowPaymentErrorCommand(paymentData, errorCode, status, transactionId, info);
        viewCommands.beforeApply(showPaymentErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.showPaymentError(paymentData, errorCode, status, transactionId, info);
        }

        viewCommands.afterApply(showPaymentErrorCommand);
    }

    @Override
    public void showPaymentSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData info) {
        ShowPaymentSuccessCommand showPaymentSuccessCommand = new ShowPaymentSuccessCommand(paymentData, transactionId, info);
        viewCommands.beforeApply(showPaymentSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.showPaymentSuccess(paymentData, transactionId, info);
        }

        viewCommands.afterApply(showPaymentSuccessCommand);
    }

    @Override
    public void showPreSuccess(PaymentData paymentData, String transactionId, UinInfoNumberData info) {
        ShowPreSuccessCommand showPreSuccessCommand = new ShowPreSuccessCommand(paymentData, transactionId, info);
        viewCommands.beforeApply(showPreSuccessCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.showPreSuccess(paymentData, transactionId, info);
        }

        viewCommands.afterApply(showPreSuccessCommand);
    }

    @Override
    public void showPaymentCancelled(int paymentId) {
        ShowPaymentCancelledCommand showPaymentCancelledCommand = new ShowPaymentCancelledCommand(paymentId);
        viewCommands.beforeApply(showPaymentCancelledCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.showPaymentCancelled(paymentId);
        }

        viewCommands.afterApply(showPaymentCancelledCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showErrorDialog(Bundle payload) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(payload);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.showErrorDialog(payload);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PaymentGoogleView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class ShowPaymentErrorCommand extends ViewCommand<PaymentGoogleView> {
        public final PaymentData paymentData;
        public final String errorCode;
        public final String status;
        public final String transactionId;
        public final UinInfoNumberData info;

        ShowPaymentErrorCommand(PaymentData paymentData, String errorCode, String status, String transactionId, UinInfoNumberData info) {
            super("showPaymentError", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.errorCode = errorCode;
            this.status = status;
            this.transactionId = transactionId;
            this.info = info;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showPaymentError(paymentData, errorCode, status, transactionId, info);
        }
    }

    public class ShowPaymentSuccessCommand extends ViewCommand<PaymentGoogleView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final UinInfoNumberData info;

        ShowPaymentSuccessCommand(PaymentData paymentData, String transactionId, UinInfoNumberData info) {
            super("showPaymentSuccess", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.info = info;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showPaymentSuccess(paymentData, transactionId, info);
        }
    }

    public class ShowPreSuccessCommand extends ViewCommand<PaymentGoogleView> {
        public final PaymentData paymentData;
        public final String transactionId;
        public final UinInfoNumberData info;

        ShowPreSuccessCommand(PaymentData paymentData, String transactionId, UinInfoNumberData info) {
            super("showPreSuccess", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.transactionId = transactionId;
            this.info = info;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showPreSuccess(paymentData, transactionId, info);
        }
    }

    public class ShowPaymentCancelledCommand extends ViewCommand<PaymentGoogleView> {
        public final int paymentId;

        ShowPaymentCancelledCommand(int paymentId) {
            super("showPaymentCancelled", OneExecutionStateStrategy.class);
            this.paymentId = paymentId;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showPaymentCancelled(paymentId);
        }
    }

    public class GoBackCommand extends ViewCommand<PaymentGoogleView> {

        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.goBack();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PaymentGoogleView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showLoading();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<PaymentGoogleView> {
        public final Bundle payload;

        ShowErrorDialogCommand(Bundle payload) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.payload = payload;
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.showErrorDialog(payload);
        }
    }

    public class HideLoadingCommand extends ViewCommand<PaymentGoogleView> {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PaymentGoogleView view) {
            view.hideLoading();
        }
    }
}
