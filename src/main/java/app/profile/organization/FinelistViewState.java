/*
 * Moxy view state for FinelistView that turns each call into a command, queues it through
 * viewCommands before checking for an attached view, then forwards it to every attached view and
 * lets the strategy finish it. setItems and showCheckButton use AddToEndSingleStrategy, so the
 * newest item list and button state stay queued and are reapplied when a view reattaches. The rest
 * are one-shot navigation, dialog, loading, content and error commands that run once and are then
 * dropped. showLoading, showContent and showError override members inherited through BaseView and
 * follow the same pattern.
 */
package app.profile.organization;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FinelistViewState extends MvpViewState<FinelistView> implements FinelistView {
  @Override
  public void setItems(List items) {
    SetItemsCommand command = new SetItemsCommand(items);
    // beforeApply comes first, so a call made while no view is attached is still queued and
    // delivered on attach.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.setItems(items);
    }

    viewCommands.afterApply(command);
  }

  public class SetItemsCommand extends ViewCommand<FinelistView> {
    /**
     * The list is kept as passed, not copied, so changes the caller makes to it afterwards are
     * seen by a replay.
     */
    public final List items;

    SetItemsCommand(List items) {
      // A newer setItems removes any queued earlier one with the same tag, so setItems(L1) then
      // setItems(L2) while detached replays only L2.
      super("setItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.setItems(items);
    }
  }

  @Override
  public void openTransport(long id) {
    OpenTransportCommand command = new OpenTransportCommand(id);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.openTransport(id);
    }

    viewCommands.afterApply(command);
  }

  public class OpenTransportCommand extends ViewCommand<FinelistView> {
    public final long transportId;

    OpenTransportCommand(long transportId) {
      // One-shot: navigation to the transport happens once and is not repeated when a view
      // reattaches after it ran.
      super("openTransport", OneExecutionStateStrategy.class);
      this.transportId = transportId;
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.openTransport(transportId);
    }
  }

  @Override
  public void openAdding(long organizationId) {
    OpenAddingCommand command = new OpenAddingCommand(organizationId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.openAdding(organizationId);
    }

    viewCommands.afterApply(command);
  }

  public class OpenAddingCommand extends ViewCommand<FinelistView> {
    public final long itemId;

    OpenAddingCommand(long organizationId) {
      super("openAdding", OneExecutionStateStrategy.class);
      // The id reaches the view unchanged; apply passes itemId straight to openAdding.
      this.itemId = organizationId;
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.openAdding(itemId);
    }
  }

  @Override
  public void openFinelist() {
    OpenFinelistCommand command = new OpenFinelistCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.openFinelist();
    }

    viewCommands.afterApply(command);
  }

  public class OpenFinelistCommand extends ViewCommand<FinelistView> {
    OpenFinelistCommand() {
      super("openFinelist", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.openFinelist();
    }
  }

  @Override
  public void exit() {
    // If exit is called while detached, the command waits, runs on the next attach and is then
    // dropped, so the screen closes only once.
    ExitCommand command = new ExitCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.exit();
    }

    viewCommands.afterApply(command);
  }

  public class ExitCommand extends ViewCommand<FinelistView> {
    ExitCommand() {
      super("exit", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.exit();
    }
  }

  @Override
  public void showCheckButton(boolean show) {
    ShowCheckButtonCommand command = new ShowCheckButtonCommand(show);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.showCheckButton(show);
    }

    viewCommands.afterApply(command);
  }

  public class ShowCheckButtonCommand extends ViewCommand<FinelistView> {
    public final boolean checked;

    ShowCheckButtonCommand(boolean checked) {
      // Only the latest flag is kept, so true then false while detached replays just false; the
      // field named checked carries that show flag.
      super("showCheckButton", AddToEndSingleStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.showCheckButton(checked);
    }
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand command = new ShowLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class ShowLoadingCommand extends ViewCommand<FinelistView> {
    ShowLoadingCommand() {
      // Loading and content toggles are one-shot, so unlike setItems they are not replayed to a
      // view that attaches after they ran.
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void showContent() {
    ShowContentCommand command = new ShowContentCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.showContent();
    }

    viewCommands.afterApply(command);
  }

  public class ShowContentCommand extends ViewCommand<FinelistView> {
    ShowContentCommand() {
      super("showContent", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.showContent();
    }
  }

  @Override
  public void showDeleteDialog(String vehicleNumber) {
    ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(vehicleNumber);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.showDeleteDialog(vehicleNumber);
    }

    viewCommands.afterApply(command);
  }

  public class ShowDeleteDialogCommand extends ViewCommand<FinelistView> {
    public final String vehicleNumber;

    ShowDeleteDialogCommand(String vehicleNumber) {
      // One-shot, so once shown, the delete dialog for a vehicle number does not reappear after a
      // reattach.
      super("showDeleteDialog", OneExecutionStateStrategy.class);
      this.vehicleNumber = vehicleNumber;
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.showDeleteDialog(vehicleNumber);
    }
  }

  @Override
  public void showError(Bundle errorData) {
    ShowErrorCommand command = new ShowErrorCommand(errorData);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (FinelistView view : views) {
      view.showError(errorData);
    }

    viewCommands.afterApply(command);
  }

  public class ShowErrorCommand extends ViewCommand<FinelistView> {
    /**
     * The Bundle is passed on as is; a replay hands the view the same Bundle instance.
     */
    public final Bundle errorData;

    ShowErrorCommand(Bundle errorData) {
      super("showError", OneExecutionStateStrategy.class);
      this.errorData = errorData;
    }

    @Override
    public void apply(FinelistView mvpView) {
      mvpView.showError(errorData);
    }
  }
}
