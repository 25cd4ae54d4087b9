/*
 * Declares suspending lookups by dl_id, transport id and inn id, a bulk insert and a full read of
 * hash entities. Each takes a Kotlin Continuation and returns Object.
 */
package app.hash;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HashDao {

    Object findByDlId(long dl_id, Continuation<? super HashEntity> continuation);

    Object insertAll(HashEntity[] hash, Continuation<? super Unit> continuation);

    Object findByTransportId(long id, Continuation<? super HashEntity> continuation);

    Object getAll(Continuation<? super List<HashEntity>> continuation);

    Object findByInnId(long id, Continuation<? super HashEntity> continuation);
}
