/*
 * Gives access to a value through getValue and an isInitialized flag query.
 */
package app.ui.factory;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
