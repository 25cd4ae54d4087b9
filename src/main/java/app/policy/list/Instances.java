/*
 * Holds one shared instance in INSTANCE; the private constructor prevents other code from creating
 * more, and the class has no state or behaviour of its own.
 */
package app.policy.list;

public final class Instances {

    public final static Instances INSTANCE = new Instances();

    private Instances() {}

}
