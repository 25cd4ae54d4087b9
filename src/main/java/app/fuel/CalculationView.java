/*
 * Declares the calls a presenter makes on the calculation screen; through Moxy, each call reaches
 * the screen by way of CalculationViewState, which queues it as a command and forwards it to
 * attached views.
 */
package app.fuel;

import java.util.List;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;

public interface CalculationView extends MvpView {
	void showCheckColumnStatusProgress(boolean isProgress);

	void scrollToPosition(int position);

	void snapToPosition(int position);

	void openTakeNozzleBeforeInfoScreen(CalculationScreenArgs args);
	void openOrderBeforeInfoScreen(CalculationScreenArgs args);

	void showColumnStatusTextOrHide(String text);

	void showSubtitle(String text);

	void tryToClose();

	void goBack();
	void openGasInfoScreen(CalculationScreenArgs args);

	void showColumnItems(List<Object> items);
}
