/*
 * Extends BaseView with screen calls to fill the title, subtitle and image, enable adding, open
 * finelist and make the status bar transparent.
 */
package registration;

import app.base2.BaseView;

public interface MainView extends BaseView {
    void setStatusBarTransparent();

    void openFinelist(long appNotifyOnDate, boolean autoOpenFinelist);

    void fillViews(String title, String subtitle, String imageUrl);

    void enableAddButton();
}
