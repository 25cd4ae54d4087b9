/*
 * Moxy view state for the gas station screen, with one pattern in every method: build a command
 * holding the arguments, enqueue it with beforeApply, stop if no view is attached, otherwise call
 * the same method on each attached view, then call afterApply. The queue it fills is what Moxy
 * replays to views that attach later. Display commands use AddToEndSingleStrategy, so each kind
 * keeps only its latest value; the two navigation commands use OneExecutionStateStrategy, so each
 * is delivered once instead of on every reattach.
 */
package app.gasstation.view2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.entity.gasstation.Location;

public class GasStationViewState extends MvpViewState<GasStationView> implements GasStationView {
    /**
     * No state is set here; views and viewCommands come from MvpViewState.
     */
    public GasStationViewState() { }

    @Override
    public void showImage(String image) {
        // Example: showImage(a) then showImage(b) leaves only the ShowImageCommand holding b in
        // the queue, so a view attaching afterwards shows b.
        ShowImageCommand command = new ShowImageCommand(image);
        viewCommands.beforeApply(command);
        // Returning early skips afterApply, so the command is kept for the next view to attach.
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showImage(image);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRefund() {
        // Argument-free commands still go through the queue, so showRefund is replayed to views
        // attaching later.
        ShowRefundCommand command = new ShowRefundCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showRefund();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showReceipt() {
        // showRefund and showReceipt are separate command classes, so queuing one does not remove
        // the other; a late view receives both if both were called.
        ShowReceiptCommand command = new ShowReceiptCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showReceipt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openReceiptScreen(String receiptNumber) {
        // Navigation call: when no view is attached the command waits in the queue and opens the
        // receipt screen once a view attaches.
        OpenReceiptScreenCommand command = new OpenReceiptScreenCommand(receiptNumber);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.openReceiptScreen(receiptNumber);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openOfferScreen() {
        // Like openReceiptScreen, it is delivered once and then dropped by afterApply.
        OpenOfferScreenCommand command = new OpenOfferScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.openOfferScreen();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDate(String date) {
        ShowDateCommand command = new ShowDateCommand(date);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showDate(date);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLocation(Location location) {
        // The command holds the Location by reference, so a replay passes the same instance.
        ShowLocationCommand command = new ShowLocationCommand(location);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showLocation(location);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBrand(String brand) {
        ShowBrandCommand command = new ShowBrandCommand(brand);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showBrand(brand);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLiters(String liters) {
        ShowLitersCommand command = new ShowLitersCommand(liters);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showLiters(liters);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPrice(String price) {
        // Example: showPrice("50") then showPrice("52") with no view attached leaves one
        // ShowPriceCommand holding "52"; attaching a view applies it once.
        ShowPriceCommand command = new ShowPriceCommand(price);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showPrice(price);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showAddress(String address) {
        ShowAddressCommand command = new ShowAddressCommand(address);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showSum(String sum) {
        // Sum, like the other display strings, is passed through unchanged; any formatting happens
        // before this call.
        ShowSumCommand command = new ShowSumCommand(sum);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showSum(sum);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFuel(String fuel) {
        ShowFuelCommand command = new ShowFuelCommand(fuel);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (GasStationView view : views) {
            view.showFuel(fuel);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each command class records its method name as tag and its strategy class, and apply repeats
     * the original call with the stored arguments.
     */
    public class ShowImageCommand extends ViewCommand<GasStationView> {
        public final String image;

        ShowImageCommand(String image) {
            super("showImage", AddToEndSingleStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showImage(image);
        }
    }

    public class ShowRefundCommand extends ViewCommand<GasStationView> {
        ShowRefundCommand() {
            super("showRefund", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showRefund();
        }
    }

    public class ShowReceiptCommand extends ViewCommand<GasStationView> {
        ShowReceiptCommand() {
            super("showReceipt", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showReceipt();
        }
    }

    public class OpenReceiptScreenCommand extends ViewCommand<GasStationView> {
        public final String receiptNumber;

        OpenReceiptScreenCommand(String receiptNumber) {
            // OneExecutionStateStrategy treats opening the receipt screen as an event to run once,
            // not as screen state to restore.
            super("openReceiptScreen", OneExecutionStateStrategy.class);
            this.receiptNumber = receiptNumber;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.openReceiptScreen(receiptNumber);
        }
    }

    public class OpenOfferScreenCommand extends ViewCommand<GasStationView> {
        OpenOfferScreenCommand() {
            // Same one-shot strategy as OpenReceiptScreenCommand.
            super("openOfferScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.openOfferScreen();
        }
    }

    public class ShowDateCommand extends ViewCommand<GasStationView> {
        public final String date;

        ShowDateCommand(String date) {
            super("showDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showDate(date);
        }
    }

    public class ShowLocationCommand extends ViewCommand<GasStationView> {
        public final Location location;

        ShowLocationCommand(Location location) {
            super("showLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showLocation(location);
        }
    }

    public class ShowBrandCommand extends ViewCommand<GasStationView> {
        public final String brand;

        ShowBrandCommand(String brand) {
            super("showBrand", AddToEndSingleStrategy.class);
            this.brand = brand;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showBrand(brand);
        }
    }

    public class ShowLitersCommand extends ViewCommand<GasStationView> {
        public final String liters;

        ShowLitersCommand(String liters) {
            super("showLiters", AddToEndSingleStrategy.class);
            this.liters = liters;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showLiters(liters);
        }
    }

    public class ShowPriceCommand extends ViewCommand<GasStationView> {
        public final String price;

        ShowPriceCommand(String price) {
            super("showPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showPrice(price);
        }
    }

    public class ShowAddressCommand extends ViewCommand<GasStationView> {
        public final String address;

        ShowAddressCommand(String address) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showAddress(address);
        }
    }

    public class ShowSumCommand extends ViewCommand<GasStationView> {
        public final String sum;

        ShowSumCommand(String sum) {
            super("showSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showSum(sum);
        }
    }

    public class ShowFuelCommand extends ViewCommand<GasStationView> {
        public final String fuel;

        ShowFuelCommand(String fuel) {
            // Like every other display command here, it uses AddToEndSingleStrategy, so only the
            // latest fuel value is replayed.
            super("showFuel", AddToEndSingleStrategy.class);
            this.fuel = fuel;
        }

        @Override
        public void apply(GasStationView mvpView) {
            mvpView.showFuel(fuel);
        }
    }
}
