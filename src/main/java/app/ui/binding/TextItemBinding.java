/*
 * Wraps a layout whose root is itself a single TextView, so binding needs no child lookups.
 * inflate creates that view from a layout resource, and bind casts it, exposing it through both
 * getRoot and _root_ignored_.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView _root_ignored_;

    private TextItemBinding(
            TextView rootView,
            TextView textView
    ) {
        this.rootView = rootView;
        this._root_ignored_ = textView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Throws NullPointerException with the message rootView for a null view. Any non-TextView view
     * fails the cast with ClassCastException. Both constructor arguments are the same object.
     */
    public static TextItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        return new TextItemBinding((TextView) view, textView);
    }

    public static TextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        int id = 2131558818;
        View inflate = layoutInflater.inflate(id, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
