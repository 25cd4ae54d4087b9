/*
 * Contract for fetching, saving and clearing Push.Ids, each through a coroutine Continuation.
 */
package ru.syredex.android.common.notification;

import kotlin.coroutines.Continuation;

public interface PushIdsStore {
    Object fetchIds(Continuation cont);

    Object saveIds(Push.Ids ids, Continuation cont);

    Object clearIds(Continuation cont);
}
