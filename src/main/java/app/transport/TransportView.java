/*
 * Moxy view contract for the transport screen. It covers setting up the toolbar, keyboard and
 * other controls, filling in values, lists and banners, showing an error animation, and closing.
 */
package app.transport;

import java.util.List;

import moxy.MvpView;

public interface TransportView extends MvpView {
    void close();

    void initGrzField();

    void initKeyboard();

    void initOrganizationSwitch(boolean isTurkey);

    void initToolbar(String title, boolean isTurkey);

    void initTypeTransportViews();

    void setDefaultTransportType(List<String> list);

    void setGrz(String grz);

    void setTypeTransportView(int type, List<String> grzNames);

    void setVisibilityOfferLink(boolean visible);

    void showBanners(List<Object> list);

    void showErrorAnimation();

    void updateSwitchTextColor(int color);
}
