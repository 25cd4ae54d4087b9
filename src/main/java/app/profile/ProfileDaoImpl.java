/*
 * Room-style data access for a `profile` table whose only mapped column is the long `_id`. The two
 * reads are suspend-style calls: each takes a Continuation and runs a pooled RoomSQLiteQuery
 * through CoroutinesRoom.execute with a cancellation signal. Each read closes its cursor and then
 * releases its query in a finally block. The two writes wrap the insert or update adapter in an
 * explicit database transaction. saveProfiles returns row ids through the coroutine, while
 * observeProfiles returns an RxJava Completable that applies the updates only when subscribed.
 */
package app.profile;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class ProfileDaoImpl extends ProfileRepository {
   private final RoomDatabase database;
   /**
    * Uses INSERT OR IGNORE, so a profile whose id clashes with an existing row is skipped instead
    * of throwing.
    */
   private final EntityInsertionAdapter insertAdapter;
   /**
    * Uses UPDATE OR ABORT, so a constraint conflict throws out of the batch and the enclosing
    * transaction is not marked successful.
    */
   private final EntityDeletionOrUpdateAdapter updateAdapter;

   public ProfileDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new EntityInsertionAdapter(database) {
         @Override
         protected String createQuery() {
            return "INSERT OR IGNORE INTO `profile` (`_id`) VALUES (?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindEntity(statement, (ProfileEntity) entity);
         }

         protected void bindEntity(SupportSQLiteStatement statement, ProfileEntity entity) {
            // The id fills the statement's single placeholder.
            statement.bindLong(1, entity.getId());
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         protected String createQuery() {
            return "UPDATE OR ABORT `profile` SET `_id` = ? WHERE `_id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, Object entity) {
            bindEntity(statement, (ProfileEntity) entity);
         }

         // The id fills both the SET value and the WHERE key.
         protected void bindEntity(SupportSQLiteStatement statement, ProfileEntity entity) {
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getId());
         }
      };
   }

   /**
    * Returns an empty list because the only column is a plain long that needs no type converter.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object loadAll(Continuation<? super List<ProfileEntity>> continuation) {
      // The query takes no arguments and is released in the finally block below once reading ends.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile", 0);
      // The signal lets cancelling the calling coroutine also cancel the running query.
      CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
      // Passing false runs the read outside a transaction.
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<List<ProfileEntity>>() {
         @Override
         public List<ProfileEntity> call() {
            Cursor cursor = androidx.room.util.DBUtil.query(ProfileDaoImpl.this.database, query, false, null);
            List<ProfileEntity> profiles;
            try {
               // Throws if the result has no `_id` column.
               int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
               profiles = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  profiles.add(new ProfileEntity(id));
               }
            } finally {
               cursor.close();
               query.release();
            }
            // An empty table yields an empty list, never null.
            return profiles;
         }
      }, continuation);
   }

   @Override
   public Object loadProfile(long id, Continuation<? super ProfileEntity> continuation) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE _id = ?", 1);
      // Binds the requested id to the single WHERE placeholder.
      query.bindLong(1, id);
      CancellationSignal signal = androidx.room.util.DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(this.database, false, signal, new Callable<ProfileEntity>() {
         @Override
         public ProfileEntity call() {
            // Stays null when no row matches, and the caller receives that null.
            ProfileEntity profile = null;
            Cursor cursor = androidx.room.util.DBUtil.query(ProfileDaoImpl.this.database, query, false, null);
            try {
               int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
               // Reads only the first row, which is at most one row if `_id` is unique.
               if (cursor.moveToFirst()) {
                  long profileId = cursor.getLong(idIndex);
                  profile = new ProfileEntity(profileId);
               }
            } finally {
               cursor.close();
               query.release();
            }
            return profile;
         }
      }, continuation);
   }

   @Override
   public Object saveProfiles(final ProfileEntity[] profiles, Continuation<? super List<Long>> continuation) {
      // Passing true marks the work as transactional, and no cancellation signal is passed for
      // this write.
      return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
         @Override
         public List<Long> call() {
            ProfileDaoImpl.this.database.beginTransaction();
            List<Long> ids;
            try {
               // Returns one row id per input, in input order; a row skipped by IGNORE is reported
               // as -1 by Android's insert.
               ids = ProfileDaoImpl.this.insertAdapter.insertAndReturnIdsList(profiles);
               // If the insert throws, this line is skipped and endTransaction rolls back every
               // insert in the batch.
               ProfileDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               ProfileDaoImpl.this.database.endTransaction();
            }
            return ids;
         }
      }, continuation);
   }

   @Override
   public io.reactivex.Completable observeProfiles(final ProfileEntity... profiles) {
      // Nothing runs until the Completable is subscribed, and it completes when call() returns.
      return io.reactivex.Completable.fromCallable(new Callable<Void>() {
         @Override
         public Void call() {
            ProfileDaoImpl.this.database.beginTransaction();

            try {
               // Runs the update once per profile; for profile 3 this executes SET `_id` = 3 WHERE
               // `_id` = 3, and an id with no matching row changes nothing.
               ProfileDaoImpl.this.updateAdapter.handleMultiple(profiles);
               ProfileDaoImpl.this.database.setTransactionSuccessful();
            } finally {
               ProfileDaoImpl.this.database.endTransaction();
            }

            // A Void callable can only return null.
            return null;
         }
      });
   }

}
