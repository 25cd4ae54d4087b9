package app.calc;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Forwards each CalcView call to the attached views and records it with AddToEndSingleStrategy.
 * For each tag only the latest call is kept, moved to the end of the queue, and the queue is
 * replayed in that order to any view that attaches.
 */
public class CalcViewState extends MvpViewState<CalcView> implements CalcView {


    /**
     * Command for CalcViewState to apply setCalcCurrentValues(long current, long limit)
     */
    public class SetCalcCurrentValuesCommand extends ViewCommand {
        public final long current;
        public final long limit;

        SetCalcCurrentValuesCommand(long current, long limit) {
            // The tag is the method name. A new call removes the older command with the same tag,
            // so current and limit always replay together as one pair.
            super("setCalcCurrentValues", AddToEndSingleStrategy.class);
            this.current = current;
            this.limit = limit;
        }

        /**
         * Dispatches the view to apply setCalcCurrentValues(long current, long limit) to concrete CalcView instance
         * @param mvpView an instance of CalcView, method applied to
         */
        public void dispatch(CalcView mvpView) {
            mvpView.setCalcCurrentValues(this.current, this.limit);
        }

        /**
         * Dispatches the CalcView to apply setCalcCurrentValues(long current, long limit) to concrete CalcView instance
         * @param mvpView an instance of MvpView, cast to CalcView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((CalcView) mvpView);
        }

    }

    @Override
    public void setCalcCurrentValues(long current, long limit)
    {
        SetCalcCurrentValuesCommand setCalcCurrentValuesCommand = new SetCalcCurrentValuesCommand(current, limit);
        // Recorded before the no-view check, so values set while no view is attached are still
        // applied when one attaches.
        viewCommands.beforeApply(setCalcCurrentValuesCommand);

        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly; the stored command serves views that attach
        // afterwards.
        for (CalcView view : views) { view.setCalcCurrentValues(current, limit);}

        viewCommands.afterApply(setCalcCurrentValuesCommand);
    }

    /**
     * Command for CalcViewState to apply setCalcProgress(long progress)
     */
    public class SetCalcProgressCommand extends ViewCommand {
        public final long progress;

        SetCalcProgressCommand(long progress) {
            // Only the newest progress survives: calls with 10 and then 40 leave a single command
            // that replays 40.
            super("setCalcProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        /**
         * Dispatches the view to apply setCalcProgress(long progress) to concrete CalcView instance
         * @param mvpView an instance of CalcView, method applied to
         */
        public void dispatch(CalcView mvpView) {
            mvpView.setCalcProgress(this.progress);
        }

        /**
         * Dispatches the CalcView to apply setCalcProgress(long progress) to concrete CalcView instance
         * @param mvpView an instance of MvpView, cast to CalcView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((CalcView) mvpView);
        }

    }

    @Override
    public void setCalcProgress(long progress)
    {
        SetCalcProgressCommand setCalcProgressCommand = new SetCalcProgressCommand(progress);
        viewCommands.beforeApply(setCalcProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (CalcView view : views) {view.setCalcProgress(progress);}

        viewCommands.afterApply(setCalcProgressCommand);
    }

    /**
     * Command for CalcViewState to apply initReturnCases(List cases)
     */
    public class InitReturnCasesCommand extends ViewCommand {
        public final List cases;

        InitReturnCasesCommand(List cases) {
            // The list is stored by reference; changes made to it after the call appear when the
            // command is replayed.
            super("initReturnCases", AddToEndSingleStrategy.class);
            this.cases = cases;
        }

        /**
         * Dispatches the view to apply initReturnCases(List cases) to concrete CalcView instance
         * @param mvpView an instance of CalcView, method applied to
         */
        public void dispatch(CalcView mvpView) {
            mvpView.initReturnCases(this.cases);
        }

        /**
         * Dispatches the CalcView to apply initReturnCases(List cases) to concrete CalcView instance
         * @param mvpView an instance of MvpView, cast to CalcView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((CalcView) mvpView);
        }

    }

    @Override
    public void initReturnCases(List cases)
    {
        InitReturnCasesCommand initReturnCasesCommand = new InitReturnCasesCommand(cases);
        viewCommands.beforeApply(initReturnCasesCommand);

        if (hasNotView()) {
            return;
        }

        for (CalcView view : views) {view.initReturnCases(cases);}

        viewCommands.afterApply(initReturnCasesCommand);
    }

    /**
     * Command for CalcViewState to apply setCalcTabs(List tabs)
     */
    public class SetCalcTabsCommand extends ViewCommand {
        public final List tabs;

        SetCalcTabsCommand(List tabs) {
            // Calling setCalcTabs again moves its command behind an earlier selectCalcTab, so on
            // replay the selection runs before the new tabs are set.
            super("setCalcTabs", AddToEndSingleStrategy.class);
            this.tabs = tabs;
        }

        /**
         * Dispatches the view to apply setCalcTabs(List tabs) to concrete CalcView instance
         * @param mvpView an instance of CalcView, method applied to
         */
        public void dispatch(CalcView mvpView) {
            mvpView.setCalcTabs(this.tabs);
        }

        /**
         * Dispatches the CalcView to apply setCalcTabs(List tabs) to concrete CalcView instance
         * @param mvpView an instance of MvpView, cast to CalcView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((CalcView) mvpView);
        }

    }

    @Override
    public void setCalcTabs(List tabs)
    {
        SetCalcTabsCommand setCalcTabsCommand = new SetCalcTabsCommand(tabs);
        viewCommands.beforeApply(setCalcTabsCommand);

        if (hasNotView()) {
            return;
        }

        for (CalcView view : views) { view.setCalcTabs(tabs);}

        viewCommands.afterApply(setCalcTabsCommand);
    }

    /**
     * Command for CalcViewState to apply setCalcMaxValue(long maxValue)
     */
    public class SetCalcMaxValueCommand extends ViewCommand {
        public final long maxValue;

        SetCalcMaxValueCommand(long maxValue) {
            // A newer maximum replaces the stored one. Its replay order against the other commands
            // follows the order of their latest calls.
            super("setCalcMaxValue", AddToEndSingleStrategy.class);
            this.maxValue = maxValue;
        }

        /**
         * Dispatches the view to apply setCalcMaxValue(long maxValue) to concrete CalcView instance
         * @param mvpView an instance of CalcView, method applied to
         */
        public void dispatch(CalcView mvpView) {
            mvpView.setCalcMaxValue(this.maxValue);
        }

        /**
         * Dispatches the CalcView to apply setCalcMaxValue(long maxValue) to concrete CalcView instance
         * @param mvpView an instance of MvpView, cast to CalcView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((CalcView) mvpView);
        }

    }

    @Override
    public void setCalcMaxValue(long maxValue)
    {
        SetCalcMaxValueCommand setCalcMaxValueCommand = new SetCalcMaxValueCommand(maxValue);
        viewCommands.beforeApply(setCalcMaxValueCommand);

        if (hasNotView()) {
            return;
        }

        for (CalcView view : views) {view.setCalcMaxValue(maxValue); }

        viewCommands.afterApply(setCalcMaxValueCommand);
    }

    /**
     * Command for CalcViewState to apply selectCalcTab(Object tab)
     */
    public class SelectCalcTabCommand extends ViewCommand {
        public final Object tab;

        SelectCalcTabCommand(Object tab) {
            // Only the latest selection is kept; selecting A and then B replays only B.
            super("selectCalcTab", AddToEndSingleStrategy.class);
            this.tab = tab;
        }

        /**
         * Dispatches the view to apply selectCalcTab(Object tab) to concrete CalcView instance
         * @param mvpView an instance of CalcView, method applied to
         */
        public void dispatch(CalcView mvpView) {
            mvpView.selectCalcTab(this.tab);
        }

        /**
         * Dispatches the CalcView to apply selectCalcTab(Object tab) to concrete CalcView instance
         * @param mvpView an instance of MvpView, cast to CalcView, method applied to
         */
        @Override
        public void apply(MvpView mvpView) {
            dispatch((CalcView) mvpView);
        }

    }

    @Override
    public void selectCalcTab(Object tab)
    {
        SelectCalcTabCommand selectCalcTabCommand = new SelectCalcTabCommand(tab);
        viewCommands.beforeApply(selectCalcTabCommand);

        if (hasNotView()) {
            return;
        }

        for (CalcView view : views) {view.selectCalcTab(tab);}

        viewCommands.afterApply(selectCalcTabCommand);
    }
}
