/*
 * Turns the fragment_welcome layout into a binding that holds its ConstraintLayout root and eight
 * named views. It works either by inflating the layout or by binding a view that already has it.
 * bind looks the views up in a fixed order and stops at the first one missing, throwing a
 * NullPointerException with that view's resource name; inflate always ends in bind.
 */
package databinding;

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
import androidx.viewpager2.widget.ViewPager2;
import android.widget.LinearLayout;
import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.ViewPagerIndicator;

/**
 * Typed references to the views of the fragment_welcome layout: the onboarding pager, its indicator, the step texts, the next button and skip.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpContent;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final TextView label1;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView label2;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpContent, @NonNull ViewPagerIndicator indicator, @NonNull TextView label4, @NonNull TextView label3, @NonNull LinearLayout btnNext, @NonNull TextView label1, @NonNull ImageView ivArrow, @NonNull TextView label2) {
    this.rootView = rootView;
    this.vpContent = vpContent;
    this.indicator = indicator;
    this.label4 = label4;
    this.label3 = label3;
    this.btnNext = btnNext;
    this.label1 = label1;
    this.ivArrow = ivArrow;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the root gets the parent's layout params without being
    // added. Adding it is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.vp_content;
      // Lookups go through the children of rootView, not rootView itself.
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // btn_next is taken as a LinearLayout; a view of another class under this id would fail the
      // assignment with a ClassCastException.
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // The constructor takes the views in lookup order after the root, which is cast to
      // ConstraintLayout.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, vpContent, indicator, label4, label3, btnNext, label1, ivArrow, label2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both label1 and label2 missing, the message names label1, since it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
