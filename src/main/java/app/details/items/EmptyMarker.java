/*
 * Declares an empty final class with no fields, methods or declared constructor.
 */
package app.details.items;

public final class EmptyMarker {
}
