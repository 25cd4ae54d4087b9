/*
 * Package-private, stateless PlaceholderHolder subclass with only a public no-argument
 * constructor.
 */
package app.ui.factory;

class LazyFactory extends PlaceholderHolder {
    public LazyFactory() { }
}
