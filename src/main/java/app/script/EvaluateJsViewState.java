/*
 * Relays JavaScript evaluation requests to attached JsView instances through Moxy's view-state
 * queue. Each call becomes an EvaluateJsCommand under the one-execution strategy, so a script sent
 * while no view is attached waits in viewCommands and runs once through apply later.
 */
package app.script;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EvaluateJsViewState extends MvpViewState<JsView> implements JsView {

    public class EvaluateJsCommand extends ViewCommand<JsView> {
        public final String script;

        EvaluateJsCommand(String script) {
            super("evaluateJavascript", OneExecutionStateStrategy.class
            );
            this.script = script;
        }

        public void evaluateOn(JsView jsView) {
            jsView.evaluateJavascript(script);

        }

        @Override
        public void apply(JsView jsView) {
            evaluateOn(jsView);
        }
    }

    @Override
    public void evaluateJavascript(String script) {

        EvaluateJsCommand evaluateJsCommand = new EvaluateJsCommand(script );

        viewCommands.beforeApply(evaluateJsCommand);

        if (hasNotView()) {
            return;
        }

        for (JsView jsView : views) {
            jsView.evaluateJavascript(script);
        }
        // Lets the strategy discard the command after the attached views have run it.
        viewCommands.afterApply(evaluateJsCommand);
    }
}
