/*
 * Moxy view contract for a paged welcome screen: adapter setup, page selection and scrolling,
 * background colour, and optionally animated text.
 */
package ru.syredex.android.registration.welcome;

import java.util.List;

import moxy.MvpView;

public interface WelcomeView extends MvpView {
    void initAdapter(List items);

    void selectFirstPage();

    void smoothScrollToPosition(int position);

    void updateBackgroundColor(int color);

    void updateText(int textRes, int subtitleRes, int iconRes, boolean animated);
}
