/*
 * Implements PolicyView as a Moxy view state that sits between a presenter and its attached views
 * and turns each call into a ViewCommand. Each method hands the command to
 * viewCommands.beforeApply so its strategy can queue it. It then calls the same method on every
 * attached view, and afterApply lets the strategy drop or keep the command. Queued commands are
 * replayed through apply and applyToView when a view attaches later. Navigation and close commands
 * use OneExecutionStateStrategy, while the two action commands use AddToEndSingleStrategy and
 * survive reattachment.
 */
package app.brararen;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PolicyViewState extends MvpViewState implements PolicyView {
    @Override
    public void openIncorrectPolicyInfoDialog(List<String> policy) {
        OpenIncorrectPolicyInfoDialogCommand command = new OpenIncorrectPolicyInfoDialogCommand(policy);
        // beforeApply runs before the no-view check so that a call made while detached is still
        // recorded; for example, close() with no view leaves a CloseCommand queued for the next
        // view.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) {
            return;
        }
        // views holds the attached views; each one receives the call directly, and the raw
        // Iterator needs the cast back to PolicyView.
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PolicyView view = (PolicyView) iterator.next();
            view.openIncorrectPolicyInfoDialog(policy);
        }
        // afterApply lets the strategy finish: OneExecutionStateStrategy removes the command now
        // that it has run, and AddToEndSingleStrategy keeps it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showIncorrectPolicyInfoAction() {
        ShowIncorrectPolicyInfoActionCommand command = new ShowIncorrectPolicyInfoActionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PolicyView view = (PolicyView) iterator.next();
            view.showIncorrectPolicyInfoAction();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PolicyView view = (PolicyView) iterator.next();
            view.close();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOpenNotificationSettingsAction() {
        ShowOpenNotificationSettingsActionCommand command = new ShowOpenNotificationSettingsActionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PolicyView view = (PolicyView) iterator.next();
            view.showOpenNotificationSettingsAction();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openNotificationsSettingsScreen(String message) {
        OpenNotificationsSettingsCommand command = new OpenNotificationsSettingsCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PolicyView view = (PolicyView) iterator.next();
            view.openNotificationsSettingsScreen(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void closeWithInvalidatePolicyResult(String message) {
        CloseWithInvalidatePolicyResultCommand command = new CloseWithInvalidatePolicyResultCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            PolicyView view = (PolicyView) iterator.next();
            view.closeWithInvalidatePolicyResult(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so a change made to that list
     * before replay shows in the dialog.
     */
    public class OpenIncorrectPolicyInfoDialogCommand extends ViewCommand {
        public final List<String> policy;

        OpenIncorrectPolicyInfoDialogCommand(List<String> policy) {
            // OneExecutionStateStrategy drops this command once it has reached a view.
            super("openIncorrectPolicyInfoDialog", OneExecutionStateStrategy.class);
            this.policy = policy;
        }

        public void applyToView(PolicyView policyView) {
            policyView.openIncorrectPolicyInfoDialog(policy);
        }

        /**
         * Used when the view state replays a queued command; it casts the generic MvpView to
         * PolicyView and forwards to applyToView.
         */
        @Override
        public void apply(MvpView view) {
            applyToView((PolicyView) view);
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command of this class before appending, so two
     * calls to showIncorrectPolicyInfoAction leave one entry, which every newly attached view
     * receives.
     */
    public class ShowIncorrectPolicyInfoActionCommand extends ViewCommand {
        ShowIncorrectPolicyInfoActionCommand() {
            super("showIncorrectPolicyInfoAction", AddToEndSingleStrategy.class);
        }

        public void applyToView(PolicyView policyView) {
            policyView.showIncorrectPolicyInfoAction();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((PolicyView) view);
        }
    }

    /**
     * Held only until one view runs it, so a view created afterwards is not closed again.
     */
    public class CloseCommand extends ViewCommand {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        public void applyToView(PolicyView policyView) {
            policyView.close();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((PolicyView) view);
        }
    }

    /**
     * Like ShowIncorrectPolicyInfoActionCommand, it stays queued after execution, and a repeated
     * call replaces it instead of adding a copy.
     */
    public class ShowOpenNotificationSettingsActionCommand extends ViewCommand {
        ShowOpenNotificationSettingsActionCommand() {
            super("showOpenNotificationSettingsAction", AddToEndSingleStrategy.class);
        }

        public void applyToView(PolicyView policyView) {
            policyView.showOpenNotificationSettingsAction();
        }

        @Override
        public void apply(MvpView view) {
            applyToView((PolicyView) view);
        }
    }

    /**
     * The tag differs from the class name and matches the view method
     * openNotificationsSettingsScreen.
     */
    public class OpenNotificationsSettingsCommand extends ViewCommand {
        public final String message;

        OpenNotificationsSettingsCommand(String message) {
            super("openNotificationsSettingsScreen", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(PolicyView policyView) {
            policyView.openNotificationsSettingsScreen(message);
        }

        @Override
        public void apply(MvpView view) {
            applyToView((PolicyView) view);
        }
    }

    /**
     * One-shot like CloseCommand, with the message forwarded to closeWithInvalidatePolicyResult.
     */
    public class CloseWithInvalidatePolicyResultCommand extends ViewCommand {
        public final String message;

        CloseWithInvalidatePolicyResultCommand(String message) {
            super("closeWithInvalidatePolicyResult", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(PolicyView policyView) {
            policyView.closeWithInvalidatePolicyResult(message);
        }

        @Override
        public void apply(MvpView view) {
            applyToView((PolicyView) view);
        }
    }
}
