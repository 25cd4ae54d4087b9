/*
 * Sits between a presenter and the attached FiltersView instances for five calls. Each public
 * method wraps its call in a nested command holding the arguments, registers it with
 * viewCommands.beforeApply, calls the same method on every attached view, and then calls
 * afterApply. All five commands use OneExecutionStateStrategy. A call made while no view is
 * attached stays queued and is delivered once to the next view that attaches. A delivered command
 * is removed instead of being replayed.
 */
package galridex;

import androidx.activity.result.IntentSenderRequest;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FiltersViewState extends MvpViewState<FiltersView> implements FiltersView {

    /**
     * Carries no arguments, but each goToSettings call still gets its own instance, since the
     * queue removes commands one by one after delivery.
     */
    public class GoToSettingsCommand extends ViewCommand<FiltersView> {
        GoToSettingsCommand() {
            super("goToSettings", OneExecutionStateStrategy.class);
        }

        public void callView(FiltersView obj) {
            obj.goToSettings();
        }

        @Override
        public void apply(FiltersView obj) {
            callView(obj);
        }
    }

    /**
     * Replays openDescriptionDialog, an inherited call that FiltersView itself does not declare.
     */
    public class OpenDescriptionDialogToGoToSettingsCommand extends ViewCommand<FiltersView> {
        OpenDescriptionDialogToGoToSettingsCommand() {
            super("openDescriptionDialogToGoToSettings", OneExecutionStateStrategy.class);
        }

        public void callView(FiltersView obj) {
            obj.openDescriptionDialog();
        }

        @Override
        public void apply(FiltersView obj) {
            callView(obj);
        }
    }

    public class OpenFiltersCommand extends ViewCommand<FiltersView> {
        OpenFiltersCommand() {
            super("openFilters", OneExecutionStateStrategy.class);
        }

        public void callView(FiltersView obj) {
            obj.openFilters();
        }

        @Override
        public void apply(FiltersView obj) {
            callView(obj);
        }
    }

    public class SetFiltersCommand extends ViewCommand<FiltersView> {
        /**
         * The same list reference setFilters received, so a change made to that list before a
         * queued replay shows up in the replay.
         */
        public final List list;

        SetFiltersCommand(List list) {
            super("setFilters", OneExecutionStateStrategy.class);
            this.list = list;
        }

        public void callView(FiltersView obj) {
            obj.setFilters(this.list);
        }

        @Override
        public void apply(FiltersView obj) {
            callView(obj);
        }
    }

    public class ShowGpsSettingsDialogCommand extends ViewCommand<FiltersView> {
        /**
         * Held until a view receives it, so a GPS settings request made while detached is shown on
         * the next view that attaches.
         */
        public final IntentSenderRequest intentSenderRequest;

        ShowGpsSettingsDialogCommand(IntentSenderRequest intentSenderRequest) {
            super("showGpsSettingsDialog", OneExecutionStateStrategy.class);
            this.intentSenderRequest = intentSenderRequest;
        }

        public void callView(FiltersView obj) {
            obj.showGpsSettingsDialog(this.intentSenderRequest);
        }

        @Override
        public void apply(FiltersView obj) {
            callView(obj);
        }
    }

    @Override
    public void goToSettings() {
        GoToSettingsCommand goToSettingsCommand = new GoToSettingsCommand();
        this.viewCommands.beforeApply(goToSettingsCommand);
        // With no view attached, afterApply is skipped, so the command stays queued for the next
        // attaching view.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FiltersView) it.next()).goToSettings();
            }
            // Runs only after all attached views got the call; for this strategy it removes the
            // command, so a later attach does not repeat it.
            this.viewCommands.afterApply(goToSettingsCommand);
        }
    }

    @Override
    public void showGpsSettingsDialog(IntentSenderRequest intentSenderRequest) {
        ShowGpsSettingsDialogCommand showGpsSettingsDialogCommand = new ShowGpsSettingsDialogCommand(intentSenderRequest);
        this.viewCommands.beforeApply(showGpsSettingsDialogCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FiltersView) it.next()).showGpsSettingsDialog(intentSenderRequest);
            }
            this.viewCommands.afterApply(showGpsSettingsDialogCommand);
        }
    }

    @Override
    public void setFilters(List list) {
        // Null or empty lists are forwarded as given; nothing here checks them.
        SetFiltersCommand setFiltersCommand = new SetFiltersCommand(list);
        this.viewCommands.beforeApply(setFiltersCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FiltersView) it.next()).setFilters(list);
            }
            this.viewCommands.afterApply(setFiltersCommand);
        }
    }

    @Override
    public void openFilters() {
        OpenFiltersCommand openFiltersCommand = new OpenFiltersCommand();
        this.viewCommands.beforeApply(openFiltersCommand);
        // Same pattern: the filters open once, either on the views attached now or on the first
        // view to attach.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FiltersView) it.next()).openFilters();
            }
            this.viewCommands.afterApply(openFiltersCommand);
        }
    }

    @Override
    public void openDescriptionDialog() {
        OpenDescriptionDialogToGoToSettingsCommand openDescriptionDialogToGoToSettingsCommand = new OpenDescriptionDialogToGoToSettingsCommand();
        this.viewCommands.beforeApply(openDescriptionDialogToGoToSettingsCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((FiltersView) it.next()).openDescriptionDialog();
            }
            this.viewCommands.afterApply(openDescriptionDialogToGoToSettingsCommand);
        }
    }
}
