package app.widget;

/**
 * A link exposes its URL and the page state it belongs to.
 */
public interface PageLink {

    String getUrl();

    PageState getState();
}
