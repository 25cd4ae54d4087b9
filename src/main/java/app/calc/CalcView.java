/*
 * Commands a view accepts: current and limit values, maximum, progress, tab list, tab selection
 * and return cases.
 */
package app.calc;

import java.util.List;

import moxy.MvpView;

public interface CalcView extends MvpView {
    void setCalcCurrentValues(long current, long limit);

    void setCalcMaxValue(long maxValue);

    void setCalcProgress(long progress);

    void setCalcTabs(List tabs);

    void selectCalcTab(Object tab);

    void initReturnCases(List cases);
}
