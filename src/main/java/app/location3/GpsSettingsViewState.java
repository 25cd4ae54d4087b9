/*
 * Moxy view state for GpsSettingsView: each of the three abstract view methods becomes a command,
 * is queued through viewCommands, then is forwarded to every attached view. All three use
 * OneExecutionStateStrategy, so a command issued while no view is attached waits, runs once on the
 * next attach, and is then dropped. showRationale and hideLoading are not overridden, so calls to
 * them on this object hit the empty defaults and are neither queued nor forwarded.
 */
package app.location3;

import androidx.activity.result.IntentSenderRequest;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GpsSettingsViewState extends MvpViewState<GpsSettingsView> implements GpsSettingsView {
  @Override
  public void openDescriptionDialog() {
    OpenDescriptionDialogToGoToSettingsCommand command = new OpenDescriptionDialogToGoToSettingsCommand();
    // Queued before the attachment check so a detached call is not lost.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (GpsSettingsView view : views) {
      view.openDescriptionDialog();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The tag string differs from the method name, but apply still replays openDescriptionDialog.
   */
  public class OpenDescriptionDialogToGoToSettingsCommand extends ViewCommand<GpsSettingsView> {
    OpenDescriptionDialogToGoToSettingsCommand() {
      super("openDescriptionDialogToGoToSettings", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GpsSettingsView mvpView) {
      mvpView.openDescriptionDialog();
    }
  }

  @Override
  public void goToSettings() {
    GoToSettingsCommand command = new GoToSettingsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (GpsSettingsView view : views) {
      view.goToSettings();
    }

    viewCommands.afterApply(command);
  }

  public class GoToSettingsCommand extends ViewCommand<GpsSettingsView> {
    GoToSettingsCommand() {
      super("goToSettings", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GpsSettingsView mvpView) {
      mvpView.goToSettings();
    }
  }

  @Override
  public void showGpsSettingsDialog(IntentSenderRequest request) {
    ShowGpsSettingsDialogCommand command = new ShowGpsSettingsDialogCommand(request);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (GpsSettingsView view : views) {
      view.showGpsSettingsDialog(request);
    }

    viewCommands.afterApply(command);
  }

  public class ShowGpsSettingsDialogCommand extends ViewCommand<GpsSettingsView> {
    /**
     * Holds the request so a replay after reattach hands the view the same IntentSenderRequest.
     */
    public final IntentSenderRequest request;

    ShowGpsSettingsDialogCommand(IntentSenderRequest request) {
      super("showGpsSettingsDialog", OneExecutionStateStrategy.class);
      this.request = request;
    }

    @Override
    public void apply(GpsSettingsView mvpView) {
      mvpView.showGpsSettingsDialog(request);
    }
  }
}
