/*
 * Forwards showFeatures from a presenter to each attached TaxesWelcomeTabView. It queues the
 * command in viewCommands first, so a call made while no view is attached is delivered on the next
 * attach.
 */
package app.taxes.welcome;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every command is one-shot: it is queued until a view receives it and then dropped.
 */
public class TaxesWelcomeTabViewState extends MvpViewState<TaxesWelcomeTabView> implements TaxesWelcomeTabView {

    @Override
    public void showFeatures(List<Object> features) {
        ShowFeaturesCommand command = new ShowFeaturesCommand(features);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxesWelcomeTabView view : views) {
            view.showFeatures(features);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFeaturesCommand extends ViewCommand<TaxesWelcomeTabView> {
        /**
         * Held by reference, so the list a late view receives is the very object passed to
         * showFeatures.
         */
        public final List<Object> features;

        ShowFeaturesCommand(List<Object> features) {
            super("showFeatures", OneExecutionStateStrategy.class);
            this.features = features;
        }

        @Override
        public void apply(TaxesWelcomeTabView view) {
            view.showFeatures(features);
        }
    }
}
