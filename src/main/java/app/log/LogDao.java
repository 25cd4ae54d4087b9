package app.log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LogDao {

   Object insertLogs(LogEntity[] logs, Continuation<? super Unit> continuation);

   q6.b_2 insertLogsAsync(LogEntity... logs);

   /**
    * Keeps only the newest limit rows by _id and deletes the rest.
    */
   q6.b_2 trimLogs(int limit);
}
