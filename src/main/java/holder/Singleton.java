/*
 * Holds one shared, stateless INSTANCE, and the private constructor prevents any others.
 */
package holder;

public final class Singleton {

    public static final Singleton INSTANCE = new Singleton();
    
    private Singleton() {

    }

}
