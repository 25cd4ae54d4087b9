/*
 * Implements AboutTaxStatusView by turning each call into a command object. The command goes
 * through the Moxy queue and then to every attached view. Each method follows the same order:
 * create the command, call beforeApply, stop if no view is attached, call each view, then call
 * afterApply. Because every command is one-shot, a view that attaches after delivery gets none of
 * the earlier calls again, including the title and text.
 */
package taxstatusview;

import java.util.List;
import taxstatusitems.PartialPaymentItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every command is one-shot: it is queued until a view receives it and then dropped.
 */
public class AboutTaxStatusViewState extends MvpViewState<AboutTaxStatusView> implements AboutTaxStatusView {

    @Override
    public void showTitle(Integer titleRes) {
        // The command keeps the arguments so it can repeat this call on a view that attaches
        // later.
        ShowTitleCommand command = new ShowTitleCommand(titleRes);
        // Queueing happens first. For example, showTitle(null) with no view is stored here, and
        // the method returns at the next check. When the sheet attaches, Moxy applies
        // ShowTitleCommand and the title is hidden.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Views that are already attached are called directly here, not through command.apply.
        for (AboutTaxStatusView view : views) {
            view.showTitle(titleRes);
        }

        // After direct delivery, afterApply lets the one-shot strategy remove the command, so it
        // does not run a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void showText(int textRes) {
        // Sections are set by separate commands, so the order of calls fixes the result. For
        // example, showTextWithExtra followed by showText leaves the extra line hidden.
        ShowTextCommand command = new ShowTextCommand(textRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showText(textRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTextWithExtra(int textRes, int extraRes) {
        ShowTextWithExtraCommand command = new ShowTextWithExtraCommand(textRes, extraRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showTextWithExtra(textRes, extraRes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPartialPayment(String paidTitle, String balanceTitle, int percent, List<PartialPaymentItem> payments) {
        // The payments list is kept by reference. The command holds the same list the presenter
        // passed in, which is used both now and at a later replay.
        ShowPartialPaymentCommand command = new ShowPartialPaymentCommand(paidTitle, balanceTitle, percent, payments);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showPartialPayment(paidTitle, balanceTitle, percent, payments);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPayableWarning() {
        ShowPayableWarningCommand command = new ShowPayableWarningCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showPayableWarning();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNote(String note) {
        // note is passed on as given. The sheet shows the note view whenever this runs.
        ShowNoteCommand command = new ShowNoteCommand(note);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showNote(note);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showHelpButton() {
        ShowHelpButtonCommand command = new ShowHelpButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showHelpButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDocument(long taxId, String fileUrl) {
        // Both taxId and fileUrl travel with the command. As a one-shot, the document opens once,
        // even if the view attaches later.
        ShowDocumentCommand command = new ShowDocumentCommand(taxId, fileUrl);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showDocument(taxId, fileUrl);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNoFileMessage() {
        // Each call queues a new command, and every command is delivered once. Two calls made
        // while no view is attached therefore give two messages.
        ShowNoFileMessageCommand command = new ShowNoFileMessageCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.showNoFileMessage();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openHelp() {
        // The help dialog opens once per call, and opening it is not repeated when the sheet is
        // recreated after delivery.
        OpenHelpCommand command = new OpenHelpCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AboutTaxStatusView view : views) {
            view.openHelp();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Tags match the method names. For one-shot commands the tag does not merge calls; it only
     * names the command.
     */
    public class ShowTitleCommand extends ViewCommand<AboutTaxStatusView> {
        public final Integer titleRes;

        ShowTitleCommand(Integer titleRes) {
            super("showTitle", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showTitle(titleRes);
        }
    }

    public class ShowTextCommand extends ViewCommand<AboutTaxStatusView> {
        public final int textRes;

        ShowTextCommand(int textRes) {
            super("showText", OneExecutionStateStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showText(textRes);
        }
    }

    public class ShowTextWithExtraCommand extends ViewCommand<AboutTaxStatusView> {
        public final int textRes;
        public final int extraRes;

        ShowTextWithExtraCommand(int textRes, int extraRes) {
            super("showTextWithExtra", OneExecutionStateStrategy.class);
            this.textRes = textRes;
            this.extraRes = extraRes;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showTextWithExtra(textRes, extraRes);
        }
    }

    /**
     * Fields are public and final, so the command's arguments stay fixed once it is queued.
     */
    public class ShowPartialPaymentCommand extends ViewCommand<AboutTaxStatusView> {
        public final String paidTitle;
        public final String balanceTitle;
        public final int percent;
        public final List<PartialPaymentItem> payments;

        ShowPartialPaymentCommand(String paidTitle, String balanceTitle, int percent, List<PartialPaymentItem> payments) {
            super("showPartialPayment", OneExecutionStateStrategy.class);
            this.paidTitle = paidTitle;
            this.balanceTitle = balanceTitle;
            this.percent = percent;
            this.payments = payments;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showPartialPayment(paidTitle, balanceTitle, percent, payments);
        }
    }

    public class ShowPayableWarningCommand extends ViewCommand<AboutTaxStatusView> {

        ShowPayableWarningCommand() {
            super("showPayableWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showPayableWarning();
        }
    }

    public class ShowNoteCommand extends ViewCommand<AboutTaxStatusView> {
        public final String note;

        ShowNoteCommand(String note) {
            super("showNote", OneExecutionStateStrategy.class);
            this.note = note;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showNote(note);
        }
    }

    public class ShowHelpButtonCommand extends ViewCommand<AboutTaxStatusView> {

        ShowHelpButtonCommand() {
            super("showHelpButton", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showHelpButton();
        }
    }

    public class ShowDocumentCommand extends ViewCommand<AboutTaxStatusView> {
        public final long taxId;
        public final String fileUrl;

        ShowDocumentCommand(long taxId, String fileUrl) {
            super("showDocument", OneExecutionStateStrategy.class);
            this.taxId = taxId;
            this.fileUrl = fileUrl;
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showDocument(taxId, fileUrl);
        }
    }

    public class ShowNoFileMessageCommand extends ViewCommand<AboutTaxStatusView> {

        ShowNoFileMessageCommand() {
            super("showNoFileMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.showNoFileMessage();
        }
    }

    public class OpenHelpCommand extends ViewCommand<AboutTaxStatusView> {

        OpenHelpCommand() {
            super("openHelp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AboutTaxStatusView view) {
            view.openHelp();
        }
    }
}
