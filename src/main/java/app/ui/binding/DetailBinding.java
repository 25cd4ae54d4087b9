/*
 * Binds a NestedScrollView-rooted detail layout holding an action button, five images and seven
 * text views. inflate builds the tree and passes its root to bind. bind resolves all thirteen
 * children in a fixed order, each lookup nested inside the success of the one before, and only the
 * innermost branch constructs the binding. A single missing child skips every later lookup and
 * ends in a NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as NestedScrollView rather
     * than plain View.
     */
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final ImageView imageFourth;

    @NonNull
    public final ImageView imageFifth;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final TextView textSixth;

    @NonNull
    public final TextView textSeventh;

    private DetailBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton actionButton, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird, @NonNull ImageView imageFourth, @NonNull ImageView imageFifth, @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth, @NonNull TextView textSeventh) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root; the optional addView below
        // is what attaches it, and that needs a non-null parent.
        View root = inflater.inflate(2131558527, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // id records the ID about to be looked up. The throw sits after all the nested ifs, so id
        // must be assigned before each lookup or the message would name a view that was found.
        int id;
        id = 2131362037;
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            // The same ID is used in ContentBinding and ScrollContentBinding; it does not clash,
            // because each bind searches only the tree under its own rootView.
            id = 2131362501;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst != null) {
                id = 2131362502;
                ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
                if (imageSecond != null) {
                    id = 2131362546;
                    ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
                    if (imageThird != null) {
                        id = 2131362593;
                        ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
                        if (imageFourth != null) {
                            id = 2131362621;
                            ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
                            if (imageFifth != null) {
                                // Worked case: if every image is found but this text view is
                                // missing, the check at this step fails and id stays 2131363265.
                                // getResourceName then turns it into the package:type/name string
                                // used in the message.
                                id = 2131363265;
                                TextView textFirst = ViewBindings.findChildViewById(rootView, id);
                                if (textFirst != null) {
                                    id = 2131363266;
                                    TextView textSecond = ViewBindings.findChildViewById(rootView, id);
                                    if (textSecond != null) {
                                        id = 2131363431;
                                        TextView textThird = ViewBindings.findChildViewById(rootView, id);
                                        if (textThird != null) {
                                            id = 2131363432;
                                            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
                                            if (textFourth != null) {
                                                id = 2131363482;
                                                TextView textFifth = ViewBindings.findChildViewById(rootView, id);
                                                if (textFifth != null) {
                                                    id = 2131363483;
                                                    TextView textSixth = ViewBindings.findChildViewById(rootView, id);
                                                    if (textSixth != null) {
                                                        // The same ID serves as the title in ContentBinding
                                                        // and as the final text view in QuadTextBinding and
                                                        // ScrollContentBinding.
                                                        id = 2131363516;
                                                        TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
                                                        if (textSeventh != null) {
                                                            // Reaching this line means all thirteen lookups
                                                            // returned views. The root cast is the only step
                                                            // left that can fail, with ClassCastException if the
                                                            // root is not a NestedScrollView.
                                                            return new DetailBinding((NestedScrollView) rootView, actionButton, imageFirst, imageSecond, imageThird, imageFourth, imageFifth, textFirst, textSecond, textThird, textFourth, textFifth, textSixth, textSeventh);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id then holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
