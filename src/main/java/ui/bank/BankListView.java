/*
 * Moxy view for a bank list: shows bank items and goes back, with or without a chosen Bank, or
 * closes.
 */
package ui.bank;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.common.network.response.Bank;

public interface BankListView extends MvpView {

    void goBackWithResult(Bank bank);

    void close();

    void goBack();

    void showBankItems(List items);
}
