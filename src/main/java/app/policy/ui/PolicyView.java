/*
 * Declares every call a presenter can make on the policy screen, from showing the policy, dates
 * and photos to field errors, dialogs, permission prompts and navigation.
 */
package app.policy.ui;

import app.base2.BaseView;

import android.content.Intent;

import galmelor.dialog.PolicyViewObject;

import java.util.List;

/**
 * The showContent, showLoading and showError calls that PolicyViewState also queues come through
 * BaseView.
 */
public interface PolicyView extends BaseView {

    void showPermissionDeniedError();

    void showEndDate(String endDate);

    void navigateBack();

    void showPolicyNumberError(String policyNumberErrorMessage);

    void setSaveBtnVisibility(boolean saveButtonVisible);

    void showPolicyExpirationError(String expirationErrorMessage);

    void showPermissionDeniedDialog();

    void openDeletePolicyDialog();

    void showPhoto(PhotoVO photo);

    void openAppSettings();

    void showPhotoItems(List photoItems);

    void hideKeyboard();

    void showSeriesPopup();

    void showPolicySeriesError(String seriesErrorMessage);

    void navigateBackWithResult();

    void requestPermission();

    void openChooser(Intent intent);

    void showPolicy(PolicyViewObject policy);

    void showCalendar();

}
