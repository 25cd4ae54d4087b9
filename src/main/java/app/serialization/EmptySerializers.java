/*
 * Holds one shared zero-length b_2 array, reused instead of allocating new empty arrays.
 */
package app.serialization;

import serialization.b_2;

public abstract class EmptySerializers {

    public static final b_2[] empty = new b_2[0];
}
