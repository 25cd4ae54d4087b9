/*
 * Binds the item_section layout, a LinearLayout root with two TextViews at R.id.header and
 * R.id.footer, and wraps each TextView in a nested Section binding whose root is that TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of item_section: the card section (header) above the SBP section (footer).
 */
public final class ItemSectionBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final Section header;
  public final Section footer;

  private ItemSectionBinding(LinearLayout rootView, Section header, Section footer) {
    this.rootView = rootView;
    this.header = header;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSectionBinding bind(View rootView) {
    // Both lookups run before any check, so one test covers the pair.
    TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
    TextView footer = ViewBindings.findChildViewById(rootView, R.id.footer);
    if (header == null || footer == null) {
      // If both views are missing, the header id is reported because the ternary tests header
      // first. With header present and footer absent, R.id.footer is reported.
      int id = header == null ? R.id.header : R.id.footer;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ItemSectionBinding((LinearLayout) rootView, new Section(header), new Section(footer));
  }

  /** One selectable section; its root takes the background and the click. */
  public static final class Section implements ViewBinding {
    private final TextView rootView;

    /**
     * Package-private, so Sections are created only by code in this package, such as bind above.
     */
    Section(TextView rootView) {
      this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
      return rootView;
    }
  }
}
