/*
 * Declares the display operations of a documents screen on top of BaseView. These include showing
 * document entities, fines, names, dates, titles and dialogs, opening items or fines by numeric
 * id, and toggling loading, refresh, badge and button state. Only signatures are given, so an
 * implementation decides how each one is drawn.
 */
package app.profile.documents;

import app.fines3.PlateParser;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.Organization;
import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.Dc;
import ru.syredex.android.profile.entities.Pts;
import ru.syredex.android.profile.entities.Transport;

public interface DocumentsView extends BaseView {

    void showInfo(String info);

    void showItems(List items);

    void showPts(Pts pts);

    void showSts(Sts sts);

    void showDriverLicense(Dc dc);

    void showTransport(Transport transport);

    void openDocumentById(long id);

    void showNumber(String number);

    void showDate(long date);

    void showFineCount(int count);

    void showFullName(String lastName, String firstName, String middleName);

    void showHint(String hint);

    void showFineById(long id);

    void showDialog(String message, String title);

    void showOrganization(Organization organization);

    void showPenaltyById(long id);

    void openZenneRo(long id);

    void hideDialog();

    void openPayment(long amount);

    void showMessage(String message);

    void setButtonEnabled(boolean enabled);

    void setLoadingVisible(boolean show);

    void showEmptyState();

    void showErrorResId(int errorResId);

    void showFineFilterOptions(PlateParser.PlateType plateType);

    void showTitle(String title);

    void showFineNumber(String number, long status);

    void showConfirmDialog(boolean taxes, String message, String plateNumber);

    /**
     * previousAmount is a boxed Long, so unlike amount it can be null, and an implementation must
     * handle that case.
     */
    void showPaymentInfo(long amount, Long previousAmount, String message);

    /**
     * badgeCount is a boxed Integer and may be null, while snackBarOffset is always a plain int.
     */
    void showBadge(Integer badgeCount, int snackBarOffset);

    void showRefreshing();

    void hideProgress();
}
