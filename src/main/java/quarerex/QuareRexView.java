package quarerex;

import moxy.MvpView;

import ru.syredex.android.common.entities.Error;

/**
 * Fine payment screen. Calls are recorded and replayed by QuareRexViewState.
 */
public interface QuareRexView extends MvpView {
    void showTaxValue(long amount, String label, String hint, String note);

    void showLoading();

    void showMoveToPaidSuccess();

    void showMoveToPaidError(Error error);

    void close();

}
