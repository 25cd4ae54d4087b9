/*
 * Runtime-retained annotation with one boolean flag, false by default, readable through
 * reflection.
 */
package annotation.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HeaderValidation {

	boolean allowUnsafeNonAsciiValues() default false;
}
