/*
 * Extends the shared BaseView contract with one notification carrying an int position.
 */
package app.payment2;

import app.base2.BaseView;

public interface PaymentView extends BaseView {

    void notifyCancelPayment(int position);
}
