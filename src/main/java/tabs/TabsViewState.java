/*
 * Moxy view state for TabsView that queues each call as a command and forwards it to attached
 * views. Each method passes its command to viewCommands.beforeApply first, returns early when no
 * view is attached so the command waits for replay, and otherwise calls every attached view before
 * afterApply. Back arrow, page items and tab mode use AddToEndSingleStrategy, so the latest value
 * of each is replayed to views that attach later; tab selection and finish run only once.
 */
package tabs;

import java.util.List;

import ru.syredex.android.registration.RegistrationPagerAdapter.PageItem;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TabsViewState extends MvpViewState<TabsView> implements TabsView {

    public class ShowBackArrowCommand extends ViewCommand<TabsView> {

        public final boolean visible;

        ShowBackArrowCommand(boolean visible) {
            super("showBackArrow", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TabsView mvpView) {
            mvpView.setBackArrowVisible(visible);
        }
    }

    @Override
    public void setBackArrowVisible(boolean visible) {
        ShowBackArrowCommand command = new ShowBackArrowCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TabsView view : views) {
            view.setBackArrowVisible(visible);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Holds the page item list by reference; a new call replaces the queued command and moves it
     * to the end of the queue.
     */
    public class InitAdapterCommand extends ViewCommand<TabsView> {

        public final List<PageItem> items;

        InitAdapterCommand(List<PageItem> items) {
            super("initAdapter", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(TabsView mvpView) {
            mvpView.initAdapter(items);
        }
    }

    @Override
    public void initAdapter(List<PageItem> items) {
        InitAdapterCommand command = new InitAdapterCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TabsView view : views) {
            view.initAdapter(items);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Replay follows queue order: if selectTab(2) is queued and then initAdapter runs again while
     * detached, the selection is applied before the new adapter on attach.
     */
    public class SelectTabCommand extends ViewCommand<TabsView> {

        public final int position;

        SelectTabCommand(int position) {
            super("selectTab", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TabsView mvpView) {
            mvpView.selectTab(position);
        }
    }

    @Override
    public void selectTab(int position) {
        // The position is not checked against the page count here; it goes to the views as given.
        SelectTabCommand command = new SelectTabCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TabsView view : views) {
            view.selectTab(position);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Finish is run once; a view attaching afterwards is not told to finish again.
     */
    public class FinishCommand extends ViewCommand<TabsView> {

        FinishCommand() {
            super("finish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TabsView mvpView) {
            mvpView.finish();
        }
    }

    @Override
    public void finish() {
        FinishCommand command = new FinishCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TabsView view : views) {
            view.finish();
        }

        viewCommands.afterApply(command);
    }


    public class SetTabModeCommand extends ViewCommand<TabsView> {

        /**
         * The tab mode int is passed to the view unchanged; no range check happens here.
         */
        public final int tabMode;

        SetTabModeCommand(int tabMode) {
            super("setTabMode", AddToEndSingleStrategy.class);
            this.tabMode = tabMode;
        }

        @Override
        public void apply(TabsView mvpView) {
            mvpView.setTabMode(tabMode);
        }
    }

    @Override
    public void setTabMode(int tabMode) {
        SetTabModeCommand command = new SetTabModeCommand(tabMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TabsView view : views) {
            view.setTabMode(tabMode);
        }

        viewCommands.afterApply(command);
    }

}
