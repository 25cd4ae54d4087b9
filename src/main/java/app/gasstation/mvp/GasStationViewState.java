/*
 * Relays every GasStationView call to the attached views and records it through Moxy for views
 * that attach later. Each method wraps its call and arguments in a command and hands it to
 * viewCommands.beforeApply. It then calls the same method directly on each attached view and
 * finally calls afterApply. When no view is attached the method returns right after beforeApply,
 * and the recorded command is replayed later through apply and callView. The navigation commands
 * use a one-execution strategy, while the display commands keep only their latest call.
 */
package app.gasstation.mvp;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GasStationViewState extends MvpViewState<GasStationView> implements GasStationView {

    /**
     * Under OneExecutionStateStrategy the command stays queued until afterApply removes it, so an
     * exit requested while no view is attached reaches the next attached view once.
     */
    public class ExitCommand extends ViewCommand {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        public void callView(GasStationView view) {
            view.exit();
        }

        /**
         * apply is the replay path; the cast holds because this state is typed to GasStationView
         * and only attaches views of that type.
         */
        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    public class GoBackCommand extends ViewCommand {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        public void callView(GasStationView view) {
            view.goBack();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    public class OpenOfferScreenCommand extends ViewCommand {
        OpenOfferScreenCommand() {
            super("openOfferScreen", OneExecutionStateStrategy.class);
        }

        public void callView(GasStationView view) {
            view.openOfferScreen();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    public class OpenPromoRulesScreenCommand extends ViewCommand {
        OpenPromoRulesScreenCommand() {
            super("openPromoRulesScreen", OneExecutionStateStrategy.class);
        }

        public void callView(GasStationView view) {
            view.openPromoRulesScreen();
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    /**
     * AddToEndSingleStrategy drops any earlier queued command of the same kind and appends this
     * one, so a newly attached view receives only the latest address.
     */
    public class ShowGasStationAddressCommand extends ViewCommand {
        /**
         * Kept so that a replay passes the same address as the original call.
         */
        public final String address;

        ShowGasStationAddressCommand(String address) {
            super("showGasStationAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        public void callView(GasStationView view) {
            view.showGasStationAddress(this.address);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    public class ShowGasStationBrandCommand extends ViewCommand {
        public final String brand;

        ShowGasStationBrandCommand(String brand) {
            super("showGasStationBrand", AddToEndSingleStrategy.class);
            this.brand = brand;
        }

        public void callView(GasStationView view) {
            view.showGasStationBrand(this.brand);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    public class ShowItemsCommand extends ViewCommand {
        /**
         * Holds the caller's list reference, so if the caller later changes that list, a replay
         * shows the changed contents.
         */
        public final List items;

        ShowItemsCommand(List list) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = list;
        }

        public void callView(GasStationView view) {
            view.showItems(this.items);
        }

        @Override // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            callView((GasStationView) mvpView);
        }
    }

    /**
     * beforeApply runs first so the command is recorded even when no view is attached and the
     * method returns early.
     */
    @Override // app.gasstation.mvp.GasStationView
    public void exit() {
        ExitCommand command = new ExitCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so a one-execution command stays queued for the next
        // attached view.
        if (hasNotView()) {
            return;
        }
        // Attached views get a direct call instead of command.apply; the command object exists
        // only for recording and replay.
        for (GasStationView view : this.views) {
            view.exit();
        }
        // afterApply after delivery lets the strategy drop the exit command now that it has run.
        this.viewCommands.afterApply(command);
    }

    @Override // app.gasstation.mvp.GasStationView
    public void goBack() {
        GoBackCommand command = new GoBackCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GasStationView view : this.views) {
            view.goBack();
        }
        this.viewCommands.afterApply(command);
    }

    @Override // app.gasstation.mvp.GasStationView
    public void openOfferScreen() {
        OpenOfferScreenCommand command = new OpenOfferScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GasStationView view : this.views) {
            view.openOfferScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override // app.gasstation.mvp.GasStationView
    public void openPromoRulesScreen() {
        OpenPromoRulesScreenCommand command = new OpenPromoRulesScreenCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GasStationView view : this.views) {
            view.openPromoRulesScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override // app.gasstation.mvp.GasStationView
    public void showGasStationAddress(String address) {
        // Same sequence as exit, but the strategy differs: with no view attached, this address
        // replaces any earlier queued address instead of piling up beside it.
        ShowGasStationAddressCommand command = new ShowGasStationAddressCommand(address);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GasStationView view : this.views) {
            view.showGasStationAddress(address);
        }
        this.viewCommands.afterApply(command);
    }

    @Override // app.gasstation.mvp.GasStationView
    public void showGasStationBrand(String brand) {
        ShowGasStationBrandCommand command = new ShowGasStationBrandCommand(brand);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GasStationView view : this.views) {
            view.showGasStationBrand(brand);
        }
        this.viewCommands.afterApply(command);
    }

    @Override // app.gasstation.mvp.GasStationView
    public void showItems(List items) {
        // The same list instance goes into the command and to every attached view.
        ShowItemsCommand command = new ShowItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (GasStationView view : this.views) {
            view.showItems(items);
        }
        this.viewCommands.afterApply(command);
    }
}
