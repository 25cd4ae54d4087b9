/*
 * Declares the three screen calls that CalculationScreenViewState queues and relays to views.
 */
package app.calculation.view;

import moxy.MvpView;

import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;

public interface CalculationView extends MvpView {
    void setupView(CalculationScreenArgs request);

    void tryClose();

    void goBack();
}
