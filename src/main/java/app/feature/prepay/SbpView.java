/*
 * Declares the calls an SBP presenter makes on its screen: list banks, mark one bank as loading,
 * start a payment with a bank, and exit.
 */
package app.feature.prepay;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.prepay.entity.SbpPaymentData;

public interface SbpView extends MvpView {
    void exit();
    void showBankLoading(Bank bank);
    void showBanks(List banks);
    void startSbpPayment(SbpPaymentData sbpPaymentData, Bank bank);
}
