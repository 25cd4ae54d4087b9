/*
 * Stateless singleton whose static run method does nothing.
 */
package util.identity;

public final class Noop {

	public static final Noop instance = new Noop();

	private Noop() {}

	public static final void run() {
		/* No-op */
	}
}
