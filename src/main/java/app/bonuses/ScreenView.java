/*
 * Contract a presenter uses to drive the screen: list data and partial refreshes, bonus loading,
 * error and limit states, toolbar, tab and back-arrow setup, and dialogs or navigation. Content,
 * loading and error methods come through BaseView, and ScreenViewState queues every call and
 * passes it on to the attached views.
 */
package app.bonuses;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.main.popup.CustomBottomDialogFragment;

public interface ScreenView extends BaseView {

    void setData(List items, boolean needInvalidate);

    void invalidateViews(int position, boolean invalidateOnly);

    void showBonusesLoading();

    void showBonusesError();

    void showBonusesLimit(long bonuses);

    void initToolbarView(boolean isNew);

    void selectTab(long bonuses);

    void showBackArrow(boolean show);

    void openReviewDialog(Result.ReviewSuccess reviewResult);

    void setFabOrganizationVisibility(boolean visible);

    void showCustomPopup(CustomBottomDialogFragment.Data popupData);

    void collapseMenu();

    void scrollInnerFragment();

    void openNotificationSettings();

    void openCollectEmailDialog();
}
