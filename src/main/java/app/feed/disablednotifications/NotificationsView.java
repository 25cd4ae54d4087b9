/*
 * View contract: show restored notification strings, show an error, or close.
 */
package app.feed.disablednotifications;

import java.util.List;

import moxy.MvpView;

public interface NotificationsView extends MvpView {

    void showRestoredNotifications(List<String> notifications);

    void close();

    void showError();
}
