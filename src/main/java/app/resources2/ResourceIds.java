/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package app.resources2;

public abstract class ResourceIds {
    public final static int resourceId = 2131951692;
}
