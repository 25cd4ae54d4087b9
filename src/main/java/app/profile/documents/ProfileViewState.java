/*
 * Buffers every DocumentsView call made by a presenter so that views attached now and views
 * attached later see the same screen. Each interface method wraps its arguments in a ViewCommand
 * subclass and hands it to the inherited viewCommands queue through beforeApply. It then forwards
 * the call to every view in the inherited views collection and reports it through afterApply. The
 * queue and the view set are the only state shared across methods. Commands built on
 * OneExecutionStateStrategy reach a view once, while those on AddToEndSingleStrategy stay queued,
 * one per command type, and are reapplied when a view reattaches.
 */
package app.profile.documents;

import android.os.Bundle;

import java.util.List;

import app.fines3.PlateParser;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Organization;
import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.Pts;
import ru.syredex.android.profile.entities.Transport;
import ru.syredex.android.profile.entities.Dc;

/**
 * Moxy view state: each call is recorded as a command and replayed to the attached views.
 */
public class ProfileViewState extends MvpViewState<DocumentsView> implements DocumentsView {

    /**
     * Records the spinner position as a SetSpinnerSelectionCommand. Under AddToEndSingleStrategy
     * only the newest position stays queued, so after calls with 2 and then 5 a view that attaches
     * later receives showFineCount(5) alone.
     */
    @Override
    public void showFineCount(final int spinnerPosition) {
        SetSpinnerSelectionCommand command = new SetSpinnerSelectionCommand(spinnerPosition);
        // beforeApply must run first so the strategy can place the command in the queue even when
        // no view is attached. The queued copy is what a later attach replays.
        viewCommands.beforeApply(command);

        // With no attached view the method stops here and skips afterApply, leaving the command
        // queued. A one-shot command is then delivered to the next view that attaches instead of
        // being lost.
        if (hasNotView()) return;

        // Each attached view gets the call directly with the same arguments. The command object
        // itself is not applied to these views here.
        for (DocumentsView view : views) {
            view.showFineCount(spinnerPosition);
        }

        // afterApply lets the strategy finish with a delivered command. For
        // OneExecutionStateStrategy this drops it from the queue, and for AddToEndSingleStrategy
        // it stays for replay.
        viewCommands.afterApply(command);
    }

    /**
     * hideProgress is stored as a ShowSpinnerCommand with AddToEndSingleStrategy. The latest such
     * command stays queued and is reapplied, calling hideProgress, on each new view.
     */
    @Override
    public void hideProgress() {
        ShowSpinnerCommand command = new ShowSpinnerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queues a one-shot OpenEditStsCommand. The penalty id reaches showPenaltyById on the current
     * views, or on the next view to attach if none is present, and is not replayed after that.
     */
    @Override
    public void showPenaltyById(long penaltyId) {
        OpenEditStsCommand command = new OpenEditStsCommand(penaltyId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showPenaltyById(penaltyId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The transport is wrapped in a FillTransportCommand on OneExecutionStateStrategy, so a
     * reattached view does not get showTransport again from this state. It must be pushed anew.
     */
    @Override
    public void showTransport(final Transport transport) {
        FillTransportCommand command = new FillTransportCommand(transport);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showTransport(transport);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The resource id is kept in an InitToolbarMenuCommand on AddToEndSingleStrategy. Only the
     * last id survives in the queue, so calling with one id and then another replays just the
     * second.
     */
    @Override
    public void showErrorResId(int i) {
        InitToolbarMenuCommand command = new InitToolbarMenuCommand(i);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showErrorResId(i);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Pts value is queued in a ShowPtsCommand and kept for replay. The command holds the
     * reference passed in, not a copy, so every view and any later replay receive that same
     * object.
     */
    @Override
    public void showPts(Pts pts) {
        ShowPtsCommand command = new ShowPtsCommand(pts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showPts(pts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivers the message text once through an OpenMainScreenCommand. A null message is stored
     * and forwarded as is, since nothing here checks it.
     */
    @Override
    public void showMessage(String message) {
        OpenMainScreenCommand command = new OpenMainScreenCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The organization is queued in a ShowOrganizationCommand on AddToEndSingleStrategy, replacing
     * any earlier one. A reattached view therefore gets showOrganization with the latest value
     * only.
     */
    @Override
    public void showOrganization(Organization organization) {
        ShowOrganizationCommand command = new ShowOrganizationCommand(organization);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showOrganization(organization);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showFineById goes through a one-shot OpenAddPtsCommand that carries the id unchanged.
     */
    @Override
    public void showFineById(long penaltyId) {
        OpenAddPtsCommand command = new OpenAddPtsCommand(penaltyId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showFineById(penaltyId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showEmptyState is carried by an ExitCommand with no arguments on OneExecutionStateStrategy.
     * An empty state shown before a view detaches is not restored from this queue.
     */
    @Override
    public void showEmptyState() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showRefreshing is sent once through a HideKeyboardCommand and is not replayed.
     */
    @Override
    public void showRefreshing() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showRefreshing();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Both strings are captured in a ShowPayScreenCommand in the order message, title, which is
     * the order showDialog takes on delivery. The dialog call is delivered once.
     */
    @Override
    public void showDialog(String message, String title) {
        ShowPayScreenCommand command = new ShowPayScreenCommand(message, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showDialog(message, title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openZenneRo travels in the OpenEditPtsCommand, with the id passed through untouched.
     */
    @Override
    public void openZenneRo(long ptsId) {
        OpenEditPtsCommand command = new OpenEditPtsCommand(ptsId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.openZenneRo(ptsId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The title string becomes the link field of a one-shot OpenDeepLinkCommand and is passed back
     * to showTitle unchanged.
     */
    @Override
    public void showTitle(String title) {
        OpenDeepLinkCommand command = new OpenDeepLinkCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The plate type is kept in a ChangeGrzSelectedTypeCommand on AddToEndSingleStrategy, so the
     * most recent selection is restored each time a view attaches.
     */
    @Override
    public void showFineFilterOptions(PlateParser.PlateType plateType) {
        ChangeGrzSelectedTypeCommand command = new ChangeGrzSelectedTypeCommand(plateType);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showFineFilterOptions(plateType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * hideDialog is queued as an OpenProfileScreenCommand with OneExecutionStateStrategy. With no
     * view attached it waits in the queue and runs once when a view arrives.
     */
    @Override
    public void hideDialog() {
        OpenProfileScreenCommand command = new OpenProfileScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.hideDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * openPayment passes its id through a one-shot OpenEditDcCommand.
     */
    @Override
    public void openPayment(long penaltyId) {
        OpenEditDcCommand command = new OpenEditDcCommand(penaltyId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.openPayment(penaltyId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * openDocumentById uses a one-shot OpenAddStsCommand that holds the id.
     */
    @Override
    public void openDocumentById(long penaltyId) {
        OpenAddStsCommand command = new OpenAddStsCommand(penaltyId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.openDocumentById(penaltyId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The number string is stored as policyNumber in a one-shot OpenAddPolicyCommand.
     */
    @Override
    public void showNumber(String number) {
        OpenAddPolicyCommand command = new OpenAddPolicyCommand(number);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showNumber(number);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag and both strings go into a ShowErrorViewCommand on AddToEndSingleStrategy. As a
     * result, only the last confirm-dialog request is replayed when a view reattaches.
     */
    @Override
    public void showConfirmDialog(boolean taxes, String message, String plateNumber) {
        ShowErrorViewCommand command = new ShowErrorViewCommand(taxes, message, plateNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showConfirmDialog(taxes, message, plateNumber);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showDate forwards its long through a one-shot OpenAddDcCommand, which stores it in the dcId
     * field.
     */
    @Override
    public void showDate(long currentDc) {
        OpenAddDcCommand command = new OpenAddDcCommand(currentDc);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showDate(currentDc);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text is kept in the url field of a one-shot OpenWebUrlCommand and handed back to
     * showInfo.
     */
    @Override
    public void showInfo(String text) {
        OpenWebUrlCommand command = new OpenWebUrlCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showInfo(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Sts is queued in a ShowSts command on AddToEndSingleStrategy, so a second call replaces
     * the first in the queue.
     */
    @Override
    public void showSts(Sts sts) {
        ShowSts command = new ShowSts(sts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showSts(sts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The raw List is stored by reference in a ShowPolicyItemsCommand and replayed on reattach.
     * Any later change to that list object is therefore visible in the replay.
     */
    @Override
    public void showItems(List items) {
        ShowPolicyItemsCommand command = new ShowPolicyItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The three strings map by position onto the url, name and type fields of a one-shot
     * ShowPhotoCommand. That command passes them back to showFullName in the same order.
     */
    @Override
    public void showFullName(String policeName, String documentNumber, String documentSeries) {
        ShowPhotoCommand command = new ShowPhotoCommand(policeName, documentNumber, documentSeries);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showFullName(policeName, documentNumber, documentSeries);
        }

        viewCommands.afterApply(command);
    }

    /**
     * showContent is delivered once through ShowContentCommand and is not replayed to views that
     * attach afterwards.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Like showContent, showLoading is one-shot. A loading indicator shown before a view detaches
     * is not restored from this queue.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The text passed as authDate is held in the message field of a one-shot
     * ShowDeleteDialogCommand.
     */
    @Override
    public void showHint(String authDate) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(authDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showHint(authDate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Visibility is kept in a SetVisibleSaveButtonCommand on AddToEndSingleStrategy. After
     * setLoadingVisible(true) and then setLoadingVisible(false), a new view receives only false.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        SetVisibleSaveButtonCommand command = new SetVisibleSaveButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.setLoadingVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The flag is kept in a ShowDuplicateStsNumberDotCommand with AddToEndSingleStrategy. The
     * latest value is reapplied to views that attach later.
     */
    @Override
    public void setButtonEnabled(boolean numberDot) {
        ShowDuplicateStsNumberDotCommand command = new ShowDuplicateStsNumberDotCommand(numberDot);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.setButtonEnabled(numberDot);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Dc is queued in a ShowDcCommand, replacing any earlier one, so a reattached view shows
     * the most recent licence.
     */
    @Override
    public void showDriverLicense(Dc licence) {
        ShowDcCommand command = new ShowDcCommand(licence);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showDriverLicense(licence);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The Bundle is delivered once through ShowErrorCommand. An error raised while no view is
     * attached waits in the queue for the next view and is then dropped.
     */
    @Override
    public void showError(Bundle errorBundle) {
        ShowErrorCommand command = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showError(errorBundle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The arguments go into a one-shot OpenPolicyInfoCommand, with the String in policyNumber and
     * the long in policyId. They come back out in the same order.
     */
    @Override
    public void showFineNumber(String penaltyId, long penaltyNumber) {
        OpenPolicyInfoCommand command = new OpenPolicyInfoCommand(penaltyId, penaltyNumber);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showFineNumber(penaltyId, penaltyNumber);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The arguments are captured in a one-shot ShowMoreDialogCommand. stsId is a boxed Long, so
     * null can be stored and is passed through to showPaymentInfo unchanged.
     */
    @Override
    public void showPaymentInfo(long stsNumber, Long stsId, String ter) {
        ShowMoreDialogCommand command = new ShowMoreDialogCommand(stsNumber, stsId, ter);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showPaymentInfo(stsNumber, stsId, ter);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The boxed titleId may be null and is kept as is. badge lands in the style field of a
     * one-shot ShowSingleTitleCommand.
     */
    @Override
    public void showBadge(Integer titleId, int badge) {
        ShowSingleTitleCommand command = new ShowSingleTitleCommand(titleId, badge);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (DocumentsView view : views) {
            view.showBadge(titleId, badge);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries an error Bundle to showError. The string passed to super is the command's tag, and
     * OneExecutionStateStrategy limits the command to one delivery.
     */
    public class ShowErrorCommand extends ViewCommand<DocumentsView> {

        public final Bundle errorBundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            errorBundle = bundle;
        }

        /**
         * call holds the actual view invocation, and apply delegates to it. The queue therefore
         * replays the command through the same path a direct call uses.
         */
        public void call(DocumentsView v) {
            v.showError(errorBundle);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Argument-free one-shot command that triggers showContent.
     */
    public class ShowContentCommand extends ViewCommand<DocumentsView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void call(DocumentsView v) {
            v.showContent();
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Argument-free one-shot command that triggers showLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<DocumentsView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void call(DocumentsView v) {
            v.showLoading();
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Invokes hideProgress. AddToEndSingleStrategy keeps at most one of these queued, and since
     * the command holds no data, every instance replays identically.
     */
    public class ShowSpinnerCommand extends ViewCommand<DocumentsView> {

        ShowSpinnerCommand() {
            super("showSpinner", AddToEndSingleStrategy.class);
        }

        public void call(DocumentsView v) {
            v.hideProgress();
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Invokes showEmptyState once. It has no fields, so the queue records only that the call
     * happened.
     */
    public class ExitCommand extends ViewCommand<DocumentsView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void call(DocumentsView v) {
            v.showEmptyState();
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Invokes showRefreshing once, with no arguments.
     */
    public class HideKeyboardCommand extends ViewCommand<DocumentsView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void call(DocumentsView v) {
            v.showRefreshing();
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot: the id is delivered to openZenneRo once and not replayed afterwards.
     */
    public class OpenEditPtsCommand extends ViewCommand<DocumentsView> {

        /**
         * Set once in the constructor and final, so a queued command cannot change before it is
         * applied.
         */
        public final long ptsId;

        OpenEditPtsCommand(long id) {
            super("openEditPts", OneExecutionStateStrategy.class);
            ptsId = id;
        }

        public void call(DocumentsView v) {
            v.openZenneRo(ptsId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier whose stsId field is passed to showPenaltyById.
     */
    public class OpenEditStsCommand extends ViewCommand<DocumentsView> {

        public final long stsId;

        OpenEditStsCommand(long id) {
            super("openEditSts", OneExecutionStateStrategy.class);
            stsId = id;
        }

        public void call(DocumentsView v) {
            v.showPenaltyById(stsId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes policyNumber to showNumber.
     */
    public class OpenAddPolicyCommand extends ViewCommand<DocumentsView> {

        public final String policyNumber;

        OpenAddPolicyCommand(String number) {
            super("openAddPolicy", OneExecutionStateStrategy.class);
            policyNumber = number;
        }

        public void call(DocumentsView v) {
            v.showNumber(policyNumber);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes stsId to openDocumentById.
     */
    public class OpenAddStsCommand extends ViewCommand<DocumentsView> {

        public final long stsId;

        OpenAddStsCommand(long id) {
            super("openAddSts", OneExecutionStateStrategy.class);
            stsId = id;
        }

        public void call(DocumentsView v) {
            v.openDocumentById(stsId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes ptsId to showFineById.
     */
    public class OpenAddPtsCommand extends ViewCommand<DocumentsView> {

        public final long ptsId;

        OpenAddPtsCommand(long id) {
            super("openAddPts", OneExecutionStateStrategy.class);
            ptsId = id;
        }

        public void call(DocumentsView v) {
            v.showFineById(ptsId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes dcId to showDate.
     */
    public class OpenAddDcCommand extends ViewCommand<DocumentsView> {

        public final long dcId;

        OpenAddDcCommand(long id) {
            super("openAddDc", OneExecutionStateStrategy.class);
            dcId = id;
        }

        public void call(DocumentsView v) {
            v.showDate(dcId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes dcId to openPayment.
     */
    public class OpenEditDcCommand extends ViewCommand<DocumentsView> {

        public final long dcId;

        OpenEditDcCommand(long id) {
            super("openEditDc", OneExecutionStateStrategy.class);
            dcId = id;
        }

        public void call(DocumentsView v) {
            v.openPayment(dcId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes its target string to showMessage.
     */
    public class OpenMainScreenCommand extends ViewCommand<DocumentsView> {

        public final String target;

        OpenMainScreenCommand(String value) {
            super("openMainScreen", OneExecutionStateStrategy.class);
            target = value;
        }

        public void call(DocumentsView v) {
            v.showMessage(target);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Argument-free one-shot command that triggers hideDialog.
     */
    public class OpenProfileScreenCommand extends ViewCommand<DocumentsView> {

        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        public void call(DocumentsView v) {
            v.hideDialog();
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes url to showInfo.
     */
    public class OpenWebUrlCommand extends ViewCommand<DocumentsView> {

        public final String url;

        OpenWebUrlCommand(String value) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            url = value;
        }

        public void call(DocumentsView v) {
            v.showInfo(url);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Two-field one-shot carrier; call passes policyNumber and then policyId to showFineNumber.
     */
    public class OpenPolicyInfoCommand extends ViewCommand<DocumentsView> {

        public final String policyNumber;

        public final long policyId;

        OpenPolicyInfoCommand(String number, long id) {
            super("openPolicyInfo", OneExecutionStateStrategy.class);
            policyNumber = number;
            policyId = id;
        }

        public void call(DocumentsView v) {
            v.showFineNumber(policyNumber, policyId);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes link to showTitle.
     */
    public class OpenDeepLinkCommand extends ViewCommand<DocumentsView> {

        public final String link;

        OpenDeepLinkCommand(String value) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            link = value;
        }

        public void call(DocumentsView v) {
            v.showTitle(link);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Three-string one-shot carrier. call must keep the order url, name, type, matching the
     * constructor, or showFullName receives the values swapped.
     */
    public class ShowPhotoCommand extends ViewCommand<DocumentsView> {

        public final String url;

        public final String name;

        public final String type;

        ShowPhotoCommand(String photoUrl, String photoName, String photoType) {
            super("showPhoto", OneExecutionStateStrategy.class);
            url = photoUrl;
            name = photoName;
            type = photoType;
        }

        public void call(DocumentsView v) {
            v.showFullName(url, name, type);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier that passes message to showHint.
     */
    public class ShowDeleteDialogCommand extends ViewCommand<DocumentsView> {

        public final String message;

        ShowDeleteDialogCommand(String value) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            message = value;
        }

        public void call(DocumentsView v) {
            v.showHint(message);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Holds message and title for showDialog, and the order in call mirrors the constructor's
     * order.
     */
    public class ShowPayScreenCommand extends ViewCommand<DocumentsView> {

        public final String message;

        public final String title;

        ShowPayScreenCommand(String dialogMessage, String dialogTitle) {
            super("showPayScreen", OneExecutionStateStrategy.class);
            message = dialogMessage;
            title = dialogTitle;
        }

        public void call(DocumentsView v) {
            v.showDialog(message, title);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier for showPaymentInfo. count stays a boxed Long, matching the view method's
     * parameter, so a null value is never unboxed here.
     */
    public class ShowMoreDialogCommand extends ViewCommand<DocumentsView> {

        public final long policyId;

        public final Long count;

        public final String text;

        ShowMoreDialogCommand(long id, Long countValue, String textValue) {
            super("showMoreDialog", OneExecutionStateStrategy.class);
            policyId = id;
            count = countValue;
            text = textValue;
        }

        public void call(DocumentsView v) {
            v.showPaymentInfo(policyId, count, text);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier for showBadge. titleId stays boxed, so a null value passes through.
     */
    public class ShowSingleTitleCommand extends ViewCommand<DocumentsView> {

        public final Integer titleId;

        public final int style;

        ShowSingleTitleCommand(Integer title, int titleStyle) {
            super("showSingleTitle", OneExecutionStateStrategy.class);
            titleId = title;
            style = titleStyle;
        }

        public void call(DocumentsView v) {
            v.showBadge(titleId, style);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Keeps a Dc for replay. AddToEndSingleStrategy removes an earlier ShowDcCommand from the
     * queue when a new one is added.
     */
    public class ShowDcCommand extends ViewCommand<DocumentsView> {

        public final Dc dc;

        ShowDcCommand(Dc document) {
            super("showDc", AddToEndSingleStrategy.class);
            dc = document;
        }

        public void call(DocumentsView v) {
            v.showDriverLicense(dc);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable boolean for setLoadingVisible; only the newest instance stays queued.
     */
    public class SetVisibleSaveButtonCommand extends ViewCommand<DocumentsView> {

        public final boolean visible;

        SetVisibleSaveButtonCommand(boolean isVisible) {
            super("setVisibleSaveButton", AddToEndSingleStrategy.class);
            visible = isVisible;
        }

        public void call(DocumentsView v) {
            v.setLoadingVisible(visible);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable boolean for setButtonEnabled; only the newest instance stays queued.
     */
    public class ShowDuplicateStsNumberDotCommand extends ViewCommand<DocumentsView> {

        public final boolean duplicate;

        ShowDuplicateStsNumberDotCommand(boolean isDuplicate) {
            super("showDuplicateStsNumberDot", AddToEndSingleStrategy.class);
            duplicate = isDuplicate;
        }

        public void call(DocumentsView v) {
            v.setButtonEnabled(duplicate);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier for showConfirmDialog. call passes error, title and message in
     * constructor order, which lines up with the taxes, message and plateNumber positions of
     * showConfirmDialog.
     */
    public class ShowErrorViewCommand extends ViewCommand<DocumentsView> {

        public final boolean error;

        public final String title;

        public final String message;

        ShowErrorViewCommand(boolean isError, String errorTitle, String errorMessage) {
            super("showErrorView", AddToEndSingleStrategy.class);
            error = isError;
            title = errorTitle;
            message = errorMessage;
        }

        public void call(DocumentsView v) {
            v.showConfirmDialog(error, title, message);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier for showOrganization that holds the reference it was given.
     */
    public class ShowOrganizationCommand extends ViewCommand<DocumentsView> {

        public final Organization organization;

        ShowOrganizationCommand(Organization value) {
            super("showOrganization", AddToEndSingleStrategy.class);
            organization = value;
        }

        public void call(DocumentsView v) {
            v.showOrganization(organization);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier for showItems. The list is raw-typed, so element types are not checked
     * anywhere on this path.
     */
    public class ShowPolicyItemsCommand extends ViewCommand<DocumentsView> {

        public final List items;

        ShowPolicyItemsCommand(List values) {
            super("showPolicyItems", AddToEndSingleStrategy.class);
            items = values;
        }

        public void call(DocumentsView v) {
            v.showItems(items);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier for showSts; a newer ShowSts displaces the queued one.
     */
    public class ShowSts extends ViewCommand<DocumentsView> {

        public final Sts sts;

        ShowSts(Sts value) {
            super("showSts", AddToEndSingleStrategy.class);
            sts = value;
        }

        public void call(DocumentsView v) {
            v.showSts(sts);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * One-shot carrier for showTransport, unlike the Pts and Sts commands, which are replayed.
     */
    public class FillTransportCommand extends ViewCommand<DocumentsView> {

        public final Transport transport;

        FillTransportCommand(Transport value) {
            super("fillTransport", OneExecutionStateStrategy.class);
            transport = value;
        }

        public void call(DocumentsView v) {
            v.showTransport(transport);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier for showPts; a newer ShowPtsCommand displaces the queued one.
     */
    public class ShowPtsCommand extends ViewCommand<DocumentsView> {

        public final Pts pts;

        ShowPtsCommand(Pts value) {
            super("showPts", AddToEndSingleStrategy.class);
            pts = value;
        }

        public void call(DocumentsView v) {
            v.showPts(pts);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier whose int index is passed to showErrorResId.
     */
    public class InitToolbarMenuCommand extends ViewCommand<DocumentsView> {

        public final int index;

        InitToolbarMenuCommand(int value) {
            super("initToolbarMenu", AddToEndSingleStrategy.class);
            index = value;
        }

        public void call(DocumentsView v) {
            v.showErrorResId(index);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier whose position is passed to showFineCount.
     */
    public class SetSpinnerSelectionCommand extends ViewCommand<DocumentsView> {

        public final int position;

        SetSpinnerSelectionCommand(int value) {
            super("setSpinnerSelection", AddToEndSingleStrategy.class);
            position = value;
        }

        public void call(DocumentsView v) {
            v.showFineCount(position);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }

    /**
     * Replayable carrier whose grzType is passed to showFineFilterOptions. A null plate type would
     * be stored and replayed as well.
     */
    public class ChangeGrzSelectedTypeCommand extends ViewCommand<DocumentsView> {

        public final PlateParser.PlateType grzType;

        ChangeGrzSelectedTypeCommand(PlateParser.PlateType type) {
            super("changeGrzSelectedType", AddToEndSingleStrategy.class);
            grzType = type;
        }

        public void call(DocumentsView v) {
            v.showFineFilterOptions(grzType);
        }

        @Override
        public void apply(DocumentsView view) {
            call(view);
        }
    }
}
