/*
 * Moxy view state that relays setupTexts calls to every attached SetupTextsView and queues them as
 * commands for views that attach later.
 */
package app.config;

import androidx.annotation.NonNull;

import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SetupTextsViewState extends MvpViewState<SetupTextsView> implements SetupTextsView {

    @Override
    public void setupTexts(@NonNull Map<String, TextInfo> texts) {
        SetupTextsCommand command = new SetupTextsCommand(texts);
        // The command is queued before the view check, so a call made with no view attached waits
        // and is applied when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (SetupTextsView view : views) {
            view.setupTexts(texts);
        }

        // Under the one-execution strategy this drops the command once it has run, so a reattached
        // view does not receive the same texts again.
        viewCommands.afterApply(command);
    }

    public class SetupTextsCommand extends ViewCommand<SetupTextsView> {

        @NonNull
        public final Map<String, TextInfo> texts;

        SetupTextsCommand(@NonNull Map<String, TextInfo> texts) {
            super("setupTexts", OneExecutionStateStrategy.class);
            this.texts = texts;
        }

        @Override
        public void apply(@NonNull SetupTextsView setupTextsView) {
            setupTextsView.setupTexts(texts);
        }
    }
}
