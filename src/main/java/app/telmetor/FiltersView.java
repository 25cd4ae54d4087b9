/*
 * Moxy view contract for a filters screen: clean-button state, closing, errors, progress and the
 * filter list.
 */
package app.telmetor;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;

public interface FiltersView extends MvpView {

    void setCleanButtonEnabling(boolean enabling);

    void close();

    void showCommonError(Bundle payloadBundle);

    void showProgress();

    void hideProgress();

    void showFiltersList(List filters);
}
