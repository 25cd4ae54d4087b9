/*
 * Exposes a duration, an active flag and a progress value, plus a suspending execute;
 * Defaults.execute returns Unit without using its arguments.
 */
package app.timing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Measurable {
	kotlin.time.a_2 getDuration();

	Boolean isActive();

	Double getProgress();

	Object execute(Continuation<? super Unit> continuation);

	public abstract class Defaults {
		public static Object execute(Measurable measurable, Continuation<? super Unit> continuation) {
			return Unit.INSTANCE;
		}
	}
}
