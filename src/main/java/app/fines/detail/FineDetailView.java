/*
 * Declares what a presenter can ask the fine detail screen to do, on top of the showContent,
 * showLoading and showError operations inherited through BaseView.
 */
package app.fines.detail;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.Dl;

public interface FineDetailView extends BaseView {
    void showDuplicateTooltip();

    void setAcceptButtonVisible(boolean visible);

    void showAboutDialog();

    void setError(boolean first, boolean second, boolean third);

    void fillData(Dl dl);

    void setToolbarMenu();

    void exit();

    void hideTooltip();

    void showBanners(List banners);

    void showDeleteDialog(String text);
}
