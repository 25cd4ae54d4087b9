/*
 * Maps either an error or a plain value to some returned Object.
 */
package app.mapping;

public interface ErrorMapper {

    Object mapError(Throwable error);

    Object mapValue(Object value);

}
