/*
 * Wraps an inflated dialog_status tree and holds typed references to its two text views and to a
 * nested Section binding for the statusSection subtree. inflate builds the tree and hands it to
 * bind. bind looks up each id in turn and, when all are present, binds the section's own text view
 * through Section.bind. A missing id ends the lookup at once and throws NullPointerException with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;

/** The loading dialog's view: a title, a subtitle, and the section that slides in on a long load. */
public final class StatusBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final Section statusSection;

  private StatusBinding(FrameLayout rootView, TextView tvTitle, TextView tvSubtitle, Section statusSection) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.statusSection = statusSection;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static StatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from
    // parent. Attaching is then done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.statusSection;
      // Kept as a plain View here. Section.bind casts it to LinearLayout and searches inside it
      // for R.id.textView, so that view must lie within statusSection.
      View statusSection = ViewBindings.findChildViewById(rootView, id);
      if (statusSection == null) {
        break missingId;
      }

      return new StatusBinding((FrameLayout) rootView, tvTitle, tvSubtitle, Section.bind(statusSection));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The long-loading hint: one line of text. */
  public static final class Section implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView textView;

    private Section(LinearLayout rootView, TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * The search starts at the section's root, not the dialog root, so a textView elsewhere in the
     * dialog does not count.
     */
    public static Section bind(View rootView) {
      int id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      return new Section((LinearLayout) rootView, textView);
    }
  }
}
