package uinpager;

import moxy.MvpView;

/**
 * The UIN search pager: the presenter picks the page to show.
 */
public interface RenbeLixPagerView extends MvpView {

    void selectPage(int position);

}
