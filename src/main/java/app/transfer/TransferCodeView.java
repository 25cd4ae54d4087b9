/*
 * Declares one view call that shows a transfer code, with or without extra info.
 */
package app.transfer;

import moxy.MvpView;

public interface TransferCodeView extends MvpView {
    void showTransferCodeWithInfo(boolean withInfo, String code);
}
