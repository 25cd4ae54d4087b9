/*
 * Connects a popup's dismissal to the static CoroutineDispatcherProvider.dismiss by holding
 * everything that call needs. The six references are fixed at construction and passed unchanged,
 * in the same order, each time the popup window reports that it was dismissed.
 */
package popup2;

import android.view.View;
import android.widget.PopupWindow;

import model.PopupModel;

import ui.BindingHolder;
import ui.PopupController;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final CoroutineDispatcherProvider presenter;
    public final PopupModel model;
    public final PopupController controller;
    public final View anchor;
    public final BindingHolder settings;
    public final View container;

    public PopupDismissListener(CoroutineDispatcherProvider presenter, PopupModel model, PopupController controller, View anchor, BindingHolder settings, View container) {
        this.presenter = presenter;
        this.model = model;
        this.controller = controller;
        this.anchor = anchor;
        this.settings = settings;
        this.container = container;
    }

    @Override
    public final void onDismiss() {
        CoroutineDispatcherProvider.dismiss(this.presenter, this.model, this.controller, this.anchor, this.settings, this.container);
    }
}
