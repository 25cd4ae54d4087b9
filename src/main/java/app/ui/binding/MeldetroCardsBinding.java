/*
 * Gives typed access to the meldetro_cards screen layout, with a nested MeldetroCardsHeaderBinding
 * for the included header. inflate builds the tree and calls bind. bind looks up seven children in
 * a fixed order and wraps the header view with MeldetroCardsHeaderBinding.bind as soon as it is
 * found. The instance is built only when every view is present, and the first absent id becomes
 * the NullPointerException message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import ru.syredex.android.R;

/**
 * Typed references to the views of the meldetro_cards layout (MeldetroCardsFragment): toolbar, header, card list, the no-cards group with its reload button, and the progress overlay.
 */
public final class MeldetroCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Built from the view with id header_binding, so its getRoot returns that included view and not
   * a separately inflated one.
   */
  @NonNull
  public final MeldetroCardsHeaderBinding headerBinding;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNoCards;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * A ConstraintLayout Group, the helper that sets the visibility of its referenced views
   * together; it is looked up like any other child.
   */
  @NonNull
  public final Group groupNoCards;

  private MeldetroCardsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull MeldetroCardsHeaderBinding headerBinding, @NonNull RecyclerView rv, @NonNull TextView tvNoCards, @NonNull MaterialButton button, @NonNull FrameLayout flProgress, @NonNull Group groupNoCards) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerBinding = headerBinding;
    this.rv = rv;
    this.tvNoCards = tvNoCards;
    this.button = button;
    this.flProgress = flProgress;
    this.groupNoCards = groupNoCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeldetroCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root; attaching, when asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.meldetro_cards, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeldetroCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_binding;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // Runs before rv is looked up. If the header lacks one of its own children,
      // MeldetroCardsHeaderBinding.bind throws with that child's id, and the later checks here
      // never run.
      MeldetroCardsHeaderBinding headerBinding = MeldetroCardsHeaderBinding.bind(headerBindingView);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_no_cards;
      TextView tvNoCards = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCards == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.group_no_cards;
      Group groupNoCards = ViewBindings.findChildViewById(rootView, id);
      if (groupNoCards == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException.
      return new MeldetroCardsBinding((ConstraintLayout) rootView, toolbar, headerBinding, rv, tvNoCards, button, flProgress, groupNoCards);
    }
    // Reached only through a break, with id holding the failed lookup's id; for example R.id.rv
    // when toolbar and header were found but rv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
