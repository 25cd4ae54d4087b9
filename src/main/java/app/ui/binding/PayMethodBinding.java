/*
 * Gives typed access to the pay_method sheet: a close ImageView, a ProgressBar and a RecyclerView
 * under a LinearLayout root. bind nests its three lookups so that each runs only if the previous
 * view was found. It falls through to the error when any one of them is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/** Binding of the pay-method sheet (layout pay_method): close button, progress and the methods list. */
public final class PayMethodBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView btnClose;

    public final ProgressBar pbLoading;

    public final RecyclerView rvItems;

    private PayMethodBinding(LinearLayout rootView, ImageView btnClose, ProgressBar pbLoading, RecyclerView rvItems) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.pbLoading = pbLoading;
        this.rvItems = rvItems;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PayMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root for bind; attaching is
        // separate.
        View root = inflater.inflate(R.layout.pay_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayMethodBinding bind(View rootView) {
        // id is reassigned before each lookup, so on fall-through it names the first missing view.
        // For example, with btn_close found but pb_loading absent, rv_items is never searched and
        // the message names pb_loading.
        int id = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading != null) {
                id = R.id.rv_items;
                RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
                if (rvItems != null) {
                    // The root must be a LinearLayout; otherwise this cast throws
                    // ClassCastException.
                    return new PayMethodBinding((LinearLayout) rootView, btnClose, pbLoading, rvItems);
                }
            }
        }
        // Reached only when one of the nested checks fails; the success path has already returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
