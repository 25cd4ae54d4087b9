/*
 * Holds typed references to a card view's root ConstraintLayout and its two ImageViews and four
 * TextViews, so callers look each child up only once. inflate builds the view tree from a layout
 * resource and hands it to bind, and bind can also wrap a view that already exists. bind searches
 * for each child by id in a fixed order. It either returns a binding whose child fields are all
 * non-null or throws a NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it with that type, so
     * callers need no cast.
     */
    private final ConstraintLayout rootLayout;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    private CardBinding(ConstraintLayout rootLayout, ImageView imageOne, ImageView imageTwo, TextView textOne,
            TextView textTwo, TextView textThree, TextView textFour) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and the new
        // view, not parent, is what reaches bind. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(2131558755, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinding bind(View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        // id is assigned before each search, so after a break it still holds the id that failed.
        // For example, if the view at 2131362555 is found but the one at 2131362608 is not, the
        // message names the resource for 2131362608.
        missingId: {
            id = 2131362555;
            ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = 2131362608;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = 2131363246;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363273;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131363329;
            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131363503;
            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, and only after
            // every child was found.
            return new CardBinding((ConstraintLayout) rootView, imageOne, imageTwo, textOne, textTwo, textThree,
                    textFour);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
