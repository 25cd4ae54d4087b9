/*
 * Declares the profile screen's calls on top of BaseView: filling it with a Pts value, showing
 * banners, setting button and toolbar text, showing toasts, showing five error flags and exiting.
 */
package profile.ui;

import java.util.List;

import app.base2.BaseView;

import ru.syredex.android.profile.entities.Pts;

public interface ProfileView extends BaseView {
    void setVisibleAcceptButton(boolean visible);

    void fillData(Pts profile);

    void exit();

    void showToast(int toastResId);

    void showBanners(List<Object> banners);

    void setButtonText(int textResId);

    /**
     * The five flags are independent and keep this order; ProfileViewState passes them through in
     * the same order.
     */
    void setError(boolean isChanged, boolean isAddressChanged,
                  boolean isDiffAddresses, boolean isFirstCellPhoneChanged,
                  boolean isSecondCellPhoneChanged);

    void setToolbarTitle(int titleResId);
}
