/*
 * Abstract matcher that tests whether a path object matches and yields the continuations for an
 * object.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

public abstract class NodeMatcher {
    public abstract boolean matches(Object path);
    public abstract Continuation[] getChildren(Object obj);
}
