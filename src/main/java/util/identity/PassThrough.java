/*
 * Static helpers that each return their argument unchanged; identityCopy makes no copy.
 */
package util.identity;

public abstract class PassThrough {

	public static final Object identity(Object obj) {
		return obj;
	}

	public static final Object identityCopy(Object obj) {
		return obj;
	}

}
