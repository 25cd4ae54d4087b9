/*
 * Relays three screen calls to each attached CalculationView through Moxy's view state. Each call
 * wraps itself in a command and hands it to viewCommands.beforeApply, where the command's strategy
 * decides whether it is kept for replay. It then invokes the method on every attached view and
 * finally calls afterApply. With no view attached the method returns right after beforeApply, so
 * the stored command is what a view receives once it attaches. setupView uses
 * AddToEndSingleStrategy, while tryClose and goBack use OneExecutionStateStrategy.
 */
package app.calculation.view;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;

public class CalculationScreenViewState extends MvpViewState implements CalculationView {
    /**
     * Under AddToEndSingleStrategy only the latest setupView command stays queued, so a view that
     * attaches later is set up once, with the most recent args.
     */
    @Override
    public void setupView(CalculationScreenArgs request) {
        CalculationScreenViewState.SetupViewCommand command = new CalculationScreenViewState.SetupViewCommand(request);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            CalculationView view = (CalculationView) it.next();
            view.setupView(request);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Returning before afterApply leaves this one-shot command queued; it then runs on the next
     * view to attach and is dropped after that single run.
     */
    @Override
    public void tryClose() {
        CalculationScreenViewState.TryCloseCommand command = new CalculationScreenViewState.TryCloseCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            CalculationView view = (CalculationView) it.next();
            view.tryClose();
        }
        viewCommands.afterApply(command);
    }


    /**
     * Follows the same one-shot path as tryClose.
     */
    @Override
    public void goBack() {
        CalculationScreenViewState.GoBackCommand command = new CalculationScreenViewState.GoBackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            CalculationView view = (CalculationView) it.next();
            view.goBack();
        }
        viewCommands.afterApply(command);
    }

    public class TryCloseCommand extends ViewCommand {

        TryCloseCommand() {
            super("tryClose", OneExecutionStateStrategy.class);
        }

        public void callView(CalculationView view) {
            view.tryClose();
        }

        @Override
        public void apply(MvpView mvpView) {
            callView((CalculationView) mvpView);
        }
    }

    public class GoBackCommand extends ViewCommand {

        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        public void callView(CalculationView view) {
            view.goBack();
        }

        @Override
        public void apply(MvpView mvpView) {
            callView((CalculationView) mvpView);
        }
    }

    public class SetupViewCommand extends ViewCommand {
        /**
         * Kept so that a replay to a view attaching later passes the same args that the original
         * call received.
         */
        public final CalculationScreenArgs args;

        SetupViewCommand(CalculationScreenArgs args) {
            super("setupView", AddToEndSingleStrategy.class);
            this.args = args;
        }

        public void callView(CalculationView view) {
            view.setupView(this.args);
        }

        @Override
        public void apply(MvpView mvpView) {
            callView((CalculationView) mvpView);
        }
    }
}
