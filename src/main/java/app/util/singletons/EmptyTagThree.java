/*
 * Stateless singleton; the private constructor leaves instance as the only object.
 */
package app.util.singletons;

public final class EmptyTagThree {

    public static final EmptyTagThree instance = new EmptyTagThree();

    private EmptyTagThree() {

    }

}
