/*
 * Wraps the linear_action layout, a LinearLayout root with an action button, a content container
 * and two included sections. bind finds the header and footer views by ID and wraps each in its
 * own binding type, so callers reach their children through header and footer rather than through
 * raw views. inflate builds the tree and hands it to bind. A missing ID stops binding and throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class LinearActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Holds the binding built from the view found under R.id.header, not that view itself.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextInputFormBinding footer;

  private LinearActionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull ToolbarBinding header, @NonNull LinearLayout content,
      @NonNull TextInputFormBinding footer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.header = header;
    this.content = content;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header;
      // This is looked up as a plain View because its typed wrapper comes from ToolbarBinding.bind
      // below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This is called only after the null check, so the nested bind always receives a real view.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      TextInputFormBinding binding_footer = TextInputFormBinding.bind(footer);

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException.
      return new LinearActionBinding((LinearLayout) rootView, actionButton, binding_header, content,
          binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
