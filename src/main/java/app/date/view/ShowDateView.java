/*
 * Moxy view contract through which a presenter passes a date string to show.
 */
package app.date.view;

import moxy.MvpView;

public interface ShowDateView extends MvpView {
    void showDate(String date);
}
