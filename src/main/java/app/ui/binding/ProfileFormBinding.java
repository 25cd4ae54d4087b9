/*
 * Binds a profile form of twenty-one required views under a ConstraintLayout root. It holds plain
 * widgets (edit fields, a spinner, text input layouts, titles, a keyboard view, a LinearLayout, a
 * RecyclerView and a NestedScrollView) plus six nested sub-layouts kept as their own binding
 * objects. inflate creates the layout detached, optionally attaches it and ends in bind. bind
 * searches the IDs in ascending order and binds each nested sub-layout as soon as it is found, so
 * failures surface in that same order. Only when all succeed does the private constructor build
 * the unchanging binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.syredex.android.common.ui.widget.ProfileGrzEditText;
import ru.syredex.android.common.ui.widget.keyboard.CustomKeyboardView;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * controls, statusPanel, topPanel, userCredential, userDocument and userPassport hold bindings
   * of nested sub-layouts, each created in bind by that type's own bind call.
   */
  @NonNull
  public final ForegroundItemBinding2 controls;

  @NonNull
  public final AppCompatEditText first;

  /**
   * Typed as ProfileGrzEditText, so the view at its ID must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ProfileGrzEditText grz;

  @NonNull
  public final AppCompatEditText second;

  @NonNull
  public final CardHeaderBinding statusPanel;

  @NonNull
  public final ImageTextsBinding topPanel;

  @NonNull
  public final AddDocumentBinding userCredential;

  @NonNull
  public final CustomKeyboardView keyboardView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final AddDocumentBinding2 userDocument;

  /**
   * wrongContent is a RecyclerView, distinct from content, which is a LinearLayout.
   */
  @NonNull
  public final RecyclerView wrongContent;

  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * third is an AppCompatSpinner, not an edit field like first and second, though its layout is
   * bound as thirdLayout alongside theirs.
   */
  @NonNull
  public final AppCompatSpinner third;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final IncludedSectionThreeBinding userPassport;

  private ProfileFormBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatButton actionButton, @NonNull ForegroundItemBinding2 controls,
      @NonNull AppCompatEditText first, @NonNull ProfileGrzEditText grz,
      @NonNull AppCompatEditText second, @NonNull CardHeaderBinding statusPanel,
      @NonNull ImageTextsBinding topPanel, @NonNull AddDocumentBinding userCredential,
      @NonNull CustomKeyboardView keyboardView, @NonNull LinearLayout content,
      @NonNull AddDocumentBinding2 userDocument, @NonNull RecyclerView wrongContent,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatSpinner third,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull TextInputLayout thirdLayout, @NonNull TextView firstTitle,
      @NonNull TextView secondTitle, @NonNull IncludedSectionThreeBinding userPassport) {
    // No validation here; the private constructor's only caller is bind, which has already
    // rejected every null argument.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
    this.controls = controls;
    this.first = first;
    this.grz = grz;
    this.second = second;
    this.statusPanel = statusPanel;
    this.topPanel = topPanel;
    this.userCredential = userCredential;
    this.keyboardView = keyboardView;
    this.content = content;
    this.userDocument = userDocument;
    this.wrongContent = wrongContent;
    this.scrollContent = scrollContent;
    this.third = third;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.userPassport = userPassport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the form's own root, needed by bind, with parent still shaping
    // layout params; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(2131558634, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves the first absent ID there. Example:
    // if first is found but grz is not, the message names the ID of grz, and second and all later
    // views are never looked up.
    missingId: {
      id = 2131361930;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131361994;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362120;
      // Fetched as a plain View and handed to ForegroundItemBinding2.bind; any exception that call
      // throws leaves this method uncaught, before first or later views are searched.
      View controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }
      ForegroundItemBinding2 binding_controls = ForegroundItemBinding2.bind(controls);

      id = 2131362261;
      AppCompatEditText first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = 2131362272;
      ProfileGrzEditText grz = ViewBindings.findChildViewById(rootView, id);
      if (grz == null) {
        break missingId;
      }

      id = 2131362282;
      AppCompatEditText second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = 2131362330;
      View statusPanel = ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }
      CardHeaderBinding binding_statusPanel = CardHeaderBinding.bind(statusPanel);

      id = 2131362344;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }
      ImageTextsBinding binding_topPanel = ImageTextsBinding.bind(topPanel);

      id = 2131362349;
      View userCredential = ViewBindings.findChildViewById(rootView, id);
      if (userCredential == null) {
        break missingId;
      }
      AddDocumentBinding binding_userCredential = AddDocumentBinding.bind(userCredential);

      id = 2131362666;
      CustomKeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = 2131362695;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362743;
      View userDocument = ViewBindings.findChildViewById(rootView, id);
      if (userDocument == null) {
        break missingId;
      }
      AddDocumentBinding2 binding_userDocument = AddDocumentBinding2.bind(userDocument);

      id = 2131362991;
      RecyclerView wrongContent = ViewBindings.findChildViewById(rootView, id);
      if (wrongContent == null) {
        break missingId;
      }

      id = 2131363011;
      // Typed as NestedScrollView; a plain ScrollView at this ID would fail the assignment with
      // ClassCastException.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = 2131363063;
      AppCompatSpinner third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = 2131363146;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363159;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363168;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363290;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = 2131363410;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = 2131363584;
      View userPassport = ViewBindings.findChildViewById(rootView, id);
      if (userPassport == null) {
        break missingId;
      }
      IncludedSectionThreeBinding binding_userPassport = IncludedSectionThreeBinding.bind(userPassport);

      // Reached only when all twenty-one lookups and the six nested binds succeeded; the cast then
      // requires the root to be a ConstraintLayout.
      return new ProfileFormBinding((ConstraintLayout) rootView, toolbar, actionButton,
          binding_controls, first, grz, second, binding_statusPanel, binding_topPanel,
          binding_userCredential, keyboardView, content, binding_userDocument, wrongContent,
          scrollContent, third, firstLayout, secondLayout, thirdLayout, firstTitle, secondTitle,
          binding_userPassport);
    }
    // On the break path, the stored ID becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
