/*
 * Read-only settings: two flags and the ListTransformer to apply to intents.
 */
package app.lifecycle;

public interface ProviderConfig {
    boolean isEnabled();
    boolean isCached();
    ListTransformer getTransformer();
}
