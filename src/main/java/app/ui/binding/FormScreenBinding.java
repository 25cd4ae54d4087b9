/*
 * Binds a form screen of twenty-five required views held in final fields on one ConstraintLayout
 * root: nine edit fields, ten TextInputLayouts, a button, an icon, a custom keyboard view, a
 * LinearLayout, a ScrollView and a toolbar. inflate creates the layout detached, optionally
 * attaches it, and always ends in bind, so both entry points share the same checks. bind looks up
 * every view by ID under the root and constructs the binding only when all twenty-five were found.
 * Otherwise it throws, naming the first absent ID. No field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.common.ui.widget.SelectionEndEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class FormScreenBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatEditText first;

  @NonNull
  public final AppCompatEditText second;

  @NonNull
  public final AppCompatEditText third;

  @NonNull
  public final AppCompatEditText fourth;

  @NonNull
  public final AppCompatEditText fifth;

  @NonNull
  public final AppCompatEditText sixth;

  /**
   * The only edit field typed as SelectionEndEditText rather than AppCompatEditText, so the view
   * at its ID must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final SelectionEndEditText seventh;

  @NonNull
  public final AppCompatEditText eighth;

  @NonNull
  public final AppCompatEditText ninth;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomKeyboardView keyboardView;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final ScrollView scrollContent;

  /**
   * The ten TextInputLayout fields are looked up independently of the edit fields; bind does not
   * check that any edit field sits inside a given layout.
   */
  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputLayout fourthLayout;

  @NonNull
  public final TextInputLayout fifthLayout;

  @NonNull
  public final TextInputLayout sixthLayout;

  @NonNull
  public final TextInputLayout seventhLayout;

  @NonNull
  public final TextInputLayout eighthLayout;

  @NonNull
  public final TextInputLayout ninthLayout;

  @NonNull
  public final TextInputLayout tenthLayout;

  @NonNull
  public final Toolbar toolbar;

  private FormScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatEditText first,
      @NonNull AppCompatEditText second, @NonNull AppCompatEditText third,
      @NonNull AppCompatEditText fourth, @NonNull AppCompatEditText fifth,
      @NonNull AppCompatEditText sixth, @NonNull SelectionEndEditText seventh,
      @NonNull AppCompatEditText eighth, @NonNull AppCompatEditText ninth,
      @NonNull ImageView icon, @NonNull CustomKeyboardView keyboardView,
      @NonNull LinearLayout form, @NonNull ScrollView scrollContent,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull TextInputLayout thirdLayout, @NonNull TextInputLayout fourthLayout,
      @NonNull TextInputLayout fifthLayout, @NonNull TextInputLayout sixthLayout,
      @NonNull TextInputLayout seventhLayout, @NonNull TextInputLayout eighthLayout,
      @NonNull TextInputLayout ninthLayout, @NonNull TextInputLayout tenthLayout,
      @NonNull Toolbar toolbar) {
    // No checks here: the constructor is private, and bind, its only caller, has already ruled out
    // null for every argument, which keeps the @NonNull fields true.
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
    this.ninth = ninth;
    this.icon = icon;
    this.keyboardView = keyboardView;
    this.form = form;
    this.scrollContent = scrollContent;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.tenthLayout = tenthLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the form's own root for bind; parent, when given,
    // still shapes its layout params, and passing true would return parent instead.
    View root = inflater.inflate(2131558633, parent, false);
    // With attachToParent true, parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each step sets id first, then breaks if
    // the lookup returns null, so id names the first missing view at the break. IDs are checked in
    // ascending numeric order; if both third and toolbar were absent, only the ID of third would
    // be reported.
    missingId: {
      id = 2131361994;
      // findChildViewById takes its return type from the variable, so a view of the wrong class at
      // this ID throws ClassCastException here instead of taking the break.
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362255;
      AppCompatEditText first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = 2131362257;
      AppCompatEditText second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = 2131362266;
      AppCompatEditText third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = 2131362274;
      AppCompatEditText fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = 2131362278;
      AppCompatEditText fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = 2131362280;
      AppCompatEditText sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = 2131362281;
      // Assigning to a SelectionEndEditText variable is what enforces this field's stricter type.
      SelectionEndEditText seventh = ViewBindings.findChildViewById(rootView, id);
      if (seventh == null) {
        break missingId;
      }

      id = 2131362283;
      AppCompatEditText eighth = ViewBindings.findChildViewById(rootView, id);
      if (eighth == null) {
        break missingId;
      }

      id = 2131362295;
      AppCompatEditText ninth = ViewBindings.findChildViewById(rootView, id);
      if (ninth == null) {
        break missingId;
      }

      id = 2131362500;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362666;
      CustomKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = 2131362695;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = 2131363011;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = 2131363139;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363142;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363153;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363162;
      TextInputLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363165;
      TextInputLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131363166;
      TextInputLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = 2131363167;
      TextInputLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = 2131363170;
      TextInputLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      id = 2131363176;
      TextInputLayout ninthLayout = ViewBindings.findChildViewById(rootView, id);
      if (ninthLayout == null) {
        break missingId;
      }

      // tenthLayout has no tenth edit field beside it in this binding; it is still required and
      // checked like the rest.
      id = 2131363182;
      TextInputLayout tenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenthLayout == null) {
        break missingId;
      }

      id = 2131363191;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast then requires the root itself
      // to be a ConstraintLayout and fails with ClassCastException otherwise.
      return new FormScreenBinding((ConstraintLayout) rootView, actionButton, first, second,
          third, fourth, fifth, sixth, seventh, eighth, ninth, icon, keyboardView, form,
          scrollContent, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout,
          sixthLayout, seventhLayout, eighthLayout, ninthLayout, tenthLayout, toolbar);
    }
    // Runs only on the break path; getResourceName turns the stored numeric ID into a resource
    // name for the message, which is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
