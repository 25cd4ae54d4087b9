package app.widget;

/**
 * Loading flag is settable; the state and its link each expose a URL.
 */
public interface PageState {
    void setLoading(boolean isLoading);

    boolean isLoading();

    String getUrl();

    PageLink getLink();
}
