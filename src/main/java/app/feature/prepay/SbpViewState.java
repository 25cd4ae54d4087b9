package app.feature.prepay;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.prepay.entity.SbpPaymentData;

/**
 * Buffers SbpView calls in the Moxy view state queue. Each method records a command with
 * beforeApply, returns at once if no view is attached, and otherwise forwards to every view before
 * afterApply. Only the bank list is kept and replaced by each newer list; the other commands are
 * one-shot and dropped once delivered.
 */
public class SbpViewState extends MvpViewState<SbpView> implements SbpView {

    @Override
    public void exit() {
        SbpExitCommand sbpExitCommand = new SbpExitCommand();
        // Recorded first so an exit issued while no view is attached is still delivered when one
        // attaches.
        viewCommands.beforeApply(sbpExitCommand);

        if (hasNotView()) {
            return;
        }

        for (SbpView view : views) {
            view.exit();
        }

        viewCommands.afterApply(sbpExitCommand);
    }

    @Override
    public void showBankLoading(Bank bank) {
        // One-shot, so several bank-loading calls made while detached are all queued and replayed
        // in order, none replacing another.
        ShowBankLoadingCommand showBankLoadingCommand = new ShowBankLoadingCommand(bank);
        viewCommands.beforeApply(showBankLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (SbpView view : views) {
            view.showBankLoading(bank);
        }

        viewCommands.afterApply(showBankLoadingCommand);
    }

    @Override
    public void showBanks(List banks) {
        // AddToEndSingle: a new bank list supersedes any earlier queued one, so a re-attached view
        // draws only the latest list.
        ShowBanksCommand showBanksCommand = new ShowBanksCommand(banks);
        viewCommands.beforeApply(showBanksCommand);

        if (hasNotView()) {
            return;
        }

        for (SbpView view : views) {
            view.showBanks(banks);
        }

        viewCommands.afterApply(showBanksCommand);
    }

    @Override
    public void startSbpPayment(SbpPaymentData sbpPaymentData, Bank bank) {
        // Payment data and bank are captured together, and under OneExecutionStateStrategy the
        // payment start reaches one view once and is not repeated after recreation.
        StartSbpPaymentCommand startSbpPaymentCommand = new StartSbpPaymentCommand(sbpPaymentData, bank);
        viewCommands.beforeApply(startSbpPaymentCommand);

        if (hasNotView()) {
            return;
        }

        for (SbpView view : views) {
            view.startSbpPayment(sbpPaymentData, bank);
        }

        viewCommands.afterApply(startSbpPaymentCommand);
    }

    public class SbpExitCommand extends ViewCommand<SbpView> {
        SbpExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SbpView view) {
            view.exit();
        }
    }

    public class ShowBankLoadingCommand extends ViewCommand<SbpView> {
        public final Bank bank;

        ShowBankLoadingCommand(Bank bank) {
            super("showBankLoading", OneExecutionStateStrategy.class);
            this.bank = bank;
        }

        @Override
        public void apply(SbpView view) {
            view.showBankLoading(bank);
        }
    }

    public class ShowBanksCommand extends ViewCommand<SbpView> {
        public final List banks;

        ShowBanksCommand(List banks) {
            super("showBanks", AddToEndSingleStrategy.class);
            this.banks = banks;
        }

        @Override
        public void apply(SbpView view) {
            view.showBanks(banks);
        }
    }

    public class StartSbpPaymentCommand extends ViewCommand<SbpView> {
        public final Bank bank;
        public final SbpPaymentData sbpPaymentData;

        StartSbpPaymentCommand(SbpPaymentData sbpPaymentData, Bank bank) {
            super("startSbpPayment", OneExecutionStateStrategy.class);
            this.sbpPaymentData = sbpPaymentData;
            this.bank = bank;
        }

        @Override
        public void apply(SbpView view) {
            view.startSbpPayment(sbpPaymentData, bank);
        }
    }
}
