/*
 * Binds a screen layout whose root is a FrameLayout holding a toolbar, a text input layout, a
 * loading view, an action button, two images and three text views. inflate creates the layout and
 * calls bind. bind resolves all nine children in a fixed order and casts the root only afterwards.
 * A binding therefore exists only when every view was found with the expected class.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.common.ui.widget.LoadingView;

public final class ToolbarLoadingBinding implements ViewBinding {
    /**
     * Unlike the other bindings in this package, the root here is a FrameLayout, and getRoot
     * returns it with that type.
     */
    private final FrameLayout rootView;

    public final AppCompatButton actionButton;
    public final ImageView image1;
    public final ImageView image2;
    public final LoadingView loadingView;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;

    /**
     * inputLayout and toolbar sit between loadingView and label1 in the parameter list, matching
     * the lookup order in bind rather than the order in which the fields are declared.
     */
    private ToolbarLoadingBinding(FrameLayout rootView, AppCompatButton actionButton,
      ImageView image1, ImageView image2, LoadingView loadingView, TextInputLayout inputLayout,
      Toolbar toolbar, TextView label1, TextView label2, TextView label3) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image1 = image1;
        this.image2 = image2;
        this.loadingView = loadingView;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public final TextInputLayout inputLayout;

    public final Toolbar toolbar;

    /**
     * parent supplies only layout parameters during inflation. Attaching is a separate addView
     * step, done when attachToParent is true and before bind checks the children.
     */
    public static ToolbarLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558607, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each null lookup ends the nested chain with id still set to the value just tried. If the
     * toolbar is missing, for example, id is 2131363191 at the break and the exception names that
     * resource. A view of the wrong class under a matched id throws ClassCastException at its
     * cast.
     */
    public static ToolbarLoadingBinding bind(View rootView) {
            int id;
            missingId:
            {
                id = 2131361970;
                AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = 2131362577;
                    ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (image1 != null) {
                        id = 2131362597;
                        ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (image2 != null) {
                            id = 2131362764;
                            // The cast succeeds only if the layout declares LoadingView, or a
                            // subclass of it, for this id.
                            LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
                            if (loadingView != null) {
                                id = 2131363180;
                                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                if (inputLayout != null) {
                                    id = 2131363191;
                                    // The cast targets the AppCompat Toolbar, so a platform
                                    // android.widget.Toolbar under this id would fail it.
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        id = 2131363276;
                                        TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (label1 != null) {
                                            id = 2131363400;
                                            TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (label2 != null) {
                                                id = 2131363516;
                                                TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label3 != null) {
                                                    // The FrameLayout cast of the root comes last, after
                                                    // all nine children were found.
                                                    return new ToolbarLoadingBinding((FrameLayout) rootView, actionButton, image1, image2, loadingView, inputLayout, toolbar, label1, label2, label3);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break missingId;
            }
            // getResourceName throws Resources.NotFoundException if id is not a known resource,
            // and that exception then propagates instead of the NullPointerException below.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
