/*
 * Holds typed references to the review_bottom layout: close and feedback icons, a title and
 * subtitle, and like, dislike, share, cancel, send and confirm buttons. It also holds a message
 * input with its edit text, a progress bar, a result icon with result texts, and six
 * ConstraintLayout Groups. Setting a Group's visibility applies it to every view the Group
 * references, which lets a caller switch whole sections with one call. inflate builds the layout
 * detached, attaches it on request and calls bind. bind resolves twenty-two children in a fixed
 * order and throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.syredex.android.R;

/**
 * Typed references to the views of the review_bottom layout (ReviewBottomDialog): the rate question, the like and dislike forms, the progress and the request result.
 */
public final class ReviewBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MaterialButton btnLike;

  @NonNull
  public final MaterialButton btnDislike;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnCancel;

  /**
   * The wrapper and the edit text are both required, each under its own id.
   */
  @NonNull
  public final TextInputLayout tilMessage;

  /**
   * Bound directly, so a caller reads the message text without going through tilMessage.
   */
  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvResultMessage;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * A Group draws nothing itself; its visibility is applied to the views it references, so
   * changing one of these fields' visibility shows or hides a whole section at once.
   */
  @NonNull
  public final Group groupForm;

  @NonNull
  public final Group groupRate;

  @NonNull
  public final Group groupLike;

  @NonNull
  public final Group groupDislike;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final Group groupRequestStatus;

  /**
   * The parameter order must match the argument order in bind. Adjacent parameters of the same
   * type, such as the four adjacent MaterialButtons or the six Groups, could be swapped without a
   * compile error.
   */
  private ReviewBottomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivFeedback, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull MaterialButton btnLike, @NonNull MaterialButton btnDislike, @NonNull MaterialButton btnShare, @NonNull MaterialButton btnCancel, @NonNull TextInputLayout tilMessage, @NonNull TextInputEditText etMessage, @NonNull MaterialButton btnSend, @NonNull ProgressBar progress, @NonNull ImageView ivResult, @NonNull TextView tvResultTitle, @NonNull TextView tvResultMessage, @NonNull MaterialButton btnConfirm, @NonNull Group groupForm, @NonNull Group groupRate, @NonNull Group groupLike, @NonNull Group groupDislike, @NonNull Group groupProgress, @NonNull Group groupRequestStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFeedback = ivFeedback;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnLike = btnLike;
    this.btnDislike = btnDislike;
    this.btnShare = btnShare;
    this.btnCancel = btnCancel;
    this.tilMessage = tilMessage;
    this.etMessage = etMessage;
    this.btnSend = btnSend;
    this.progress = progress;
    this.ivResult = ivResult;
    this.tvResultTitle = tvResultTitle;
    this.tvResultMessage = tvResultMessage;
    this.btnConfirm = btnConfirm;
    this.groupForm = groupForm;
    this.groupRate = groupRate;
    this.groupLike = groupLike;
    this.groupDislike = groupDislike;
    this.groupProgress = groupProgress;
    this.groupRequestStatus = groupRequestStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the return value; attachment is done below, only when
    // requested.
    View root = inflater.inflate(R.layout.review_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The sixteen widgets are checked before the six Groups, so a layout missing both a widget
      // and a group reports the widget.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_like;
      MaterialButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_dislike;
      MaterialButton btnDislike = ViewBindings.findChildViewById(rootView, id);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.til_message;
      TextInputLayout tilMessage = ViewBindings.findChildViewById(rootView, id);
      if (tilMessage == null) {
        break missingId;
      }

      // Looked up from the root like every other view, not from tilMessage; the lookup searches
      // the whole subtree under the root's children.
      id = R.id.et_message;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_result_message;
      TextView tvResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMessage == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Groups are Views inside the ConstraintLayout, so the same lookup used for the widgets
      // finds them.
      id = R.id.group_form;
      Group groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.group_rate;
      Group groupRate = ViewBindings.findChildViewById(rootView, id);
      if (groupRate == null) {
        break missingId;
      }

      id = R.id.group_like;
      Group groupLike = ViewBindings.findChildViewById(rootView, id);
      if (groupLike == null) {
        break missingId;
      }

      id = R.id.group_dislike;
      Group groupDislike = ViewBindings.findChildViewById(rootView, id);
      if (groupDislike == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.group_request_status;
      Group groupRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (groupRequestStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found their views; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ReviewBottomBinding((ConstraintLayout) rootView, ivClose, ivFeedback, tvTitle, tvSubtitle, btnLike, btnDislike, btnShare, btnCancel, tilMessage, etMessage, btnSend, progress, ivResult, tvResultTitle, tvResultMessage, btnConfirm, groupForm, groupRate, groupLike, groupDislike, groupProgress, groupRequestStatus);
    }
    // id holds the id of the lookup that failed, and getResourceName renders it in
    // package:type/entry form; for example, a missing group_progress is reported under that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
