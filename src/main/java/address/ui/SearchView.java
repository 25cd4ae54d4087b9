/*
 * Lists the commands a search presenter sends to its screen, from result items and query text to
 * exit.
 */
package address.ui;

import java.util.List;

import app.base2.BaseView;

public interface SearchView extends BaseView {
    void setItems(List<Object> items);
    void setSearchText(String searchText);
    void exit();
    void hideKeyboard();
    void fillAddress(String address);
    void searchDone(String query);
}
