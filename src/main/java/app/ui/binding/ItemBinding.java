/*
 * Binds a list-item layout with four required children, two ImageViews and two TextViews, under a
 * ConstraintLayout root. inflate creates it detached, may attach it to parent, then calls bind,
 * which throws if any child is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bodyIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView typeText;

  private ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bodyIcon,
      @NonNull ImageView typeIcon, @NonNull TextView numberText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.bodyIcon = bodyIcon;
    this.typeIcon = typeIcon;
    this.numberText = numberText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the item root for bind rather than parent; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(2131558714, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the first absent view's ID in it;
    // lookups run in ascending ID order, bodyIcon first and typeText last.
    missingId: {
      id = 2131362517;
      ImageView bodyIcon = ViewBindings.findChildViewById(rootView, id);
      if (bodyIcon == null) {
        break missingId;
      }

      id = 2131362548;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = 2131363273;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = 2131363489;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout.
      return new ItemBinding((ConstraintLayout) rootView, bodyIcon, typeIcon, numberText, typeText);
    }
    // The ID is resolved to its resource name for a readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
