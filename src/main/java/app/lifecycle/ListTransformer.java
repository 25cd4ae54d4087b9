package app.lifecycle;

import java.util.List;

/**
 * Maps an item list to the transformed list returned to the caller.
 */
public interface ListTransformer {
    List transform(List list);
}
