/*
 * Collects typed references for a sheet layout: a submit button, an included toolbar bound through
 * ToolbarBinding, eleven text labels, and three container layouts each paired with a divider view.
 * inflate builds the tree from a fixed layout resource and delegates to bind. bind resolves the
 * nineteen children one by one in a fixed order and stops at the first that is absent, reporting
 * its resource name. Only a fully resolved tree yields an instance, and the root ConstraintLayout
 * is held privately and returned by getRoot.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailSheetBinding implements ViewBinding {
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Nested binding whose views belong to the included toolbar layout; this class does not search
   * for them directly.
   */
  @NonNull
  public final ToolbarBinding includedBlock;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  @NonNull
  public final TextView labelFourth;

  @NonNull
  public final TextView labelFifth;

  @NonNull
  public final TextView labelSixth;

  @NonNull
  public final TextView labelSeventh;

  @NonNull
  public final TextView labelEighth;

  @NonNull
  public final TextView labelNinth;

  @NonNull
  public final TextView labelTenth;

  @NonNull
  public final TextView labelEleventh;

  @NonNull
  public final ConstraintLayout firstContainer;

  /**
   * Typed as plain View, so no cast is applied and a view of any class under this id is accepted.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final View thirdDivider;

  /**
   * The second label's parameter has a different name from its field, but it is assigned to
   * labelSecond like the others. The argument order must match the call in bind exactly: most
   * parameters share the type TextView, so a swapped pair would still compile.
   */
  private DetailSheetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton submitButton, @NonNull ToolbarBinding includedBlock,
      @NonNull TextView labelFirst, @NonNull TextView labelSecondView,
      @NonNull TextView labelThird, @NonNull TextView labelFourth, @NonNull TextView labelFifth,
      @NonNull TextView labelSixth, @NonNull TextView labelSeventh, @NonNull TextView labelEighth,
      @NonNull TextView labelNinth, @NonNull TextView labelTenth, @NonNull TextView labelEleventh,
      @NonNull ConstraintLayout firstContainer, @NonNull View firstDivider,
      @NonNull ConstraintLayout secondContainer, @NonNull View secondDivider,
      @NonNull ConstraintLayout thirdContainer, @NonNull View thirdDivider) {
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.includedBlock = includedBlock;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecondView;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
    this.labelFifth = labelFifth;
    this.labelSixth = labelSixth;
    this.labelSeventh = labelSeventh;
    this.labelEighth = labelEighth;
    this.labelNinth = labelNinth;
    this.labelTenth = labelTenth;
    this.labelEleventh = labelEleventh;
    this.firstContainer = firstContainer;
    this.firstDivider = firstDivider;
    this.secondContainer = secondContainer;
    this.secondDivider = secondDivider;
    this.thirdContainer = thirdContainer;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive the root's layout params. Attaching happens afterwards
    // through addView when requested, and that path needs a non-null parent.
    View root = inflater.inflate(2131558510, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // Lookups run in the order shown, and when several views are missing only the first in that
    // order is reported. For example, with both labelThird and the third divider absent, the
    // message names labelThird's id.
    missingId: {
      id = 2131361994;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131362441;
      // Only the included view's existence is checked here. Its inner views are resolved by
      // ToolbarBinding.bind on the next statement, and anything that call throws leaves this
      // method without a binding.
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      ToolbarBinding binding_includedBlock = ToolbarBinding.bind(includedBlock);

      id = 2131362535;
      TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131362620;
      TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131362639;
      TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131363322;
      TextView labelFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = 2131363323;
      TextView labelFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = 2131363325;
      TextView labelSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSixth == null) {
        break missingId;
      }

      id = 2131363476;
      TextView labelSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSeventh == null) {
        break missingId;
      }

      id = 2131363477;
      TextView labelEighth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEighth == null) {
        break missingId;
      }

      id = 2131363514;
      TextView labelNinth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelNinth == null) {
        break missingId;
      }

      id = 2131363515;
      TextView labelTenth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTenth == null) {
        break missingId;
      }

      id = 2131363516;
      TextView labelEleventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEleventh == null) {
        break missingId;
      }

      id = 2131363595;
      // A view found under this id but of another class causes ClassCastException here, rather
      // than the missing-view exception.
      ConstraintLayout firstContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131363596;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131363622;
      ConstraintLayout secondContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131363623;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131363631;
      ConstraintLayout thirdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131363632;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // rootView is cast only here, since no earlier step cast it. A root that is not a
      // ConstraintLayout is therefore detected only after all nineteen lookups succeed.
      return new DetailSheetBinding((ConstraintLayout) rootView, submitButton, binding_includedBlock,
          labelFirst, labelSecond, labelThird, labelFourth, labelFifth, labelSixth, labelSeventh,
          labelEighth, labelNinth, labelTenth, labelEleventh, firstContainer, firstDivider,
          secondContainer, secondDivider, thirdContainer, thirdDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
