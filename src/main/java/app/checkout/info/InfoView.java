/*
 * View contract that receives ready-made strings for a discount, a summary amount, a fee and a
 * four-part info block.
 */
package app.checkout.info;

import moxy.MvpView;

public interface InfoView extends MvpView {

	void showDiscount(String discount);
	void showSummaryAmount(String amountText);
	void showInfo(
		String feeText,
		String customerId,
		String recipient,
		String transactionId
	);
	void showFee(String amountText);
}
