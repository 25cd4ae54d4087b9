/*
 * Binds a ConstraintLayout-rooted screen made of a Group, two images, a nested card section, a
 * RecyclerView and a title. inflate creates the tree and hands its root to bind. bind looks up
 * each child in a fixed order and passes the section subtree to AvatarCardBinding.bind. It builds
 * the binding only once all six lookups succeed. A missing view ends in a NullPointerException
 * naming the first ID that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final AvatarCardBinding section;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView title;

    private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull Group group, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull AvatarCardBinding section, @NonNull RecyclerView list, @NonNull TextView title) {
        this.rootView = rootView;
        this.group = group;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.section = section;
        this.list = list;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558521, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup, so on failure it still holds the ID that came
        // back null, and the message after the nested ifs reads it. For example, if the group and
        // first image are found but the second image is not, id holds 2131362616 and the exception
        // names that resource.
        int id;
        id = 2131362158;
        Group group = ViewBindings.findChildViewById(rootView, id);
        if (group != null) {
            id = 2131362501;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst != null) {
                id = 2131362616;
                ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
                if (imageSecond != null) {
                    id = 2131362757;
                    View viewSection = ViewBindings.findChildViewById(rootView, id);
                    if (viewSection != null) {
                        // The section view is wrapped by AvatarCardBinding.bind; an exception
                        // thrown there propagates out in place of this method's own message.
                        AvatarCardBinding section = AvatarCardBinding.bind(viewSection);
                        id = 2131362973;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = 2131363516;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The root cast happens only after every lookup, so a missing view
                                // is reported before a root of the wrong type could raise
                                // ClassCastException.
                                return new ContentBinding((ConstraintLayout) rootView, group, imageFirst, imageSecond, section, list, title);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
