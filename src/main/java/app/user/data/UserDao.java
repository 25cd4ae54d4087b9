/*
 * Declares suspending access to the stored user: read, insert, and update of msisdn or email, each
 * taking a Kotlin Continuation.
 */
package app.user.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserDao {
    Object getUser(Continuation<? super UserEntity> continuation);

    Object updateMsisdn(String msisdn, Continuation<? super Unit> continuation);

    Object updateEmail(String email, Continuation<? super Unit> continuation);

    Object insertUser(UserEntity entity, Continuation<? super Unit> continuation);
}
