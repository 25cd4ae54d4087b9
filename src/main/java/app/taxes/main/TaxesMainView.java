/*
 * View contract for the main taxes screen: banners, pages, tab selection by TaxDocType, a help
 * dialog, back arrow, keyboard, pager height and scrolling.
 */
package app.taxes.main;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.taxes.add.TaxDocType;

public interface TaxesMainView extends BaseView {

	void setBanners(List banners);

	void openMainScreen();

	void selectTab(TaxDocType taxDocType);

	void setPages(List pages);

	void showTaxesHelpDialog();

	void showBackArrow(boolean show);

	void showTabsAnimation();

	void updatePagerHeight();

	void hideKeyboard();

	void scrollToTop();
}
