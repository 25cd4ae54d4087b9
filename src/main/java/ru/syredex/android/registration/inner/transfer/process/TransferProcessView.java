/*
 * Contract for a transfer-progress screen that shows status text, progress, errors, completion and
 * a retry action. Its Defaults helper lets status be left out.
 */
package ru.syredex.android.registration.inner.transfer.process;

import app.base2.BaseView;

public interface TransferProcessView extends BaseView {
    void showTransferStatus(String status);

    void showProgress();

    void hideProgress();

    void showError(String error);

    void finishTransfer();

    void onRetry();

    abstract class Defaults {
        public static void showTransferStatusDefault(TransferProcessView transferProcessView, String status, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showTransferStatus");
            }
            // Mask bit 1 marks status as omitted and forwards null, so showTransferStatus
            // implementations must accept a null status.
            if ((mask & 1) != 0) {
                status = null;
            }
            transferProcessView.showTransferStatus(status);
        }
    }
}
