package app.widget.cache;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Methods taking a Continuation are Kotlin suspend functions; the others return RxJava types instead.
 */
public interface WidgetDao {

    io.reactivex.Single observeByUrl(String url);

    Object deleteAll(Continuation<? super Unit> $completion);

    io.reactivex.Completable insertCompletable(CacheEntry entry);

    Object findByUrl(String url, Continuation<? super CacheEntry> $completion);

    Object insert(CacheEntry entity, Continuation<? super Unit> $completion);

    Object resetTimestamps(Continuation<? super Unit> $completion);

}
