/*
 * Abstract base that combines the PageLink and AdListItem contracts without adding members.
 */
package banner;

import app.widget.AdListItem;
import app.widget.PageLink;

public abstract class BaseHolder implements PageLink, AdListItem{}
