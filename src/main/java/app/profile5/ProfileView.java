package app.profile5;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.profile.entities.TransportDocument;

/**
 * Profile screen view. showContent, showLoading and showError come from BaseView.
 */
public interface ProfileView extends BaseView {
    void setVisibleAcceptButton(boolean visible);

    void exit();

    void showToast(int messageResId);

    void showBanners(List banners);

    void setButtonText(int textId);

    void setToolbarTitle(int titleId);

    void fillData(TransportDocument transportDocument);

    /**
     * Both flags go through to the view unchanged.
     */
    void setError(boolean isGalmelor,boolean showEndDate);

}
