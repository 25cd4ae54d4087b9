/*
 * Holds the icon, title and subtitle of horizontal_rectangle under a LinearLayout root; only bind
 * is provided, so the caller supplies an already inflated view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.syredex.android.R;

/** Typed references to the views of horizontal_rectangle. */
public final class HorizontalRectangleBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private HorizontalRectangleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalRectangleBinding bind(@NonNull View rootView) {
    // View.findViewById can also match the root itself, and all three lookups run before any
    // check.
    ImageView iconImage = rootView.findViewById(R.id.icon_image);
    TextView titleText = rootView.findViewById(R.id.title_text);
    TextView subtitleText = rootView.findViewById(R.id.subtitle_text);
    // The message names only the layout, not which of the three ids was missing.
    if (iconImage == null || titleText == null || subtitleText == null) {
      throw new NullPointerException("Missing required view in horizontal_rectangle");
    }
    // The cast requires a LinearLayout root.
    return new HorizontalRectangleBinding((LinearLayout) rootView, iconImage, titleText, subtitleText);
  }
}
