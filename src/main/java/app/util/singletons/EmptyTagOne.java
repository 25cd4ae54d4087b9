/*
 * Stateless singleton; the private constructor leaves instance as the only object.
 */
package app.util.singletons;

public final class EmptyTagOne {

    public static final EmptyTagOne instance = new EmptyTagOne();

    private EmptyTagOne() {

    }

}
