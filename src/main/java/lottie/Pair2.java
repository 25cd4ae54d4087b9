/*
 * Holds two mutable values that are set together, and gives them hash and text forms.
 */
package lottie;

import util.ObjectPair;

/**
 * Mutable pair; equality is checked against {@link ObjectPair} instances.
 */
public class Pair2<F, S> {
    F first;
    S second;

    public Pair2() {
    }

    /**
     * Replaces both values at once, so changing them while the pair is used as a hash key moves
     * its hash.
     */
    public void set(F f, S s) {
        this.first = f;
        this.second = s;
    }

    /**
     * Null equals only null; otherwise obj's own equals decides.
     */
    private static boolean objectsEqual(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair pair = (ObjectPair) obj;
        return objectsEqual(pair.first, this.first) && objectsEqual(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0. For example, hashes 6 and 3 give 5, and
        // swapping the two values gives the same result.
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
