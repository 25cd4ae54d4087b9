/*
 * Callbacks a permission flow uses to report status, launch an intent-sender request and toggle
 * progress.
 */
package app.location3;

import androidx.activity.result.IntentSenderRequest;

public interface PermissionView {
  void showPermissionStatus(PermissionStatus status);
  void startIntentSender(IntentSenderRequest request);
  void setProgressVisible(boolean show);
}
