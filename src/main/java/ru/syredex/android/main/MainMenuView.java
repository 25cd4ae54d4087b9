/*
 * Contract for opening a menu destination by id. The Defaults helper fills in an omitted args,
 * code or force from a bit mask before it delegates to clickMenu.
 */
package ru.syredex.android.main;

import android.os.Bundle;

public interface MainMenuView {

    void clickMenu(boolean clearStack, String menuId, Bundle args, Integer code, boolean force);

    abstract class Defaults {
        public static void clickMenuDefault(MainMenuView mainMenuView, boolean clearStack, String menuId, Bundle args, Integer code, boolean force, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: clickMenu");
            }
            // Bit 4 creates a fresh empty Bundle on each call, so a defaulted args is non-null;
            // bit 8 nulls code and bit 16 makes force false.
            if ((mask & 4) != 0) {
                args = new Bundle();
            }
            if ((mask & 8) != 0) {
                code = null;
            }
            mainMenuView.clickMenu(clearStack, menuId, args, code, (mask & 16) != 0 ? false : force);
        }
    }
}
