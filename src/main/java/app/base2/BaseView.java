package app.base2;

import android.os.Bundle;

import moxy.MvpView;

/**
 * A screen that shows its content, a loader, or an error; the error comes as a payload bundle.
 */
public interface BaseView extends MvpView {

    void showLoading();

    void showContent();

    void showError(Bundle payload);
}
