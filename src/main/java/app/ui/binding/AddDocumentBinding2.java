/*
 * Gives typed access to the views of a layout whose root is a FrameLayout, so callers reach them
 * without looking up ids again. The static bind method is the only way to get an instance. It
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor, or it throws naming the first id it could not find. Every field is final and set
 * once, so an instance never changes which views it refers to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.syredex.android.R;
import ru.syredex.android.common.ui.widget.AddDocumentLayout;

public final class AddDocumentBinding2 implements ViewBinding {
  /**
   * This is the same object as content, because bind passes the root, cast to FrameLayout, for
   * both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddDocumentLayout documentLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private AddDocumentBinding2(@NonNull FrameLayout rootView,
      @NonNull AddDocumentLayout documentLayout, @NonNull FrameLayout content,
      @NonNull ImageView icon, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.documentLayout = documentLayout;
    this.content = content;
    this.icon = icon;
    this.statusLayout = statusLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocumentBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The labeled block sends every failed lookup to one shared error path. At each break, id
    // holds the id that was being searched for at that moment.
    missingId: {
      id = R.id.documentLayout;
      // findChildViewById is generic, so if the view with this id is not an AddDocumentLayout, the
      // ClassCastException surfaces on this assignment rather than as a null.
      AddDocumentLayout documentLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentLayout == null) {
        break missingId;
      }

      // This is not a lookup: findChildViewById searches below the root, so the root itself is
      // taken by a cast, which throws ClassCastException if it is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.documentFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.documentSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new AddDocumentBinding2((FrameLayout) rootView, documentLayout, content, icon,
          statusLayout, firstText, secondText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // runs only after one of the four lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
