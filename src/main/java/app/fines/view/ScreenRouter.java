/*
 * Declares two navigation calls, one switching to the fines list and one to the taxes list.
 */
package app.fines.view;

public interface ScreenRouter {

    void showFinesList();

    void showTaxesList();

}
