/*
 * Moxy view contract for opening and closing Fragment screens and initializing a toolbar from
 * resId.
 */
package app.navigation.toolbar;

import androidx.fragment.app.Fragment;

import moxy.MvpView;

public interface ToolbarNavigationView extends MvpView {

    void openScreen(Fragment fragment);

    void closeScreen();

    void initToolbar(int resId);
}
