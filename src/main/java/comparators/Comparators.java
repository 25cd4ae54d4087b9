/*
 * Static facade in which each method forwards its arguments unchanged to the matching
 * ComparatorBuilder method. It holds no state and adds no logic of its own.
 */
package comparators;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public abstract class Comparators extends ComparatorImpl {
    public static Comparator comparatorOf(Function1... functions) {
        return ComparatorBuilder.comparatorOf(functions);
    }

    public static int compareValues(
            Comparable a,
            Comparable b
    ) {
        return ComparatorBuilder.compareValues(a, b);
    }

    /**
     * The selectors are passed through in the order given.
     */
    public static int compareBy(
            Object left,
            Object right,
            Function1... selectors
    ) {
        return ComparatorBuilder.compareBy(left, right, selectors);
    }

    public static Comparator defaultComparator() {
        return ComparatorBuilder.defaultComparator();
    }
}
