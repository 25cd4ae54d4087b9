/*
 * Sits in front of every attached HelpView and turns each call into a Moxy ViewCommand. The
 * command is handed to the command queue first, then run on each attached view, then reported back
 * so the queue can apply its strategy. Commands tagged AddToEndSingleStrategy stay queued and are
 * replayed to a view that attaches later, keeping only the latest of each tag.
 * OneExecutionStateStrategy commands are dropped once delivered. Every method follows the same
 * three steps, so a new HelpView method needs a matching command class and wrapper here.
 */
package help;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class HelpViewState extends MvpViewState<HelpView> implements HelpView {
    @Override
    public void showErrorAnimation() {
        ShowErrorAnimationCommand command = new ShowErrorAnimationCommand();
        // Queuing before the view check means the command is not lost when no view is attached; it
        // waits in the queue and is applied when one attaches.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a one-shot command stays pending and runs on
        // the next attach rather than being discarded.
        if (hasNotView()) {
            return;
        }

        for (HelpView view : views) {
            view.showErrorAnimation();
        }

        // afterApply is reached only after every view has run the call, and only then can the
        // one-shot strategy remove the command from the queue.
        viewCommands.afterApply(command);
    }

    @Override
    public void initKeyboardAndEditTextFields() {
        InitKeyboardCommand command = new InitKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HelpView view : views) {
            view.initKeyboardAndEditTextFields();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDocumentScreen(String docId) {
        OpenDocumentScreenCommand command = new OpenDocumentScreenCommand(docId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HelpView view : views) {
            view.openDocumentScreen(docId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openHelpDialog() {
        OpenHelpDialogCommand command = new OpenHelpDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HelpView view : views) {
            view.openHelpDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setupListeners() {
        SetupListenersCommand command = new SetupListenersCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HelpView view : views) {
            view.setupListeners();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void initOfferField(String title, String code) {
        InitOfferFieldCommand command = new InitOfferFieldCommand(title, code);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (HelpView view : views) {
            view.initOfferField(title, code);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries the document id so that a replay after attach opens the same document the presenter
     * asked for.
     */
    public class OpenDocumentScreenCommand extends ViewCommand<HelpView> {
        public final String docId;

        OpenDocumentScreenCommand(String docId) {
            super("openDocumentScreen", OneExecutionStateStrategy.class);
            this.docId = docId;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.openDocumentScreen(docId);
        }
    }

    public class OpenHelpDialogCommand extends ViewCommand<HelpView> {
        OpenHelpDialogCommand() {
            super("openHelpDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.openHelpDialog();
        }
    }

    public class ShowErrorAnimationCommand extends ViewCommand<HelpView> {
        ShowErrorAnimationCommand() {
            super("showErrorAnimation", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.showErrorAnimation();
        }
    }

    /**
     * AddToEndSingleStrategy keeps just the newest keyboard setup in the queue, so a re-created
     * view runs it once rather than once per call.
     */
    public class InitKeyboardCommand extends ViewCommand<HelpView> {
        InitKeyboardCommand() {
            super("initKeyboardAndEditTextFields", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.initKeyboardAndEditTextFields();
        }
    }

    /**
     * Keeps the title and code of the last call only; this replaces earlier InitOfferFieldCommands
     * with the same tag, so a view that attaches sees the latest offer.
     */
    public class InitOfferFieldCommand extends ViewCommand<HelpView> {

        public final String title;

        public final String code;

        InitOfferFieldCommand(String title, String code) {
            super("initOfferField", AddToEndSingleStrategy.class);
            this.title = title;
            this.code = code;
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.initOfferField(title, code);
        }
    }

    public class SetupListenersCommand extends ViewCommand<HelpView> {
        SetupListenersCommand() {
            super("setupListeners", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HelpView mvpView) {
            mvpView.setupListeners();
        }
    }
}
