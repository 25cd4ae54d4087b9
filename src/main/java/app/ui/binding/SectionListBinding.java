/*
 * Wraps the section_list layout: an included toolbar, a button and a RecyclerView under a
 * ConstraintLayout root. bind finds the toolbar view, wraps it in a ToolbarBinding, then finds the
 * button and list, throwing with the first ID it cannot find. inflate builds the tree and feeds it
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

public final class SectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the view with the ID toolbar, even though the field is named header.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView recyclerView;

  private SectionListBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding header,
      @NonNull AppCompatButton button, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before the button and list lookups, so the nested binding is made even when a
      // later lookup fails and the method throws.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      // The field button is read from the sectionButton ID.
      id = R.id.sectionButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SectionListBinding((ConstraintLayout) rootView, binding_header, button,
          recyclerView);
    }
    // If recyclerView is missing, id is R.id.recyclerView here and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
