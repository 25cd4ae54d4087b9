/*
 * Fine-list screen contract: set items, open transport, adding or the list, exit, show check
 * button or delete dialog.
 */
package app.profile.organization;

import java.util.List;

import app.base2.BaseView;

public interface FinelistView extends BaseView {
  void setItems(List items);

  void openTransport(long transportId);
  void openAdding(long reasonId);

  void openFinelist();
  void exit();

  void showCheckButton(boolean show);
  void showDeleteDialog(String vehicleNumber);
}
