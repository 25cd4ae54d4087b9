/*
 * Abstract base that combines the PageState and AdListItem contracts and adds no members of its
 * own.
 */
package banner;

import app.widget.AdListItem;
import app.widget.PageState;

public abstract class BaseRouter implements PageState, AdListItem {}
