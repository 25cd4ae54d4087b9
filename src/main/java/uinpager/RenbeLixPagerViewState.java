/*
 * Turns each selectPage call into a command, hands it to the command queue, then passes the
 * position to every attached view. The strategy drops an earlier page command, so only the newest
 * position is kept, and a view that attaches later gets that one position again.
 */
package uinpager;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state of RenbeLixPagerView: each call is kept as a command and replayed to views that attach later.
 */
public class RenbeLixPagerViewState extends MvpViewState<RenbeLixPagerView> implements RenbeLixPagerView {

    @Override
    public void selectPage(int position) {
        SelectPageCommand command = new SelectPageCommand(position);
        viewCommands.beforeApply(command);
        // With no view attached the method stops here, and the queued command waits for the next
        // view to attach.
        if (hasNotView()) {
            return;
        }
        for (RenbeLixPagerView view : views) {
            view.selectPage(position);
        }
        viewCommands.afterApply(command);
    }

    public class SelectPageCommand extends ViewCommand<RenbeLixPagerView> {
        public final int position;

        SelectPageCommand(int position) {
            super("selectPage", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(RenbeLixPagerView mvpView) {
            mvpView.selectPage(position);
        }
    }

}
