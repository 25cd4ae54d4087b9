/*
 * Declares log storage calls: a suspending batch insert, an Rx batch insert, and trimming to a row
 * limit.
 */
package app.log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogDao {

   Object insertLogs(LogEntity[] logs, Continuation<? super Unit> continuation);

   io.reactivex.Completable insertLogsAsync(LogEntity... logs);

   io.reactivex.Completable trimLogs(int limit);
}
