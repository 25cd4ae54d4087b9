/*
 * Records every call made on the gas station screen's view as a Moxy ViewCommand so that it can be
 * replayed to views that attach later. Each public method follows the same steps. It builds a
 * command, passes it to viewCommands.beforeApply so the command's strategy queues it, forwards the
 * call to each attached view if there is one, and then calls afterApply so the strategy can drop
 * the command. The inner command classes hold the call's arguments and replay the call through
 * apply. Four commands use AddToEndSingleStrategy and persist as screen state (fuel type items,
 * name, description, scroll position); all others use OneExecutionStateStrategy and run once.
 */
package app.gasstation.view;

import android.os.Bundle;

import androidx.activity.result.IntentSenderRequest;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.before_payment.column.GasStationColumnScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.fuel_type.info.FuelTypesInfoScreenArgs;

/**
 * The views collection and the viewCommands queue come from MvpViewState. Attaching and detaching
 * a GasStationView changes views, and Moxy replays the queued commands to a view when it attaches.
 */
public class GasStationViewState extends MvpViewState<GasStationView>  implements GasStationView {

    @Override
    public void openDescriptionDialog() {
        OpenDescriptionDialogCommand command = new OpenDescriptionDialogCommand();
        // beforeApply comes before the hasNotView check, so the command is queued even when no
        // view is attached. That is how a call made while the screen is detached still reaches the
        // view once it attaches.
        viewCommands.beforeApply(command);
        // With no view attached, the method returns here and skips afterApply. A one-execution
        // command therefore stays queued until a view finally receives it.
        if (hasNotView()) return;
        for (GasStationView v : views) v.openDescriptionDialog();
        // afterApply runs only after every attached view has been called. For
        // OneExecutionStateStrategy, this removes the command, so it is not replayed on the next
        // attach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFarFromStationDialog() {
        ShowFarFromStationDialogCommand command = new ShowFarFromStationDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showFarFromStationDialog();
        viewCommands.afterApply(command);
    }

    @Override
    public void closeFarFromStationDialog() {
        GasStationViewState.CloseFarFromStationDialogCommand command = new CloseFarFromStationDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.closeFarFromStationDialog();
        viewCommands.afterApply(command);
    }

    @Override
    public void showFuelTypeItems( List items) {
        // The command keeps the same List reference the caller passed in. A replay after reattach
        // therefore shows whatever that list holds at replay time.
        ShowFuelTypeItemsCommand command = new ShowFuelTypeItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showFuelTypeItems(items);
        viewCommands.afterApply(command);
    }

    @Override
    public void scrollToPosition(int position) {
        // Because this command is add-to-end-single, a reattached view is scrolled to the most
        // recent position only. snapToPosition below is one-shot and is not repeated.
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.scrollToPosition(position);
        viewCommands.afterApply(command);
    }

    @Override
    public void showGasStationName( String name) {
        // The name is kept as state, so a recreated view shows it again without the presenter
        // calling this method a second time.
        ShowGasStationNameCommand command = new ShowGasStationNameCommand(name);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showGasStationName(name);
        viewCommands.afterApply(command);
    }

    @Override
    public void snapToPosition(int position) {
        SnapToPositionCommand command = new SnapToPositionCommand(position);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.snapToPosition(position);
        viewCommands.afterApply(command);
    }

    @Override
    public void showGasStationDescription( String description) {
        ShowGasStationDescriptionCommand command = new ShowGasStationDescriptionCommand(description);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showGasStationDescription(description);
        viewCommands.afterApply(command);
    }

    @Override
    public void goToSettings() {
        GoToSettingsCommand command = new GoToSettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.goToSettings();
        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.exit();
        viewCommands.afterApply(command);
    }

    @Override
    public void requestLocationPermission() {
        RequestLocationPermissionCommand command = new RequestLocationPermissionCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.requestLocationPermission();
        viewCommands.afterApply(command);
    }

    @Override
    public void showGpsSettingsDialog( IntentSenderRequest request) {
        // The IntentSenderRequest stays in the one-shot command until a view receives it. If no
        // view is attached now, the next view to attach launches it.
        ShowGpsSettingsDialogCommand command = new ShowGpsSettingsDialogCommand(request);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showGpsSettingsDialog(request);
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showContent();
        viewCommands.afterApply(command);
    }

    @Override
    public void openFuelTypesInfoScreen( FuelTypesInfoScreenArgs args) {
        OpenFuelTypesInfoCommand command = new OpenFuelTypesInfoCommand(args);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.openFuelTypesInfoScreen(args);
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showLoading();
        viewCommands.afterApply(command);
    }

    @Override
    public void showError( Bundle bundle) {
        // The error Bundle travels inside a one-shot command. A view that attaches after delivery
        // does not see the error again.
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.showError(bundle);
        viewCommands.afterApply(command);
    }

    @Override
    public void openGasStationColumnScreen( GasStationColumnScreenArgs args) {
        OpenGasStationColumnCommand command = new OpenGasStationColumnCommand(args);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (GasStationView v : views) v.openGasStationColumnScreen(args);
        viewCommands.afterApply(command);
    }

    /**
     * Navigation to the column screen uses OneExecutionStateStrategy, so reattaching the view
     * after it has been delivered does not open the screen a second time.
     */
    public class OpenGasStationColumnCommand extends ViewCommand {
        public final GasStationColumnScreenArgs args;

        OpenGasStationColumnCommand( GasStationColumnScreenArgs args) {
            super("openGasStationColumnScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        /**
         * Moxy calls apply when replaying a queued command. The cast relies on this state only
         * ever holding GasStationView instances in views.
         */
        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).openGasStationColumnScreen(args);
        }
    }

    /**
     * The fuel types info screen arguments are delivered once. Like the other navigation commands,
     * this one is removed after the first view receives it.
     */
    public class OpenFuelTypesInfoCommand extends ViewCommand {
        public final FuelTypesInfoScreenArgs args;

        OpenFuelTypesInfoCommand( FuelTypesInfoScreenArgs args) {
            super("openFuelTypesInfoScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).openFuelTypesInfoScreen(args);
        }
    }

    /**
     * Showing and closing the far-from-station dialog are separate one-shot commands, so neither
     * is replayed after reattach once delivered.
     */
    public class ShowFarFromStationDialogCommand extends ViewCommand {
        ShowFarFromStationDialogCommand() {
            super("showFarFromStationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).showFarFromStationDialog();
        }
    }

    public class CloseFarFromStationDialogCommand extends ViewCommand {
        CloseFarFromStationDialogCommand() {
            super("closeFarFromStationDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).closeFarFromStationDialog();
        }
    }

    public class SnapToPositionCommand extends ViewCommand {
        public final int position;

        SnapToPositionCommand(int position) {
            super("snapToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).snapToPosition(position);
        }
    }

    /**
     * exit is one-shot. If it is called while detached, the next attached view receives it once;
     * after that, it is gone from the queue.
     */
    public class ExitCommand extends ViewCommand {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).exit();
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier queued command of this type before adding the new
     * one. If items A and then items B are set while detached, only B is replayed on attach.
     */
    public class ShowFuelTypeItemsCommand extends ViewCommand {
        public final List items;

        ShowFuelTypeItemsCommand( List items) {
            super("showFuelTypeItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).showFuelTypeItems(items);
        }
    }

    /**
     * Only the latest name survives in the queue. Calling the method with "X" and then "Y" replays
     * just "Y".
     */
    public class ShowGasStationNameCommand extends ViewCommand {
        public final String name;

        ShowGasStationNameCommand( String name) {
            super("showGasStationName", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).showGasStationName(name);
        }
    }

    /**
     * Like the name, only the most recent description is kept and replayed to a newly attached
     * view.
     */
    public class ShowGasStationDescriptionCommand extends ViewCommand {
        public final String description;

        ShowGasStationDescriptionCommand( String description) {
            super("showGasStationDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).showGasStationDescription(description);
        }
    }

    /**
     * Only the last scroll position is kept. Calling scrollToPosition(3) and then
     * scrollToPosition(7) replays just 7, which restores the list position after the view is
     * recreated.
     */
    public class ScrollToPositionCommand extends ViewCommand {
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).scrollToPosition(position);
        }
    }
    /**
     * Loading and content are one-shot rather than kept as state. A view attaching after both have
     * been delivered receives neither from this queue.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).showContent();
        }
    }

    /**
     * The Bundle is stored by reference and handed unchanged to showError on delivery.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final Bundle bundle;

        ShowErrorCommand( Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).showError(bundle);
        }
    }

    /**
     * A permission request made while no view is attached waits in the queue and fires once on the
     * next attach.
     */
    public class RequestLocationPermissionCommand extends ViewCommand {
        RequestLocationPermissionCommand() {
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).requestLocationPermission();
        }
    }

    public class OpenDescriptionDialogCommand extends ViewCommand {
        OpenDescriptionDialogCommand() {
            super("openDescriptionDialogToGoToSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            ((GasStationView) mvpView).openDescriptionDialog();
        }
    }

    /**
     * goToSettings is delivered once, so returning to the screen does not send the user to
     * settings again.
     */
    public class GoToSettingsCommand extends ViewCommand {
        GoToSettingsCommand() {
            super("goToSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).goToSettings();
        }
    }

    /**
     * The request object is kept as passed and forwarded unchanged to showGpsSettingsDialog.
     */
    public class ShowGpsSettingsDialogCommand extends ViewCommand {
        public final IntentSenderRequest request;

        ShowGpsSettingsDialogCommand( IntentSenderRequest request) {
            super("showGpsSettingsDialog", OneExecutionStateStrategy.class);
            this.request = request;
        }

        @Override
        public void apply( MvpView mvpView) {
            ((GasStationView) mvpView).showGpsSettingsDialog(request);
        }
    }
}
