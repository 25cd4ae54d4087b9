/*
 * View contract for a tabbed pager screen: back arrow, pages, selected tab, tab mode and closing.
 */
package tabs;

import java.util.List;

import ru.syredex.android.registration.RegistrationPagerAdapter.PageItem;
import moxy.MvpView;

public interface TabsView extends MvpView {

    void setBackArrowVisible(boolean visible);

    void initAdapter(List<PageItem> items);

    void selectTab(int position);

    void finish();

    void setTabMode(int tabMode);

}
