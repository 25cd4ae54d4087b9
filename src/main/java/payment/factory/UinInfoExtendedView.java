/*
 * Adds a web dialog call and a status description call to UinInfoView.
 */
package payment.factory;

public interface UinInfoExtendedView extends UinInfoView {
    void openWebDialog(String url);

    void showStatusInfoDesc(int textRes);
}
