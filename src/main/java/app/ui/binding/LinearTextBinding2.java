/*
 * Gives typed access to the two text views of linear_text_2. inflate builds the view tree and
 * passes its root to bind, which looks up appVersionText and then userIdText and wraps them with
 * the root in a new instance. Each call creates a new object; nothing is cached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.syredex.android.R;

/**
 * Binding of the included layout linear_text_2 (the help screen's header: app version and user
 * id); only the views that the code reads are looked up.
 */
public final class LinearTextBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView appVersionText;

  public final TextView userIdText;

  private LinearTextBinding2(ConstraintLayout rootView, TextView appVersionText, TextView userIdText) {
    this.rootView = rootView;
    this.appVersionText = appVersionText;
    this.userIdText = userIdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LinearTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still takes layout params from parent but returns the
    // inflated root itself; with true, inflate would return parent, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.linear_text_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearTextBinding2 bind(View rootView) {
    // id always holds the id last tried, so the error below names the view that failed; if
    // appVersionText is found but userIdText is not, the message names userIdText.
    int id = R.id.appVersionText;
    TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
    if (appVersionText != null) {
      id = R.id.userIdText;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText != null) {
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new LinearTextBinding2((ConstraintLayout) rootView, appVersionText, userIdText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
