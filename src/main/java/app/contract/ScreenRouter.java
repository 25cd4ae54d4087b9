/*
 * Navigation contract for opening home, settings, profile or details screens, closing, and
 * returning a payload.
 */
package app.contract;

public interface ScreenRouter extends app.base.BaseContract {

    void openHome();

    void openSettings();

    void openProfile();

    void closeScreen();

    void openDetails();

    void openWithResult(NavigationResult.Payload result);
}
