package app.registration.organization;

import app.base2.BaseView;
import java.util.List;

/**
 * Search of an organization to add for its company fines.
 */
public interface AddOrganizationView extends BaseView {

    void closeScreen();

    void retrySearch();

    void setProgressVisible(boolean visible);

    void setSearchEnabled(boolean enabled);

    void showAddSuccess();

    void showInitialHint();

    void showItems(List<Object> items);

    void showTitle();
}
