/*
 * Single-method contract that reports availability as a boolean.
 */
package app.playservices;

public interface Availability {

    boolean isAvailable();

}
