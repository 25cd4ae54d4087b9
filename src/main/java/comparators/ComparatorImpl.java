/*
 * Another empty step between ComparatorBase and Comparators, adding no members.
 */
package comparators;

class ComparatorImpl extends ComparatorBase {
    public ComparatorImpl() { }
}
