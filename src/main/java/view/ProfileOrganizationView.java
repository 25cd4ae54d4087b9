package view;

import app.base2.BaseView;
import java.util.List;

/**
 * The organization page of the profile: its cars and actions.
 */
public interface ProfileOrganizationView extends BaseView {

    void setItems(List<Object> items);

    void showCheckButton(boolean visible);

    void showDeleteDialog(String organizationName);

    void openTransport(long organizationId);

    void openAdding(long organizationId);

    void openFinelist();

    void exit();
}
