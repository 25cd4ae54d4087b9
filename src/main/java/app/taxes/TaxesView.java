/*
 * Extends BaseView with one call that opens tax registration.
 */
package app.taxes;

import app.base2.BaseView;

public interface TaxesView extends BaseView {

    void showTaxesRegistration();
}
