/*
 * Navigation view contract driven through Moxy: it receives a raw item list, requests to open
 * screens, URLs, deeplinks, stories, the profile menu and the camera map, unread notification
 * counts and a request to clear intent arguments.
 */
package app.navigation2;

import android.os.Bundle;

import java.util.List;

import moxy.MvpView;

public interface NavigationView extends MvpView {
    void showItems(List items);

    void openScreen(String screen, Bundle arguments);
    void openUrl(String url);
    void openDeeplink(String deeplink);
    void openUserNotificationsScreen(String screen);
    void openMeldetroScreen();

    void openFullScreenStories(String userInnerId);

    void openProfileMenuScreen();

    void openCameraMap();

    void setUserNotificationsBadgeCount(int countUnreadNotifications);
    void showUserNotificationsMenuItem(int countUnreadNotifications);

    void clearIntentArguments();
}
