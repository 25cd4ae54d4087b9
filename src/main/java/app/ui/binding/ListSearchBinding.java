/*
 * Binds a searchable list screen under a ConstraintLayout root: a text field inside an input
 * layout, a recycler view, a progress bar, a constraint Group, an image, a text view and a button.
 * inflate builds the layout and passes it to bind. bind looks up all eight views in order and only
 * then constructs the binding. A missing view makes bind throw with the resource name of the first
 * one not found, so a returned binding has all eight view fields set.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class ListSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatButton button;

  public final TextInputEditText editText;

  /**
   * A ConstraintLayout helper that controls the visibility of the views it references; it must
   * still exist as a descendant with its id, or bind throws just as for a missing visible view.
   */
  public final Group group;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextInputLayout inputLayout;

  public final TextView textView;

  private ListSearchBinding(ConstraintLayout rootView, AppCompatButton button,
      TextInputEditText editText, Group group, ImageView imageView,
      ProgressBar progressBar, RecyclerView recyclerView,
      TextInputLayout inputLayout, TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.group = group;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.inputLayout = inputLayout;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the new root, which bind needs; attaching happens
    // below only when attachToParent is true.
    View root = inflater.inflate(2131558494, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run button, editText, group, imageView, progressBar, recyclerView, inputLayout,
   * textView; the first one that returns null is the only id reported.
   */
  public static ListSearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131362052;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362277;
      TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131362398;
      Group group = (Group) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131362501;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362916;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362985;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363164;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131363516;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast can still throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new ListSearchBinding((ConstraintLayout) rootView, button, editText, group, imageView,
          progressBar, recyclerView, inputLayout, textView);
    }
    // Converts the id kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
