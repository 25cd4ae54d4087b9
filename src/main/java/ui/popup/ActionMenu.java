/*
 * Builds a click listener that opens an androidx PopupMenu on whichever view was clicked. An
 * optional ActionMenuListener fills the fresh menu and hears when it appears, and the last shown
 * menu is kept in a field. Setters return this so configuration calls can be chained before
 * createClickListener is handed to a view.
 */
package ui.popup;

import popup.MenuDimens;
import popup.MenuStyles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

public class ActionMenu {

    private final Context context;
    private final View anchor;
    private final ViewGroup parent;

    private final int marginX;
    private final int marginY;

    private int anchorGravity = Gravity.TOP | Gravity.LEFT;
    private int offsetY = -1;

    private int alpha = 255;
    private int menuGravity = Gravity.LEFT | Gravity.BOTTOM;

    private int theme = MenuStyles.defaultTheme;

    private View[] items = null;
    private View[] labels = null;

    private PopupMenu menu;

    private ActionMenuListener listener;

    private boolean expanded = false;

    /**
     * Delegates to the full constructor with the default margins from MenuDimens.
     */
    public ActionMenu(Context context, View anchor, ViewGroup parent) {
        this(context, anchor, parent, MenuDimens.defaultMarginX, MenuDimens.defaultMarginY);
    }

    /**
     * The popup attaches to the clicked view passed in, using menuGravity; onMenuCreated runs
     * before show() and onMenuShown after it.
     */
    private void showMenu(View anchor) {
        // The context comes from the clicked view rather than the stored context, and the anchor
        // is the parameter rather than the anchor field.
        PopupMenu menu = new PopupMenu(
                anchor.getContext(),
                anchor,
                menuGravity
        );
        // The listener is optional; null skips both callbacks.
        if (listener != null) {
            listener.onMenuCreated(menu);
        }
        menu.show();
        if (listener != null) {
            listener.onMenuShown();
        }
        // Assigned only after show(), so each click replaces the reference to the previously shown
        // menu.
        this.menu = menu;
    }

    public View.OnClickListener createClickListener() {
        // Every click passes the clicked view to showMenu, creating a new PopupMenu each time.
        return this::showMenu;
    }

    public ActionMenu setListener(ActionMenuListener listener) {
        this.listener = listener;
        return this;
    }

    public ActionMenu setAnchorGravity(int anchorGravity) {
        this.anchorGravity = anchorGravity;
        return this;
    }

    /**
     * Margins are fixed here; no setter changes them afterwards.
     */
    public ActionMenu(Context context, View anchor, ViewGroup parent, int marginX, int marginY) {
        this.context = context;
        this.anchor = anchor;
        this.parent = parent;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    public interface ActionMenuListener {
        void onMenuCreated(PopupMenu menu);
        void onMenuShown();

        /**
         * Gives onMenuShown an empty body, so subclasses need only implement onMenuCreated.
         */
        abstract class ActionMenuListenerAdapter implements ActionMenuListener {
            @Override
            public void onMenuShown() {

            }
        }
    }
}
