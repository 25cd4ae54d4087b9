/*
 * Runtime-retained annotation holding a required method name, a path that defaults to empty, and a
 * body flag that defaults to false.
 */
package annotation.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Endpoint {

	String method();

	String path() default "";

	boolean hasBody() default false;
}
