/*
 * Lists the calls a presenter makes on the fine screen; showContent, showError and showLoading are
 * inherited through BaseView.
 */
package app.feature.fine;

import app.base2.BaseView;
import ru.syredex.android.fines.OffenceType;

public interface FineView extends BaseView {

    void backPressed();

    void backToFine(long id, OffenceType offenceType);

    void initToolbar(int toolbarTitleRes);

    void setupListeners();

    void setupTextForOrder();
}
