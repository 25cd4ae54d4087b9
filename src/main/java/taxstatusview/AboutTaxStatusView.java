/*
 * Lists the calls the tax status presenter makes on its sheet. Each call fills or shows one
 * section, and AboutTaxStatusViewState queues the calls for the view.
 */
package taxstatusview;

import java.util.List;
import taxstatusitems.PartialPaymentItem;

import moxy.MvpView;

/** The sheet that explains a tax's status. */
public interface AboutTaxStatusView extends MvpView {

    /**
     * titleRes is boxed so that null can mean no title.
     */
    void showTitle(Integer titleRes);

    void showText(int textRes);

    void showTextWithExtra(int textRes, int extraRes);

    void showPartialPayment(String paidTitle, String balanceTitle, int percent, List<PartialPaymentItem> payments);

    void showPayableWarning();

    void showNote(String note);

    void showHelpButton();

    /**
     * fileUrl is the document to open; taxId names the tax it belongs to.
     */
    void showDocument(long taxId, String fileUrl);

    void showNoFileMessage();

    void openHelp();
}
