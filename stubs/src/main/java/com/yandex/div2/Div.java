// Stand-in for Yandex DivKit, which no registry serves: lets the app's code run; renders nothing.
package com.yandex.div2;

/** A div of some kind; value() gives its common properties. Only the grid kind is needed. */
public abstract class Div {
    public abstract DivBase value();

    public static final class Grid extends Div {
        public final DivGrid value;

        public Grid(DivGrid value) {
            this.value = value;
        }

        @Override
        public DivBase value() {
            return value;
        }
    }
}
