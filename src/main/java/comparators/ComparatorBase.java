/*
 * Empty step in the inheritance chain from ComparatorBuilder to Comparators.
 */
package comparators;

class ComparatorBase extends ComparatorBuilder {
    public ComparatorBase() { }
}
