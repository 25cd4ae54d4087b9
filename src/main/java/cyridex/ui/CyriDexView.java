package cyridex.ui;

import moxy.MvpView;

import ru.syredex.android.common.network.response.CyriDexContentResponse;

/**
 * Calls arrive through CyriDexViewState, which chooses per method how each call is replayed.
 */
public interface CyriDexView extends MvpView {
    void showSendSuccess();

    void setContent(CyriDexContentResponse.Form form);

    void showSendError(String errorMessage);

    void setLoadingState(boolean isRequestInProgress, boolean isNetworkAvailable);

    void exit();

    void openUrl(String url);

    void openDeeplink(String deeplink);
}
