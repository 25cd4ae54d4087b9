// Small replacement for the BubbleLayout view library (com.daasuu), which no registry serves: a layout drawing a speech bubble with an arrow.
package com.daasuu.bl;

/** Which edge the bubble's arrow sits on, and whether it is centred or near the left end. */
public enum ArrowPosition {
    TOP, TOP_CENTER, BOTTOM, BOTTOM_CENTER;

    boolean isTop() {
        return this == TOP || this == TOP_CENTER;
    }

    boolean isCentered() {
        return this == TOP_CENTER || this == BOTTOM_CENTER;
    }
}
