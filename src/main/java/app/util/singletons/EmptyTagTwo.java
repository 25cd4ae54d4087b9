/*
 * Stateless singleton; the private constructor leaves instance as the only object.
 */
package app.util.singletons;

public final class EmptyTagTwo {

    public static final EmptyTagTwo instance = new EmptyTagTwo();

    private EmptyTagTwo() {

    }

}
