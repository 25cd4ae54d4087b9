package transportmenu;

import app.base2.BaseView;

/**
 * The bottom menu of a car in the profile.
 */
public interface TransportBottomMenuView extends BaseView {

    void setActionItem(int iconRes, int textRes, boolean isAddTransport);

    void close();

    void showTransportName(String transportName);

    void setResult(long transportId);

    void showDetachDialog();
}
