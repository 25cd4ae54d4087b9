package app.widget;

import java.util.List;

/**
 * Holds an item list; withItems returns a query for the given items.
 */
public interface ListQuery {
    ListQuery withItems(List items);

    List getItems();
}
