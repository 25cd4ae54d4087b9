/*
 * Declares the calls a presenter uses to drive a form for an Sts record and its TransportOwner.
 * The calls fill fields, show validation errors and tooltips, toggle the accept and clear-model
 * controls, and open the address and model pickers. Loading, content and error display come from
 * BaseView, which StsFormViewState also implements through this interface.
 */
package app.brivolor;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.TransportOwner;
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand;
import ru.syredex.android.profile.transport.sts.model.entities.CarModel;

public interface StsFormView extends BaseView {

    void fillData(Sts sts, TransportOwner transportOwner);

    void fillAddress(String address);

    void exit();

    void showBanners(List banners);

    void showToast(String text);

    void setButtonText(int titleId);

    void setVisibleAcceptButton(boolean visible);

    void showDuplicateTooltip();

    void hideTooltip();

    void setToolbarTitle(int titleId);

    void setError(boolean inputCarNumberError, boolean carNumberInvalid, boolean showCarNumberFormatHint);

    void fillFieldModel(CarBrand carBrand, CarModel carModel);

    void openAddress();

    void openChooseModel();

    void clearModel();

    void setModelClearVisible(boolean visible);
}
