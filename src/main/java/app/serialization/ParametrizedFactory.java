/*
 * Builds an object from a c_2 value and a list of arguments.
 */
package app.serialization;

import java.util.List;

import k7.c_2;

public interface ParametrizedFactory {
    Object create(c_2 type, List args);
}
