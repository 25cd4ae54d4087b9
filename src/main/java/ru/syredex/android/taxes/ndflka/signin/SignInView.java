/*
 * Declares the sign-in screen's Moxy view: filling the pager adapter, selecting a tab by index,
 * hiding the keyboard and changing the soft input mode for a page.
 */
package ru.syredex.android.taxes.ndflka.signin;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface SignInView extends MvpView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initAdapter(List pagerItems);

    void selectTab(int tabIndex);

    void hideKeyboard();

    void changeSoftInputMode(SignInPagerAdapter.SignInPage inputMode);
}
