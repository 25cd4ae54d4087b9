/*
 * View contract for the policy entry screen covering series, end date, per-field errors, popup,
 * calendar, keyboard and closing; loading, content and error calls are inherited.
 */
package app.policy3;

import app.base2.BaseView;

public interface PolicyView extends BaseView {
    void closeWithResult();

    void showEndDate(String date);

    void showPolicyNumberError(String resId);

    void showPolicyExpirationError(String resId);

    void hideKeyboard();

    void showSeriesPopup();

    void showPolicySeriesError(String resId);

    void close();

    void openAboutScreen();

    void showSeries(String series);

    void showCalendar();

}
