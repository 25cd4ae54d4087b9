/*
 * Wraps a layout whose root is itself a TextView, so bind has no children to look up and only
 * checks and casts the root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class SimpleTextBinding implements ViewBinding {
    private final TextView rootText;

    public final TextView textView;

    private SimpleTextBinding(TextView rootText, TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    @Override
    public TextView getRoot() {
        return rootText;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558754, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleTextBinding bind(View rootView) {
        // No child lookup exists here to fail first, so a null view is reported straight away with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root and textView are the same object. A root that is not a TextView throws
        // ClassCastException here.
        TextView textView = (TextView) rootView;
        return new SimpleTextBinding((TextView) rootView, textView);
    }
}
