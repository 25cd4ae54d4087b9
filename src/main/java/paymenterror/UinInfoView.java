/*
 * Moxy view contract covering these actions: show an amount or a per-debt error, set a transaction
 * id, scroll down, and open a web dialog or the find-number screen.
 */
package paymenterror;

import moxy.MvpView;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

public interface UinInfoView extends MvpView {

	void openWebDialog(String url);

	void setTransactionId(String transactionId);

	void openFindNumberScreen(UinInfoNumberData numberData, DebtType debtType);

	void scrollBottom();

	void showAmount(String amount);

	void showError(String debtNumber, String errorMessage);

}
