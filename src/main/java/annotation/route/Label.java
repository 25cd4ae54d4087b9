/*
 * Runtime-retained annotation holding a single string value, empty by default.
 */
package annotation.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
	String value() default "";
}
