/*
 * Builds a kotlin Pair from two values, first then second, through a static to().
 */
package app.ui.factory;

import kotlin.Pair;

public abstract class TuplesKt {

    public static final Pair to(Object first, Object second) {
        return new Pair(first, second);
    }
}
