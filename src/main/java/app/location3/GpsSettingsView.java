package app.location3;

import androidx.activity.result.IntentSenderRequest;

import moxy.MvpView;

/**
 * A new abstract method must also be implemented by GpsSettingsViewState, which implements this
 * interface.
 */
public interface GpsSettingsView extends MvpView {
  void openDescriptionDialog();
  // Not routed through the view state, so implementers may leave it empty.
  default void showRationale() {
  }
  void goToSettings();
  // Not routed through the view state, so implementers may leave it empty.
  default void hideLoading() {
  }
  void showGpsSettingsDialog(IntentSenderRequest request);
}
