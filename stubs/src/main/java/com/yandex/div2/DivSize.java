// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div2;

/** How a div is sized along one axis. */
public abstract class DivSize {
    public static final class WrapContent extends DivSize {
    }

    public static final class MatchParent extends DivSize {
    }
}
