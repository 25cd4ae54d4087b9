/*
 * Declares the screen calls a presenter can make on a UIN info view. These cover bottom-sheet
 * expand and collapse, opening links, returning to a list by DebtType, amounts, transaction ids,
 * CTA and list updates. BaseView adds the remaining ones.
 */
package payment.factory;

import java.util.List;

import app.base2.BaseView;
import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface UinInfoView extends BaseView {
    void collapseBottomSheet();

    void expandBottomSheet();

    void openDeeplink(String deeplink);

    void openWebUrl(String url);

    void returnToList(DebtType debtType);

    void setBackButtonName(int textRes);

    void showAmount(String amount);

    void showCTA(List<Object> list);

    void showFindNumberScreen(UinInfoNumberData uinInfoNumberData, DebtType debtType);

    void showTransactionId(String transactionId);

    void updateList(List<Object> list);
}
