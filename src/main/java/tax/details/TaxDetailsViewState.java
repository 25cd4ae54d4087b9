/*
 * Buffers every call made on the tax details view so that what the screen shows survives periods
 * when no view is attached. Each interface method wraps its arguments in a nested ViewCommand,
 * hands it to Moxy's command queue, and then calls the same method on each attached view. The
 * strategy class passed to a command's constructor decides what the queue keeps for replay.
 * AddToEndSingleStrategy commands hold lasting screen state, and a new one replaces the previous
 * command of the same class. OneExecutionStateStrategy commands stand for one-time actions such as
 * dialogs, navigation and animations, and are dropped after one delivery.
 */
package tax.details;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Tax;
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataArgs;
import ru.syredex.android.common.ui.dialog.not_enough.NotEnoughDataArgs;
import ru.syredex.android.feed.widget.base.WidgetText;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.taxes.details.TaxDetailsView;
import ru.syredex.android.taxes.details.movetopaid.MoveToPaidTaxPresenter;

/**
 * Moxy view state: records each view call as a command and forwards it to the attached views.
 */
public class TaxDetailsViewState extends MvpViewState<TaxDetailsView> implements TaxDetailsView {

    /**
     * Replayable command for showDetails; apply hands the stored list to whichever view Moxy
     * restores state on.
     */
    public class ShowDetailsCommand extends ViewCommand<TaxDetailsView> {

        /**
         * This is the same List object the presenter passed in, since nothing here copies it, so
         * changes made to that list after the call also show up on replay.
         */
        public final List items;

        ShowDetailsCommand(List items) {
            // Under AddToEndSingleStrategy a second showDetails call removes this command from the
            // queue and appends the new one, so a re-attached view receives only the latest list.
            super("showDetails", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Moxy calls apply when it restores state to a newly attached view; the live path in
         * showDetails calls the views directly instead.
         */
        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDetails(items);
        }

    }

    /**
     * Sets the pattern every method below follows: queue the command, deliver to live views, then
     * report the delivery to the queue.
     */
    @Override
    public void showDetails(List items) {
        ShowDetailsCommand command = new ShowDetailsCommand(items);
        // Queuing comes before the view check so the call is remembered even when no view is
        // attached, for example while the screen is being recreated.
        viewCommands.beforeApply(command);

        // With no view there is nothing to deliver, and afterApply is skipped as well, so the
        // queued command waits for the next view to attach.
        if (hasNotView()) return;

        // Each attached view gets the same arguments, because Moxy allows more than one view per
        // presenter.
        for (TaxDetailsView view : views) {
            view.showDetails(items);
        }

        // Runs once after the loop, not once per view; for AddToEndSingleStrategy this leaves the
        // command queued, and for OneExecutionStateStrategy it removes it.
        viewCommands.afterApply(command);
    }

    /**
     * Queued like ShowDetailsCommand but as its own class, so replacing the statuses list never
     * removes the stored details list, and replacing the details never removes the statuses.
     */
    public class ShowStatusesCommand extends ViewCommand<TaxDetailsView> {

        /**
         * Holds the reference exactly as passed to showStatuses; only the latest one survives in
         * the queue.
         */
        public final List statuses;

        ShowStatusesCommand(List statuses) {
            super("showStatuses", AddToEndSingleStrategy.class);
            this.statuses = statuses;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showStatuses(statuses);
        }

    }

    /**
     * One-shot command for the copy dialog, carrying the text to show.
     */
    public class ShowCopyDialogCommand extends ViewCommand<TaxDetailsView> {

        public final String text;

        ShowCopyDialogCommand(String text) {
            // OneExecutionStateStrategy keeps the command only until its first delivery; with a
            // view attached, afterApply drops it at once, otherwise the first view to attach
            // receives it and it is then removed, so a recreated screen does not open the dialog
            // again.
            super("showCopyDialog", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showCopyDialog(text);
        }

    }

    /**
     * One-shot navigation to a document's info, carrying its numeric id and its number string.
     */
    public class OpenDocumentInfoCommand extends ViewCommand<TaxDetailsView> {

        public final long documentId;
        public final String documentNumber;

        OpenDocumentInfoCommand(long documentId, String documentNumber) {
            // One-shot, so a later re-attach does not navigate to the document a second time.
            super("openDocumentInfo", OneExecutionStateStrategy.class);
            this.documentId = documentId;
            this.documentNumber = documentNumber;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openDocumentInfo(documentId, documentNumber);
        }

    }

    /**
     * HidePayButtons and ShowPayButtons are separate classes, so each replaces only its own kind.
     * For example, showPayButtons(...) followed by hidePayButtons() leaves both queued in that
     * order, and a re-attached view gets show and then hide. A later showPayButtons call removes
     * the old show command and appends the new one after the hide, so replay then ends with show.
     */
    public class HidePayButtonsCommand extends ViewCommand<TaxDetailsView> {

        HidePayButtonsCommand() {
            // Has no arguments, so replacement only collapses repeats: three hide calls leave one
            // queued command.
            super("hidePayButtons", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.hidePayButtons();
        }

    }

    /**
     * Lasting command carrying what the view needs to lay out the pay buttons: index, amount,
     * available payment types and the partial flag.
     */
    public class ShowPayButtonsCommand extends ViewCommand<TaxDetailsView> {

        public final int index;
        public final long amount;
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        public final boolean partial;

        ShowPayButtonsCommand(int index, long amount,
                              PaymentTypesModel.PaymentTypes paymentTypes, boolean partial) {
            // Only the latest arguments survive for replay; calls with index 0 and then index 1
            // leave a single command that holds index 1.
            super("showPayButtons", AddToEndSingleStrategy.class);
            this.index = index;
            this.amount = amount;
            this.paymentTypes = paymentTypes;
            this.partial = partial;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPayButtons(index, amount, paymentTypes, partial);
        }

    }

    /**
     * Lasting command for the header block, with two independent flags for visibility and
     * expansion.
     */
    public class ChangeTaxHeaderBlockCommand extends ViewCommand<TaxDetailsView> {

        public final boolean visible;
        public final boolean expanded;

        ChangeTaxHeaderBlockCommand(boolean visible, boolean expanded) {
            // Example: changeTaxHeaderBlock(true, false) followed by changeTaxHeaderBlock(true,
            // true) leaves one command, with expanded true, for replay.
            super("changeTaxHeaderBlock", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.expanded = expanded;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.changeTaxHeaderBlock(visible, expanded);
        }

    }

    /**
     * Lasting command that stores the whole combined header block so the view can redraw it in one
     * call.
     */
    public class ShowUnitedTaxHeaderBlockCommand extends ViewCommand<TaxDetailsView> {

        public final String title;
        public final int count;
        public final String subtitle;
        public final int amount;
        public final String note;
        public final String footer;
        public final boolean highlighted;

        ShowUnitedTaxHeaderBlockCommand(String title, int count, String subtitle, int amount,
                                        String note, String footer, boolean highlighted) {
            // A new call replaces all seven stored values together, never single fields, so a
            // caller that changes one value must pass the others again.
            super("showUnitedTaxHeaderBlock", AddToEndSingleStrategy.class);
            this.title = title;
            this.count = count;
            this.subtitle = subtitle;
            this.amount = amount;
            this.note = note;
            this.footer = footer;
            this.highlighted = highlighted;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showUnitedTaxHeaderBlock(title, count, subtitle, amount, note, footer, highlighted);
        }

    }

    /**
     * Expansion and visibility of the paid-by-service part use different command classes, so
     * setting one never discards the last value of the other.
     */
    public class SetPaidByServiceExpandedCommand extends ViewCommand<TaxDetailsView> {

        public final boolean expanded;

        SetPaidByServiceExpandedCommand(boolean expanded) {
            // Only the last expanded flag is replayed; true followed by false restores a collapsed
            // state.
            super("setPaidByServiceExpanded", AddToEndSingleStrategy.class);
            this.expanded = expanded;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.setPaidByServiceExpanded(expanded);
        }

    }

    /**
     * One-shot notice that a delete succeeded; it carries nothing.
     */
    public class ShowDeleteSuccessCommand extends ViewCommand<TaxDetailsView> {

        ShowDeleteSuccessCommand() {
            // Not kept after delivery, so the success notice is not repeated when the view is
            // recreated.
            super("showDeleteSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDeleteSuccess();
        }

    }

    /**
     * One-shot delete failure carrying the error to show.
     */
    public class ShowDeleteErrorCommand extends ViewCommand<TaxDetailsView> {

        /**
         * The fully qualified name is needed because the file does not import this Error, and the
         * simple name would otherwise refer to java.lang.Error.
         */
        public final ru.syredex.android.common.entities.Error error;

        ShowDeleteErrorCommand(ru.syredex.android.common.entities.Error error) {
            super("showDeleteError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDeleteError(error);
        }

    }

    /**
     * Lasting command with no arguments; repeated calls keep one queued copy.
     */
    public class ShowDeleteMenuActionCommand extends ViewCommand<TaxDetailsView> {

        ShowDeleteMenuActionCommand() {
            // This class has no matching hide command, so once queued it is replayed on every
            // later attach.
            super("showDeleteMenuAction", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDeleteMenuAction();
        }

    }

    /**
     * One-shot confirmation dialog for deleting the item at the given position.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<TaxDetailsView> {

        public final int position;

        ShowDeleteDialogCommand(int position) {
            // Delivered once, so a recreated view does not ask for confirmation again.
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showDeleteDialog(position);
        }

    }

    /**
     * One-shot dialog built from IncorrectDataArgs, stored as passed.
     */
    public class ShowIncorrectDataDialogCommand extends ViewCommand<TaxDetailsView> {

        public final IncorrectDataArgs args;

        ShowIncorrectDataDialogCommand(IncorrectDataArgs args) {
            // Removed from the queue after its first delivery, like the other dialog commands.
            super("showIncorrectDataDialog", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showIncorrectDataDialog(args);
        }

    }

    /**
     * One-shot dialog built from NotEnoughDataArgs; it is a separate class from the incorrect-data
     * dialog, so both can wait in the queue together.
     */
    public class ShowNotEnoughDataDialogCommand extends ViewCommand<TaxDetailsView> {

        public final NotEnoughDataArgs args;

        ShowNotEnoughDataDialogCommand(NotEnoughDataArgs args) {
            // Queued until a view receives it once, then dropped.
            super("showNotEnoughDataDialog", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showNotEnoughDataDialog(args);
        }

    }

    /**
     * Lasting command holding the identity, name, amount and paid flag of the tax currently shown.
     */
    public class UpdateCurrentTaxCommand extends ViewCommand<TaxDetailsView> {

        public final String taxId;
        public final String taxName;
        public final long amount;
        public final boolean isPaid;

        UpdateCurrentTaxCommand(String taxId, String taxName, long amount, boolean isPaid) {
            // The newest call replaces the stored tax, so a re-attached view always gets the most
            // recent one; for example, updating with isPaid false and then true replays true.
            super("updateCurrentTax", AddToEndSingleStrategy.class);
            this.taxId = taxId;
            this.taxName = taxName;
            this.amount = amount;
            this.isPaid = isPaid;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.updateCurrentTax(taxId, taxName, amount, isPaid);
        }

    }

    /**
     * One-shot dialog with no arguments.
     */
    public class ShowPenyDialogCommand extends ViewCommand<TaxDetailsView> {

        ShowPenyDialogCommand() {
            // Dropped after one delivery, so the dialog is not shown again when the screen is
            // rebuilt.
            super("showPenyDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPenyDialog();
        }

    }

    /**
     * Lasting loading state with no arguments.
     */
    public class ShowLoadingCommand extends ViewCommand<TaxDetailsView> {

        ShowLoadingCommand() {
            // ShowDetailsCommand is a different class, so showLoading followed by showDetails
            // keeps both, and they are replayed in that order.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showLoading();
        }

    }

    /**
     * One-shot dialog that takes the paid flag together with the tax info used by the move-to-paid
     * flow.
     */
    public class ShowMoveToPaidDialogCommand extends ViewCommand<TaxDetailsView> {

        public final boolean paid;
        public final MoveToPaidTaxPresenter.TaxInfo taxInfo;

        ShowMoveToPaidDialogCommand(boolean paid, MoveToPaidTaxPresenter.TaxInfo taxInfo) {
            // Delivered once; a recreated view will not reopen this dialog on its own.
            super("showMoveToPaidDialog", OneExecutionStateStrategy.class);
            this.paid = paid;
            this.taxInfo = taxInfo;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showMoveToPaidDialog(paid, taxInfo);
        }

    }

    /**
     * Lasting visibility flag for the paid-by-service part, independent of its expansion command.
     */
    public class SetPaidByServiceVisibilityCommand extends ViewCommand<TaxDetailsView> {

        public final boolean visible;

        SetPaidByServiceVisibilityCommand(boolean visible) {
            // Only the last visible value is replayed.
            super("setPaidByServiceVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.setPaidByServiceVisibility(visible);
        }

    }

    /**
     * One-shot navigation to payment with the chosen type, amount, partial flag and reference.
     */
    public class OpenPaymentCommand extends ViewCommand<TaxDetailsView> {

        public final PaymentType paymentType;
        public final long amount;
        public final boolean partial;
        public final String reference;

        OpenPaymentCommand(PaymentType paymentType, long amount, boolean partial, String reference) {
            // Being one-shot keeps a re-attached view from starting the same payment a second
            // time.
            super("openPayment", OneExecutionStateStrategy.class);
            this.paymentType = paymentType;
            this.amount = amount;
            this.partial = partial;
            this.reference = reference;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openPayment(paymentType, amount, partial, reference);
        }

    }

    /**
     * Sends the payment navigation to live views; with none attached, the command waits in the
     * queue and goes to the first view that attaches.
     */
    @Override
    public void openPayment(PaymentType paymentType, long amount, boolean partial, String reference) {
        OpenPaymentCommand command = new OpenPaymentCommand(paymentType, amount, partial, reference);
        // Queued before the view check so a payment request made while no view is attached is not
        // lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openPayment(paymentType, amount, partial, reference);
        }

        // Removes the one-shot command once the live views have handled it.
        viewCommands.afterApply(command);
    }

    /**
     * One-shot partial payment navigation, a separate class from OpenPaymentCommand, that also
     * carries the total amount and a comment.
     */
    public class OpenPartialPaymentCommand extends ViewCommand<TaxDetailsView> {

        public final PaymentType paymentType;
        public final long amount;
        public final boolean partial;
        public final long totalAmount;
        public final String comment;

        OpenPartialPaymentCommand(PaymentType paymentType, long amount, boolean partial, long totalAmount, String comment) {
            // Both payment commands are one-shot, so with no view attached a call to each stays
            // queued, and the two are delivered in call order when a view attaches.
            super("openPartialPayment", OneExecutionStateStrategy.class);
            this.paymentType = paymentType;
            this.amount = amount;
            this.partial = partial;
            this.totalAmount = totalAmount;
            this.comment = comment;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openPartialPayment(paymentType, amount, partial, totalAmount, comment);
        }

    }

    /**
     * One-shot request to open a URL string.
     */
    public class OpenUrlCommand extends ViewCommand<TaxDetailsView> {

        public final String url;

        OpenUrlCommand(String url) {
            // Dropped after delivery, so the URL is not opened again when the screen is recreated.
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openUrl(url);
        }

    }

    /**
     * One-shot request to open a deeplink string, kept separate from URLs.
     */
    public class OpenDeeplinkCommand extends ViewCommand<TaxDetailsView> {

        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            // Delivered once, in queue order with any other pending one-shot commands.
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.openDeeplink(deeplink);
        }

    }

    /**
     * One-shot request to show the feedback form; it carries nothing.
     */
    public class ShowFeedbackFormCommand extends ViewCommand<TaxDetailsView> {

        ShowFeedbackFormCommand() {
            // Removed after the first view receives it.
            super("showFeedbackForm", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showFeedbackForm();
        }

    }

    /**
     * One-shot dialog carrying both the tax and the status to describe.
     */
    public class ShowStatusDialogCommand extends ViewCommand<TaxDetailsView> {

        public final Tax tax;
        public final Tax.Status status;

        ShowStatusDialogCommand(Tax tax, Tax.Status status) {
            // Delivered once; the stored Tax is the object the caller passed.
            super("showStatusDialog", OneExecutionStateStrategy.class);
            this.tax = tax;
            this.status = status;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showStatusDialog(tax, status);
        }

    }

    /**
     * One-shot notice that payment is unavailable, carrying an int title value.
     */
    public class ShowPaymentUnavailableCommand extends ViewCommand<TaxDetailsView> {

        public final int titleRes;

        ShowPaymentUnavailableCommand(int titleRes) {
            // Not replayed after its first delivery.
            super("showPaymentUnavailable", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPaymentUnavailable(titleRes);
        }

    }

    /**
     * One-shot info about partial payment, with no arguments.
     */
    public class ShowPartialPaymentInfoCommand extends ViewCommand<TaxDetailsView> {

        ShowPartialPaymentInfoCommand() {
            // Removed once delivered.
            super("showPartialPaymentInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPartialPaymentInfo();
        }

    }

    /**
     * One-shot bottom dialog carrying two amounts, passed to the view in the same order.
     */
    public class ShowPartialPayBottomDialogCommand extends ViewCommand<TaxDetailsView> {

        public final long firstAmount;
        public final long secondAmount;

        ShowPartialPayBottomDialogCommand(long firstAmount, long secondAmount) {
            // Delivered once, so the dialog does not come back when the view is recreated.
            super("showPartialPayBottomDialog", OneExecutionStateStrategy.class);
            this.firstAmount = firstAmount;
            this.secondAmount = secondAmount;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPartialPayBottomDialog(firstAmount, secondAmount);
        }

    }

    /**
     * One-shot show animation; show and hide are separate classes, so both can be pending
     * together.
     */
    public class AnimateShowSuccessViewCommand extends ViewCommand<TaxDetailsView> {

        AnimateShowSuccessViewCommand() {
            // If both animations are called while no view is attached, both stay queued in call
            // order, and the attaching view runs show and then hide.
            super("animateShowSuccessView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.animateShowSuccessView();
        }

    }

    /**
     * One-shot hide animation, the counterpart of AnimateShowSuccessViewCommand.
     */
    public class AnimateHideSuccessViewCommand extends ViewCommand<TaxDetailsView> {

        AnimateHideSuccessViewCommand() {
            // Dropped after one delivery, like the show animation.
            super("animateHideSuccessView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.animateHideSuccessView();
        }

    }

    /**
     * Lasting command for the payment description block: three WidgetText parts and a plain
     * description string.
     */
    public class ShowPaymentDescriptionCommand extends ViewCommand<TaxDetailsView> {

        public final WidgetText titleText;
        public final WidgetText subtitleText;
        public final WidgetText footerText;
        public final String description;

        ShowPaymentDescriptionCommand(WidgetText titleText, WidgetText subtitleText,
                                      WidgetText footerText, String description) {
            // The newest description replaces the stored one, so a re-attached view redraws only
            // the latest texts.
            super("showPaymentDescription", AddToEndSingleStrategy.class);
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.footerText = footerText;
            this.description = description;
        }

        @Override
        public void apply(TaxDetailsView mvpView) {
            mvpView.showPaymentDescription(titleText, subtitleText, footerText, description);
        }

    }

    /**
     * Live path for the header block; the queued copy keeps only the latest pair of flags.
     */
    @Override
    public void changeTaxHeaderBlock(boolean visible, boolean expanded) {
        ChangeTaxHeaderBlockCommand command = new ChangeTaxHeaderBlockCommand(visible, expanded);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.changeTaxHeaderBlock(visible, expanded);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Passes all five arguments unchanged both to the queued command and to each live view.
     */
    @Override
    public void openPartialPayment(PaymentType paymentType, long amount, boolean partial,
                                   long totalAmount, String comment) {
        OpenPartialPaymentCommand command = new OpenPartialPaymentCommand(paymentType, amount, partial,
                totalAmount, comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openPartialPayment(paymentType, amount, partial, totalAmount, comment);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text reaches the dialog either now or, with no view attached, on the next attach, but
     * never both ways.
     */
    @Override
    public void showCopyDialog(String text) {
        ShowCopyDialogCommand command = new ShowCopyDialogCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showCopyDialog(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDocumentInfo(long documentId, String documentNumber) {
        OpenDocumentInfoCommand command = new OpenDocumentInfoCommand(documentId, documentNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openDocumentInfo(documentId, documentNumber);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hiding queues its own command and leaves any stored show command in place, so replay keeps
     * the call order.
     */
    @Override
    public void hidePayButtons() {
        HidePayButtonsCommand command = new HidePayButtonsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.hidePayButtons();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Live path for the expansion flag; visibility is handled separately by
     * setPaidByServiceVisibility.
     */
    @Override
    public void setPaidByServiceExpanded(boolean expanded) {
        SetPaidByServiceExpandedCommand command = new SetPaidByServiceExpandedCommand(expanded);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.setPaidByServiceExpanded(expanded);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteSuccess() {
        ShowDeleteSuccessCommand command = new ShowDeleteSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showDeleteSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Calling this repeatedly adds no extra replay calls, because the earlier queued copy is
     * replaced.
     */
    @Override
    public void showDeleteMenuAction() {
        ShowDeleteMenuActionCommand command = new ShowDeleteMenuActionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showDeleteMenuAction();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteError(ru.syredex.android.common.entities.Error error) {
        ShowDeleteErrorCommand command = new ShowDeleteErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showDeleteError(error);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog(int position) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showDeleteDialog(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectDataDialog(IncorrectDataArgs args) {
        ShowIncorrectDataDialogCommand command = new ShowIncorrectDataDialogCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showIncorrectDataDialog(args);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNotEnoughDataDialog(NotEnoughDataArgs args) {
        ShowNotEnoughDataDialogCommand command = new ShowNotEnoughDataDialogCommand(args);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showNotEnoughDataDialog(args);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Every call replaces the stored tax even when the values are unchanged, and the command moves
     * to the end of the queue.
     */
    @Override
    public void updateCurrentTax(String taxId, String taxName, long amount, boolean isPaid) {
        UpdateCurrentTaxCommand command = new UpdateCurrentTaxCommand(taxId, taxName, amount, isPaid);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.updateCurrentTax(taxId, taxName, amount, isPaid);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPenyDialog() {
        ShowPenyDialogCommand command = new ShowPenyDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPenyDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Because loading is lasting state, it is replayed on attach until another showLoading call
     * replaces it.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showMoveToPaidDialog(boolean paid, MoveToPaidTaxPresenter.TaxInfo taxInfo) {
        ShowMoveToPaidDialogCommand command = new ShowMoveToPaidDialogCommand(paid, taxInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showMoveToPaidDialog(paid, taxInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Live path for visibility; the queued flag is what a recreated view will receive.
     */
    @Override
    public void setPaidByServiceVisibility(boolean visible) {
        SetPaidByServiceVisibilityCommand command = new SetPaidByServiceVisibilityCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.setPaidByServiceVisibility(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Stores all four button arguments so replay reproduces exactly the last layout request.
     */
    @Override
    public void showPayButtons(int index, long amount,
                               PaymentTypesModel.PaymentTypes paymentTypes, boolean partial) {
        ShowPayButtonsCommand command = new ShowPayButtonsCommand(index, amount, paymentTypes, partial);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPayButtons(index, amount, paymentTypes, partial);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The seven values travel unchanged to the command and to each view, so the replayed header
     * matches the live one.
     */
    @Override
    public void showUnitedTaxHeaderBlock(String title, int count, String subtitle, int amount,
                                         String note, String footer, boolean highlighted) {
        ShowUnitedTaxHeaderBlockCommand command = new ShowUnitedTaxHeaderBlockCommand(title, count, subtitle, amount,
                note, footer, highlighted);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showUnitedTaxHeaderBlock(title, count, subtitle, amount, note, footer, highlighted);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand command = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The statuses list is stored by reference both here and in the queued command.
     */
    @Override
    public void showStatuses(List statuses) {
        ShowStatusesCommand command = new ShowStatusesCommand(statuses);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showStatuses(statuses);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFeedbackForm() {
        ShowFeedbackFormCommand command = new ShowFeedbackFormCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showFeedbackForm();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showStatusDialog(Tax tax, Tax.Status status) {
        ShowStatusDialogCommand command = new ShowStatusDialogCommand(tax, status);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showStatusDialog(tax, status);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPaymentUnavailable(int titleRes) {
        ShowPaymentUnavailableCommand command = new ShowPaymentUnavailableCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPaymentUnavailable(titleRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPartialPaymentInfo() {
        ShowPartialPaymentInfoCommand command = new ShowPartialPaymentInfoCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPartialPaymentInfo();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPartialPayBottomDialog(long firstAmount, long secondAmount) {
        ShowPartialPayBottomDialogCommand command = new ShowPartialPayBottomDialogCommand(firstAmount,
                secondAmount);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPartialPayBottomDialog(firstAmount, secondAmount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Runs the show animation on live views; with none attached, it runs on the first view that
     * attaches and is then dropped.
     */
    @Override
    public void animateShowSuccessView() {
        AnimateShowSuccessViewCommand command = new AnimateShowSuccessViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.animateShowSuccessView();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void animateHideSuccessView() {
        AnimateHideSuccessViewCommand command = new AnimateHideSuccessViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.animateHideSuccessView();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest description reaches live views now and is kept for replay to later ones.
     */
    @Override
    public void showPaymentDescription(WidgetText titleText, WidgetText subtitleText,
                                       WidgetText footerText, String description) {
        ShowPaymentDescriptionCommand command = new ShowPaymentDescriptionCommand(titleText, subtitleText,
                footerText, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxDetailsView view : views) {
            view.showPaymentDescription(titleText, subtitleText, footerText, description);
        }

        // afterApply has no effect on this lasting command, which therefore stays queued for
        // replay.
        viewCommands.afterApply(command);
    }
}
