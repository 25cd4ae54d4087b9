package tabs;

import java.util.List;

import moxy.MvpView;

/**
 * TabsViewState replays these calls to views attached later.
 */
public interface TabsView extends MvpView {

    void setBackArrowVisible(boolean visible);

    void initAdapter(List<NavigationItem> items);

    void selectTab(int position);

    void finish();

    void setTabMode(int tabMode);

}
