/*
 * Declares the profile screen's calls: button, toolbar and toast text by resource id, banners, a
 * document to show, error state, and exit.
 */
package app.profile5;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.profile.entities.Dc;

public interface ProfileView extends BaseView {
    void setAcceptButtonVisible(boolean visible);

    void exit();

    void showToast(int messageResId);

    void showBanners(List<Object> banners);

    void setButtonText(int textId);

    void setToolbarTitle(int titleId);

    void fillData(Dc transportDocument);

    void setError(boolean isGalmelor,boolean showEndDate);

}
