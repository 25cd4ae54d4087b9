/*
 * Lists the commands a debt presenter can send to its screen: fill the recipient and account
 * fields, set the toolbar title, open related screens, or close.
 */
package app.evlera;

import app.base2.BaseView;

import ru.syredex.android.common.entities.DebtType;

public interface DebtView extends BaseView {

    void openAddGrzScreen(long id);

    void fillView(String recipient, int accountId, int kbk, int okatoId);

    void openMainScreen(String source);

    void openTransportEditScreen(long id, DebtType debtType);

    void openProfileScreen();

    void closeScreen();

    void initToolbar(int toolbarTitleRes);

}
