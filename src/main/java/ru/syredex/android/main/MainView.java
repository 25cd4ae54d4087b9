/*
 * Moxy view contract for the main screen: switching tabs and screens, messages, snackbars, errors,
 * badge count, keyboard hiding, app closing and bottom navigation visibility. Its Defaults helper
 * lets callers leave out isAnimated in setCurrentItem.
 */
package ru.syredex.android.main;

import android.os.Bundle;

import moxy.MvpView;

public interface MainView extends MvpView {
    void showTab(int position, String alias);

    void openScreen(String name, Bundle args);

    void showMessage(String message);

    void refresh(String tag);

    void closeApp();

    void hideKeyboard();

    void setBottomNavVisible(boolean visible);

    void showSnackbar(String message);

    void showError(String errorMessage);

    void setBadge(int count);

    void setCurrentItem(int item, boolean isAnimated);

    abstract class Defaults {
        public static void setCurrentItemDefault(MainView mainView, int item, boolean isAnimated, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentItem");
            }
            // Mask bit 2 marks isAnimated as omitted and turns it into false; mask 0 keeps the
            // caller's value, and item is never defaulted.
            if ((mask & 2) != 0) {
                isAnimated = false;
            }
            mainView.setCurrentItem(item, isAnimated);
        }
    }
}
