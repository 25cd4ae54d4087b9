/*
 * Maps a c_2 value to a b_2 through its single method, getSerializer.
 */
package app.serialization;

import k7.c_2;
import serialization.b_2;

public interface SerializerProvider {
    b_2 getSerializer(c_2 type);
}
