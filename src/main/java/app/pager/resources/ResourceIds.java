/*
 * Holds one fixed integer identifier, assigned once in a static initializer.
 */
package app.pager.resources;

public abstract class ResourceIds {

    public static final int resourceId;

    static {
        resourceId = 2131230965;
    }

}
