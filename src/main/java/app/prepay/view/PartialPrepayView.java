/*
 * Declares the calls a Moxy view for partial prepayment must handle. These set the amount,
 * remainder and hint, show three suggested parts or an input error, and open a prepayment by its
 * id.
 */
package app.prepay.view;

import moxy.MvpView;

public interface PartialPrepayView extends MvpView {

    void setAmount(String amount);

    void setRemainderAmount(String amount);

    void showSuggestedParts(String partOne, String partTwo, String partThree);

    void setAmountHint(String amount);

    void openPartialPrepay(long prepayId);

    void showInputAmountError(String message);

}
