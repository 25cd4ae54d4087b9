/*
 * Implements the schema of a Room database with 26 tables and hands out one DAO object per
 * accessor. createOpenHelper wraps a RoomOpenHelper delegate. The delegate's createAllTables,
 * dropAllTables, onOpen and onValidateSchema create, drop, configure and check those tables, and
 * the open helper calls them when the file is created, migrated or opened. TABLES is shared by the
 * invalidation tracker and clearAllTables, so it must name the same tables as the CREATE
 * statements. Each accessor lazily builds its DAO with this database as argument and caches it in
 * a volatile field under this object's monitor. getRequiredTypeConverters pairs each DAO type with
 * the converters its implementation asks for.
 */
package ru.syredex.android.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.custompopup.DcDao;
import app.custompopup.DcDaoImpl;



import app.featureconfig.FeatureConfigDao;
import app.featureconfig.FeatureConfigDaoImpl;

import fine.dao.FineDao;

import app.hash.HashDao;


import app.log.LogDao;
import app.log.LogDaoImpl;
















import app.user.data.UserDao;
import app.user.data.UserDaoImpl;

import app.widget.cache.WidgetDao;
import app.widget.cache.WidgetDaoImpl;

import app.screens.WidgetsByScreenDao;
import app.screens.WidgetsByScreenDaoImpl;

import ru.syredex.android.common.database.fine.FineDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract accessors of Database. Every DAO built here gets this instance as its
 * only constructor argument, so all of them work through the open helper, transactions and
 * invalidation tracker created below.
 */
public final class Database_Impl extends Database {
   /**
    * Each of the 26 DAO fields starts null and is assigned at most once, inside the synchronized
    * block of its accessor. volatile lets the accessor's unlocked first read return the cached
    * object without the lock, and guarantees that a thread seeing a non-null reference also sees
    * the fully constructed object. taxUnitedDao is typed taxes.TaxDataSource and is filled with
    * taxes.TaxDaoImpl.
    */
   private volatile taxes.TaxDataSource taxUnitedDao;
   private volatile app.profile.ProfileRepository profileDao;
   private volatile app.model2.TransportRepository transportDao;
   private volatile app.passport.data.PassportDataSource passportDao;
   private volatile DcDao dcDao;
   /**
    * ptsDao is typed app.passport.PtsSynchronizer, and ptsDao() fills it with an
    * app.passport.PtsDao.
    */
   private volatile app.passport.PtsSynchronizer ptsDao;
   private volatile app.profile3.DocumentDao profileDocumentDao;
   /**
    * transportOwnerDao is typed app.owner.TransportCleaner, and transportOwnerDao() fills it with
    * an owner.TransportOwnerDaoImpl.
    */
   private volatile app.owner.TransportCleaner transportOwnerDao;
   private volatile WidgetDao widgetDao;
   private volatile app.organization.OrganizationRepository organizationDao;
   private volatile app.snils.SnilsRepository snilsDao;
   /**
    * screenPopupDao and docPopupDao both have a type named PopupDao, but from different packages.
    * They are separate classes, separate fields and separate converter map keys.
    */
   private volatile popup.storage.PopupDao screenPopupDao;
   private volatile app.popup.data.PopupDao docPopupDao;
   private volatile app.galmelor.db.GalmelorPolicyRepository galmelorPolicyDao;
   private volatile WidgetsByScreenDao widgetsByScreenDao;
   private volatile FeatureConfigDao featureConfigDao;
   private volatile UserDao userDao;
   /**
    * orderDao is declared as app.order.TaxRepository, and orderDao() fills it with an
    * app.order.OrderDao. The converter map uses the declared type as its key.
    */
   private volatile app.order.TaxRepository orderDao;
   private volatile app.inn2.InnRepository innDao;
   private volatile app.driverlicense.DriverLicenseRepository driverLicenseDao;
   /**
    * stsDao is typed app.transport4.TransportRepository. That class differs from the
    * app.model2.TransportRepository held by transportDao, although the simple names match.
    */
   private volatile app.transport4.TransportRepository stsDao;
   /**
    * policyDao is typed app.policy4.PolicySyncUseCase, and policyDao() fills it with a
    * policy.PolicyDaoImpl.
    */
   private volatile app.policy4.PolicySyncUseCase policyDao;
   private volatile LogDao logDao;
   private volatile FineDao fineDao;
   private volatile HashDao hashDao;
   /**
    * taxDao uses tax.TaxDaoImpl, while taxUnitedDao uses taxes.TaxDaoImpl. These are two classes
    * with the same simple name in different packages, so an import change could swap them
    * silently.
    */
   private volatile tax.TaxDocumentRepository taxDao;

   /** The schema's tables, observed by the invalidation tracker and emptied by clearAllTables. */
   private static final String[] TABLES = {"user", "orders", "inn", "dl", "sts", "policies", "logs", "fines", "hash", "taxes", "taxes_united", "profile", "transport", "passport", "dc", "pts", "document", "transport_owner", "widgets", "organization", "snils", "popups_screen", "popups_doc", "galmelor_policies", "widgets_by_screen", "feature_config"};

   /**
    * RoomDatabase calls this to build the tracker that records writes to the tables in TABLES and
    * notifies observers. internalInitInvalidationTracker in onOpen later binds it to the opened
    * connection.
    */
   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // The map would link FTS tables to their content tables. createAllTables makes no FTS table,
      // so it stays empty.
      HashMap shadowTablesMap = new HashMap(0);
      // No views are declared, so no view name expands to underlying tables. Observers can only
      // watch the 26 names in TABLES.
      HashMap viewTables = new HashMap(0);
      // A table created in createAllTables but missing from TABLES would never trigger change
      // notifications and would survive clearAllTables, so the two lists must be kept together.
      InvalidationTracker tracker = new InvalidationTracker(this, shadowTablesMap, viewTables, TABLES);
      return tracker;
   }

   /**
    * Builds the SQLite open helper. RoomOpenHelper sits between the platform's create, upgrade and
    * open callbacks and the delegate below, and decides whether to create, migrate or only
    * validate. The factory from the configuration then wraps it with the context and file name.
    */
   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // 35 is the schema version given to the open helper. A file at another version goes through
      // the migrations in the configuration; if none fit and destructive fallback is allowed, Room
      // runs dropAllTables then createAllTables. The two strings after the delegate are the
      // identity hash, which must match the row in room_master_table, and a second hash Room also
      // accepts as a match.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(35) {
         // Runs on a new empty file, and after dropAllTables in a destructive fallback. IF NOT
         // EXISTS makes each statement a no-op when the table or index is already there. Children
         // such as inn are created before document, their parent. SQLite allows this because a
         // foreign key target is only looked up when rows are written, not when the table is
         // declared.
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // user's primary key is _id. user_id is a separate NOT NULL integer with no
            // uniqueness, so two rows may share a user_id. salt, msisdn and email may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` INTEGER NOT NULL, `salt` TEXT, `msisdn` TEXT, `email` TEXT, `_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
            // orders has no foreign keys. sts_id, license_id, inn_id, fine_id and tax_id are
            // nullable plain integers, so deleting the row one of them names leaves the number in
            // place here. amount, amount_to_pay and accrual_original_amount are INTEGER NOT NULL
            // and hold whole numbers only.
            db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`_id` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `amount_to_pay` INTEGER NOT NULL, `accrual_original_amount` INTEGER NOT NULL, `number` TEXT NOT NULL, `sts` TEXT, `license` TEXT, `inn` TEXT, `date` INTEGER NOT NULL, `uin` TEXT NOT NULL, `description` TEXT NOT NULL, `department_name` TEXT NOT NULL, `department_phone` TEXT NOT NULL, `status` TEXT NOT NULL, `img_url` TEXT, `file_url` TEXT, `entity_name` TEXT NOT NULL, `progress` TEXT NOT NULL, `closed_by_user` INTEGER NOT NULL, `deleted_by_user` INTEGER NOT NULL, `deleted_date` INTEGER, `sts_id` INTEGER, `license_id` INTEGER, `inn_id` INTEGER, `is_new_order` INTEGER NOT NULL, `creation_date` INTEGER, `fine_id` INTEGER, `tax_id` INTEGER, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `patronymic` TEXT NOT NULL, PRIMARY KEY(`_id`))");
            // DEFERRABLE INITIALLY DEFERRED moves the check of profile_document_id to commit time.
            // For example, within one transaction an inn row with profile_document_id 70 may be
            // inserted before document 70 exists. The commit succeeds once document 70 is there
            // and fails if it still is not.
            db.execSQL("CREATE TABLE IF NOT EXISTS `inn` (`_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `profile_document_id` INTEGER NOT NULL, `display_name` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // SQLite does not index child key columns on its own. Without this index, each delete
            // from document would scan inn to find rows to cascade. onValidateSchema also expects
            // exactly this index name and column, so renaming or dropping it makes validation
            // fail.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_inn_profile_document_id` ON `inn` (`profile_document_id`)");
            // dl hangs off document in the same way as inn, so it is removed with its document
            // row. That removal in turn deletes any hash row whose dl_id names it.
            db.execSQL("CREATE TABLE IF NOT EXISTS `dl` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `experience_start_date` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `is_fines_loaded` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Name, column and non-unique flag must match the TableInfo.Index built for dl in
            // onValidateSchema.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_dl_profile_document_id` ON `dl` (`profile_document_id`)");
            // sts belongs to a transport row. organization_id is a nullable plain integer, not a
            // foreign key, so removing an organization leaves sts untouched. year and engine_power
            // may be NULL. vin and body_number are NOT NULL, though an empty string satisfies
            // that.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sts` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `mark` TEXT NOT NULL, `model` TEXT NOT NULL, `year` INTEGER, `engine_power` REAL, `vin` TEXT NOT NULL, `body_number` TEXT NOT NULL, `is_127_error` INTEGER NOT NULL, `organization_id` INTEGER, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Lets deletes in transport find sts rows to cascade without a scan, and serves
            // lookups by transport_id.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sts_transport_id` ON `sts` (`transport_id`)");
            // policies belongs to a transport row and is removed with it. status is INTEGER NOT
            // NULL here, while galmelor_policies keeps status as nullable TEXT, so the two tables do
            // not share a status column type.
            db.execSQL("CREATE TABLE IF NOT EXISTS `policies` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `series` TEXT NOT NULL, `number` TEXT NOT NULL, `begin_date` TEXT NOT NULL, `end_date` TEXT NOT NULL, `company_name` TEXT NOT NULL, `company_logo_url` TEXT NOT NULL, `images` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Supports the cascade from transport into policies. The name must stay
            // index_policies_transport_id for schema validation.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_policies_transport_id` ON `policies` (`transport_id`)");
            // logs, hash and galmelor_policies are the tables with AUTOINCREMENT. SQLite records the
            // highest id used in sqlite_sequence, so ids of deleted rows are never handed out
            // again and a new row always gets an id above every earlier one.
            db.execSQL("CREATE TABLE IF NOT EXISTS `logs` (`timestamp` INTEGER NOT NULL, `log` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // fines has no foreign keys and no indices. Its sts_id, license_id, inn_id and
            // order_id are plain nullable integers that outlive the rows they name, and cascades
            // from profile never reach this table. All 45 columns are matched one by one in
            // onValidateSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `fines` (`_id` INTEGER NOT NULL, `sts` TEXT, `license` TEXT, `inn` TEXT, `fine_status` TEXT NOT NULL, `fine_amount` INTEGER NOT NULL, `amount_to_pay` INTEGER NOT NULL, `accrual_original_amount` INTEGER NOT NULL, `ordinance_number` TEXT NOT NULL, `offence_date` INTEGER, `offence_location` TEXT, `offence_type` TEXT, `offence_description` TEXT, `offence_short_description` TEXT, `coordinates` TEXT, `is_overdue` INTEGER NOT NULL, `map_url` TEXT, `vehicle_model` TEXT, `vehicle_plate` TEXT, `statement_date` INTEGER, `gibdd_inn` TEXT, `gibdd_oktmo` TEXT, `gibdd_name` TEXT, `gibdd_phone` TEXT, `gibdd_place` TEXT, `gibdd_coordinates` TEXT, `file_url` TEXT, `fine_status_rule` TEXT, `progress` TEXT NOT NULL, `closed_by_user` INTEGER NOT NULL, `paid_another_where` INTEGER NOT NULL, `photos` TEXT, `photo_request_allowed` INTEGER NOT NULL, `discount_info` TEXT, `order_id` INTEGER, `days_left_to_pay` INTEGER NOT NULL, `is_new_fine` INTEGER NOT NULL, `is_order_fine` INTEGER NOT NULL, `creation_date` INTEGER, `deleted_by_user` INTEGER NOT NULL, `deleted_date` INTEGER, `dispute_url` TEXT, `sts_id` INTEGER, `license_id` INTEGER, `inn_id` INTEGER, PRIMARY KEY(`_id`))");
            // hash has three optional parents. SQLite never checks a foreign key whose column is
            // NULL, so a row may set any one, two or none of transport_id, dl_id and inn_id.
            // Deleting any parent that is set removes the row. For example, a row with
            // transport_id 5 and dl_id 9 goes when either transport 5 or dl 9 is deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `hash` (`transport_id` INTEGER, `dl_id` INTEGER, `inn_id` INTEGER, `type` TEXT NOT NULL, `version` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`dl_id`) REFERENCES `dl`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`inn_id`) REFERENCES `inn`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Three single-column indices, one per foreign key, so each parent's cascade finds its
            // hash rows without scanning the table.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_hash_transport_id` ON `hash` (`transport_id`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_hash_dl_id` ON `hash` (`dl_id`)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_hash_inn_id` ON `hash` (`inn_id`)");
            // taxes has no foreign keys, and parent_id is a nullable integer tied to no row by the
            // schema. The DEFAULT clauses fill position, details, is_partial_payment_available,
            // min_partial_payment_amount and is_paid_by_service when an INSERT leaves them out.
            // For example, such an insert stores position 0 and details '[]'. These clauses must
            // match the default strings listed in onValidateSchema.
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxes` (`_id` INTEGER NOT NULL, `position` INTEGER NOT NULL DEFAULT 0, `parent_id` INTEGER, `status` TEXT NOT NULL, `ordinance_number` TEXT NOT NULL, `type` INTEGER NOT NULL, `type_text` TEXT NOT NULL, `full_name` TEXT NOT NULL, `found_by_type` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `year` TEXT, `is_penalties` INTEGER NOT NULL, `file_url` TEXT NOT NULL, `execution_completion_date` TEXT NOT NULL, `progress` TEXT NOT NULL, `details` TEXT NOT NULL DEFAULT '[]', `is_partial_payment_available` INTEGER NOT NULL DEFAULT 0, `min_partial_payment_amount` INTEGER NOT NULL DEFAULT 0, `payment_flow` TEXT, `payment_description` TEXT, `is_paid_by_service` INTEGER NOT NULL DEFAULT 0, `group_name` TEXT, `document_type` TEXT NOT NULL, `document_number` TEXT NOT NULL, PRIMARY KEY(`_id`))");
            // taxes_united uses the same DEFAULT '[]' for details as taxes. amount_upcoming is its
            // only nullable number, so readers of that column can get NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `taxes_united` (`_id` INTEGER NOT NULL, `description` TEXT NOT NULL, `amount` INTEGER NOT NULL, `amount_upcoming` INTEGER, `history` TEXT NOT NULL, `details` TEXT NOT NULL DEFAULT '[]', `document_type` TEXT NOT NULL, `document_number` TEXT NOT NULL, PRIMARY KEY(`_id`))");
            // profile holds only its id, but it is the root of the cascade tree. Deleting a
            // profile row removes its transport, document and organization rows. Through those it
            // also removes every sts, policies, dc, pts, transport_owner, galmelor_policies, inn, dl,
            // passport, snils and hash row that hangs off them. Example: deleting profile 7
            // removes document 70 whose profile_id is 7. That removes the inn row with
            // profile_document_id 70, which removes any hash row with that inn_id. This only
            // happens on connections where foreign keys are switched on, which onOpen does.
            db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
            // transport rows belong to a profile and are removed with it. They are in turn the
            // parent of sts, policies, hash, dc, pts, transport_owner and galmelor_policies.
            // fines_count is a stored number with no constraint tying it to the fines table, which
            // has no link to transport; it changes only when written.
            db.execSQL("CREATE TABLE IF NOT EXISTS `transport` (`_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `custom_name` TEXT NOT NULL, `plate_number` TEXT, `plate_region` TEXT, `fines_count` INTEGER NOT NULL, `is_fines_loaded` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index on the child key used when a profile delete cascades into transport.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transport_profile_id` ON `transport` (`profile_id`)");
            // passport gives birthday DEFAULT 0 and number DEFAULT '' so that an insert omitting
            // them still satisfies NOT NULL. display_name is the only column that may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `passport` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `surname` TEXT NOT NULL, `name` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `birthday` INTEGER NOT NULL DEFAULT 0, `number` TEXT NOT NULL DEFAULT '', `display_name` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used when a document delete cascades into passport. Its name is checked in
            // onValidateSchema.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_passport_profile_document_id` ON `passport` (`profile_document_id`)");
            // dc is a child of transport holding only a number and issue_date, both NOT NULL text.
            db.execSQL("CREATE TABLE IF NOT EXISTS `dc` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used by the cascade from transport into dc.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_dc_transport_id` ON `dc` (`transport_id`)");
            // In pts, engine_volume, gross_weight and unladen_weight are nullable REAL. Every
            // other column is NOT NULL, text apart from the key and transport_id.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pts` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `number` TEXT NOT NULL, `issue_date` TEXT NOT NULL, `engine_model` TEXT NOT NULL, `engine_number` TEXT NOT NULL, `engine_volume` REAL, `color` TEXT NOT NULL, `gross_weight` REAL, `unladen_weight` REAL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used by the cascade from transport into pts.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_pts_transport_id` ON `pts` (`transport_id`)");
            // document carries only its own _id and the owning profile_id. inn, dl, passport and
            // snils each point at this _id through their profile_document_id column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used when a profile delete cascades into document.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_document_profile_id` ON `document` (`profile_id`)");
            // transport_owner rows belong to one transport row each. Every column is NOT NULL, so
            // an unknown address has to be stored as text, for example an empty string.
            db.execSQL("CREATE TABLE IF NOT EXISTS `transport_owner` (`_id` INTEGER NOT NULL, `transport_id` INTEGER NOT NULL, `surname` TEXT NOT NULL, `name` TEXT NOT NULL, `patronymic` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used by the cascade from transport into transport_owner.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_transport_owner_transport_id` ON `transport_owner` (`transport_id`)");
            // widgets is keyed by url text. Storing the same url a second time collides with the
            // primary key unless the insert replaces or updates the existing row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`url` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`url`))");
            // organization is a child of profile and has no children of its own.
            // sts.organization_id refers to it by number only, without a constraint.
            db.execSQL("CREATE TABLE IF NOT EXISTS `organization` (`_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `inn` TEXT NOT NULL, `kpp` TEXT NOT NULL, `address` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_id`) REFERENCES `profile`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used when a profile delete cascades into organization.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_organization_profile_id` ON `organization` (`profile_id`)");
            // snils gives number DEFAULT '' but leaves surname, name and patronymic nullable.
            // passport, by contrast, requires its three name columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `snils` (`_id` INTEGER NOT NULL, `profile_document_id` INTEGER NOT NULL, `number` TEXT NOT NULL DEFAULT '', `surname` TEXT, `name` TEXT, `patronymic` TEXT, `display_name` TEXT, PRIMARY KEY(`_id`), FOREIGN KEY(`profile_document_id`) REFERENCES `document`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used when a document delete cascades into snils.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_snils_profile_document_id` ON `snils` (`profile_document_id`)");
            // In popups_screen, _id is TEXT, so the key is a string given by the writer, not a
            // rowid chosen by SQLite. is_shown becomes 0 when an insert omits it.
            db.execSQL("CREATE TABLE IF NOT EXISTS `popups_screen` (`_id` TEXT NOT NULL, `screen` TEXT NOT NULL, `content` TEXT NOT NULL, `is_shown` INTEGER NOT NULL DEFAULT 0, `event_on_show` TEXT, `event_on_close` TEXT, PRIMARY KEY(`_id`))");
            // popups_doc repeats the six columns of popups_screen and adds nullable doc_type and
            // doc_number. The tables are separate, so the same _id may appear in both.
            db.execSQL("CREATE TABLE IF NOT EXISTS `popups_doc` (`_id` TEXT NOT NULL, `screen` TEXT NOT NULL, `content` TEXT NOT NULL, `is_shown` INTEGER NOT NULL DEFAULT 0, `event_on_show` TEXT, `event_on_close` TEXT, `doc_type` TEXT, `doc_number` TEXT, PRIMARY KEY(`_id`))");
            // galmelor_policies is the only child of transport whose _id is AUTOINCREMENT, so the
            // database chooses ids and never reuses removed ones. Rows are removed with their
            // transport row. rsa_id is a plain nullable integer, not a foreign key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `galmelor_policies` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transport_id` INTEGER NOT NULL, `rsa_id` INTEGER, `status` TEXT, `source` TEXT NOT NULL, `series` TEXT NOT NULL, `number` TEXT NOT NULL, `start_date` INTEGER, `expiration_date` INTEGER, `company_name` TEXT, `company_logo_url` TEXT, `download_url` TEXT, `preview_url` TEXT, FOREIGN KEY(`transport_id`) REFERENCES `transport`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
            // Index used by the cascade from transport into galmelor_policies.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_galmelor_policies_transport_id` ON `galmelor_policies` (`transport_id`)");
            // The composite primary key allows one row per (screen, space) pair. For example,
            // ('home','top') and ('home','bottom') are two rows, and writing ('home','top') again
            // collides with the first.
            db.execSQL("CREATE TABLE IF NOT EXISTS `widgets_by_screen` (`screen` TEXT NOT NULL, `space` TEXT NOT NULL, `response` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`screen`, `space`))");
            // feature_config has one row per feature_name. data may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `feature_config` (`feature_name` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`feature_name`))");
            // room_master_table is Room's bookkeeping table. It is not in TABLES, so neither
            // clearAllTables nor dropAllTables touches it.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed id 42 with INSERT OR REPLACE keeps a single row. The stored hash is the
            // same string given as identity hash to RoomOpenHelper, which compares the two on
            // later opens to detect a schema that changed without a version change.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dec16a33d6900e730f2ff73875f5ff07')");
         }

         // Used by destructive migration. It drops the 26 tables in TABLES order, leaves
         // room_master_table in place, then notifies each registered callback through
         // onDestructiveMigration. Room then rebuilds the schema with createAllTables.
         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // If foreign keys are on for this connection, dropping a parent table first deletes
            // its rows, which runs the cascades into child tables. IF EXISTS keeps each statement
            // harmless when a table is absent.
            db.execSQL("DROP TABLE IF EXISTS `user`");
            db.execSQL("DROP TABLE IF EXISTS `orders`");
            db.execSQL("DROP TABLE IF EXISTS `inn`");
            db.execSQL("DROP TABLE IF EXISTS `dl`");
            db.execSQL("DROP TABLE IF EXISTS `sts`");
            db.execSQL("DROP TABLE IF EXISTS `policies`");
            db.execSQL("DROP TABLE IF EXISTS `logs`");
            db.execSQL("DROP TABLE IF EXISTS `fines`");
            db.execSQL("DROP TABLE IF EXISTS `hash`");
            db.execSQL("DROP TABLE IF EXISTS `taxes`");
            db.execSQL("DROP TABLE IF EXISTS `taxes_united`");
            db.execSQL("DROP TABLE IF EXISTS `profile`");
            db.execSQL("DROP TABLE IF EXISTS `transport`");
            db.execSQL("DROP TABLE IF EXISTS `passport`");
            db.execSQL("DROP TABLE IF EXISTS `dc`");
            db.execSQL("DROP TABLE IF EXISTS `pts`");
            db.execSQL("DROP TABLE IF EXISTS `document`");
            db.execSQL("DROP TABLE IF EXISTS `transport_owner`");
            db.execSQL("DROP TABLE IF EXISTS `widgets`");
            db.execSQL("DROP TABLE IF EXISTS `organization`");
            db.execSQL("DROP TABLE IF EXISTS `snils`");
            db.execSQL("DROP TABLE IF EXISTS `popups_screen`");
            db.execSQL("DROP TABLE IF EXISTS `popups_doc`");
            db.execSQL("DROP TABLE IF EXISTS `galmelor_policies`");
            db.execSQL("DROP TABLE IF EXISTS `widgets_by_screen`");
            db.execSQL("DROP TABLE IF EXISTS `feature_config`");
            // mCallbacks holds the RoomDatabase.Callback list set when the database was built. It
            // may be null when none were given, hence the check here and in the other hooks.
            List callbacks = Database_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               // Callbacks run in list order on the same connection, after every drop has
               // finished.
               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onDestructiveMigration(db);
               }
            }

         }

         // Called by RoomOpenHelper after createAllTables on a brand-new file. It only forwards to
         // the callbacks, so any rows that must exist from creation on have to be written by a
         // callback.
         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            // The same null check as in dropAllTables. With no callbacks registered, creation ends
            // after the tables exist.
            List callbacks = Database_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onCreate(db);
               }
            }

         }

         // Runs on every open, after creation, migration or validation. The order matters: store
         // the connection, enable foreign keys, bind the invalidation tracker, and only then run
         // callbacks, so callbacks already see enforcement and a ready tracker.
         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Stores the connection on the database object first, so work done through it in the
            // steps below and in callbacks uses this connection.
            Database_Impl.this.mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            // Binds the invalidation tracker to this connection. It needs the connection stored
            // above and must come before callbacks, so the tracker is ready before any callback
            // touches the database.
            Database_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = Database_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onOpen(db);
               }
            }

         }

         // Nothing runs after migrations. The schema has no FTS tables, so there is nothing to
         // restore.
         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         // Runs before any migration statement. DBUtil removes the triggers Room keeps for FTS
         // content syncing, so they cannot fire while migrations reshape tables.
         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
         }

         // Checks the 26 tables one at a time, in TABLES order. For each, it builds the expected
         // TableInfo of columns, foreign keys and indices, reads the live table, and compares the
         // two. The first mismatch returns a failed result naming that table, its entity class and
         // both descriptions, and later tables are not checked. Only when all match is the result
         // valid. RoomOpenHelper treats a failed result as an error, so a migration leaving any
         // type, nullability, key, default or index different from here makes opening fail.
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Column arguments are the name, the type affinity, the NOT NULL flag, the position in
            // the primary key (0 when the column is not part of it) and the DEFAULT text. The
            // map's size hint is the column count.
            HashMap userColumns = new HashMap(5);
            userColumns.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
            userColumns.put("salt", new TableInfo.Column("salt", "TEXT", false, 0, null, 1));
            userColumns.put("msisdn", new TableInfo.Column("msisdn", "TEXT", false, 0, null, 1));
            userColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
            // _id is the only key column, at position 1, matching PRIMARY KEY(`_id`) in
            // createAllTables. user_id above has position 0.
            userColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
            // Empty sets state that user has no foreign keys and no indices. A live table that
            // gained either would no longer compare equal.
            HashSet userForeignKeys = new HashSet(0);
            HashSet userIndices = new HashSet(0);
            TableInfo userInfo = new TableInfo("user", userColumns, userForeignKeys, userIndices);
            // TableInfo.read queries the live table's columns, foreign keys and indices through
            // SQLite. existingInfo is reused for each later table, and only the value read last is
            // in it at any moment.
            TableInfo existingInfo = TableInfo.read(db, "user");
            // Equality covers the name, columns, foreign keys and indices. The columns are keyed
            // by name, so their order in CREATE TABLE does not matter.
            if (!userInfo.equals(existingInfo)) {
               // The message starts with the table and entity class, then prints the expected and
               // found descriptions on separate lines, so a failing open shows both in full.
               return new RoomOpenHelper.ValidationResult(false, "user(ru.syredex.android.common.database.user.UserEntity).\n Expected:\n" + userInfo + "\n Found:\n" + existingInfo);
            } else {
               // orders has 31 columns, and the map is sized for them. Only _id has a key
               // position, and no column lists a default, matching the CREATE statement.
               HashMap ordersColumns = new HashMap(31);
               ordersColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
               ordersColumns.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
               ordersColumns.put("amount_to_pay", new TableInfo.Column("amount_to_pay", "INTEGER", true, 0, null, 1));
               ordersColumns.put("accrual_original_amount", new TableInfo.Column("accrual_original_amount", "INTEGER", true, 0, null, 1));
               ordersColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
               ordersColumns.put("sts", new TableInfo.Column("sts", "TEXT", false, 0, null, 1));
               ordersColumns.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, 1));
               ordersColumns.put("inn", new TableInfo.Column("inn", "TEXT", false, 0, null, 1));
               ordersColumns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
               ordersColumns.put("uin", new TableInfo.Column("uin", "TEXT", true, 0, null, 1));
               ordersColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
               ordersColumns.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, 1));
               ordersColumns.put("department_phone", new TableInfo.Column("department_phone", "TEXT", true, 0, null, 1));
               ordersColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
               ordersColumns.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
               ordersColumns.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
               ordersColumns.put("entity_name", new TableInfo.Column("entity_name", "TEXT", true, 0, null, 1));
               ordersColumns.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, 1));
               ordersColumns.put("closed_by_user", new TableInfo.Column("closed_by_user", "INTEGER", true, 0, null, 1));
               ordersColumns.put("deleted_by_user", new TableInfo.Column("deleted_by_user", "INTEGER", true, 0, null, 1));
               ordersColumns.put("deleted_date", new TableInfo.Column("deleted_date", "INTEGER", false, 0, null, 1));
               ordersColumns.put("sts_id", new TableInfo.Column("sts_id", "INTEGER", false, 0, null, 1));
               ordersColumns.put("license_id", new TableInfo.Column("license_id", "INTEGER", false, 0, null, 1));
               ordersColumns.put("inn_id", new TableInfo.Column("inn_id", "INTEGER", false, 0, null, 1));
               ordersColumns.put("is_new_order", new TableInfo.Column("is_new_order", "INTEGER", true, 0, null, 1));
               ordersColumns.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, 1));
               ordersColumns.put("fine_id", new TableInfo.Column("fine_id", "INTEGER", false, 0, null, 1));
               ordersColumns.put("tax_id", new TableInfo.Column("tax_id", "INTEGER", false, 0, null, 1));
               ordersColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
               ordersColumns.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
               ordersColumns.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, 1));
               HashSet ordersForeignKeys = new HashSet(0);
               HashSet ordersIndices = new HashSet(0);
               TableInfo ordersInfo = new TableInfo("orders", ordersColumns, ordersForeignKeys, ordersIndices);
               // Overwrites existingInfo with the live orders table. The user result is no longer
               // needed, since user already matched.
               existingInfo = TableInfo.read(db, "orders");
               // Each later check sits in the else branch of the one before, so nesting grows by
               // one level per table. A new table needs one more level before the final valid
               // result.
               if (!ordersInfo.equals(existingInfo)) {
                  return new RoomOpenHelper.ValidationResult(false, "orders(ru.syredex.android.common.database.order.OrderEntity).\n Expected:\n" + ordersInfo + "\n Found:\n" + existingInfo);
               } else {
                  // inn's seven columns, with only display_name nullable, as in createAllTables.
                  HashMap innColumns = new HashMap(7);
                  innColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                  innColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                  innColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                  innColumns.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
                  innColumns.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, 1));
                  innColumns.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, 1));
                  innColumns.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                  HashSet innForeignKeys = new HashSet(1);
                  // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
                  // action, the child columns and the parent columns. They must mirror the FOREIGN
                  // KEY clause exactly. DEFERRABLE INITIALLY DEFERRED is not part of this
                  // description, so it is not compared.
                  innForeignKeys.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                  HashSet innIndices = new HashSet(1);
                  // Index arguments are the name, the unique flag, the columns and their sort
                  // orders. false and ASC match the plain CREATE INDEX.
                  innIndices.add(new TableInfo.Index("index_inn_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                  TableInfo innInfo = new TableInfo("inn", innColumns, innForeignKeys, innIndices);
                  existingInfo = TableInfo.read(db, "inn");
                  if (!innInfo.equals(existingInfo)) {
                     return new RoomOpenHelper.ValidationResult(false, "inn(ru.syredex.android.common.database.documents.inn.InnEntity).\n Expected:\n" + innInfo + "\n Found:\n" + existingInfo);
                  } else {
                     // dl has nine columns, all NOT NULL. is_fines_loaded is an integer like
                     // transport's column of the same name.
                     HashMap dlColumns = new HashMap(9);
                     dlColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                     dlColumns.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, 1));
                     dlColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                     dlColumns.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, 1));
                     dlColumns.put("experience_start_date", new TableInfo.Column("experience_start_date", "TEXT", true, 0, null, 1));
                     dlColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                     dlColumns.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
                     dlColumns.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, 1));
                     dlColumns.put("is_fines_loaded", new TableInfo.Column("is_fines_loaded", "INTEGER", true, 0, null, 1));
                     HashSet dlForeignKeys = new HashSet(1);
                     // Same parent, actions and columns as the inn key, since dl also hangs off
                     // document.
                     dlForeignKeys.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                     HashSet dlIndices = new HashSet(1);
                     dlIndices.add(new TableInfo.Index("index_dl_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                     TableInfo dlInfo = new TableInfo("dl", dlColumns, dlForeignKeys, dlIndices);
                     existingInfo = TableInfo.read(db, "dl");
                     if (!dlInfo.equals(existingInfo)) {
                        return new RoomOpenHelper.ValidationResult(false, "dl(ru.syredex.android.common.database.documents.dl.DlEntity).\n Expected:\n" + dlInfo + "\n Found:\n" + existingInfo);
                     } else {
                        // sts has twelve columns. year, engine_power and organization_id are the
                        // only nullable ones.
                        HashMap stsColumns = new HashMap(12);
                        stsColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                        stsColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, 1));
                        stsColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                        stsColumns.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, 1));
                        stsColumns.put("mark", new TableInfo.Column("mark", "TEXT", true, 0, null, 1));
                        stsColumns.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, 1));
                        stsColumns.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                        stsColumns.put("engine_power", new TableInfo.Column("engine_power", "REAL", false, 0, null, 1));
                        stsColumns.put("vin", new TableInfo.Column("vin", "TEXT", true, 0, null, 1));
                        stsColumns.put("body_number", new TableInfo.Column("body_number", "TEXT", true, 0, null, 1));
                        stsColumns.put("is_127_error", new TableInfo.Column("is_127_error", "INTEGER", true, 0, null, 1));
                        // organization_id appears as a nullable column, and stsForeignKeys below
                        // lists only transport. A live table with a key on organization_id would
                        // therefore fail.
                        stsColumns.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", false, 0, null, 1));
                        HashSet stsForeignKeys = new HashSet(1);
                        stsForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                        HashSet stsIndices = new HashSet(1);
                        stsIndices.add(new TableInfo.Index("index_sts_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                        TableInfo stsInfo = new TableInfo("sts", stsColumns, stsForeignKeys, stsIndices);
                        existingInfo = TableInfo.read(db, "sts");
                        if (!stsInfo.equals(existingInfo)) {
                           return new RoomOpenHelper.ValidationResult(false, "sts(ru.syredex.android.common.database.documents.sts.StsEntity).\n Expected:\n" + stsInfo + "\n Found:\n" + existingInfo);
                        } else {
                           // begin_date and end_date are TEXT NOT NULL here, unlike the nullable
                           // INTEGER start_date and expiration_date of galmelor_policies.
                           HashMap policiesColumns = new HashMap(10);
                           policiesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                           policiesColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, 1));
                           policiesColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                           policiesColumns.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, 1));
                           policiesColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                           policiesColumns.put("begin_date", new TableInfo.Column("begin_date", "TEXT", true, 0, null, 1));
                           policiesColumns.put("end_date", new TableInfo.Column("end_date", "TEXT", true, 0, null, 1));
                           policiesColumns.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, 1));
                           policiesColumns.put("company_logo_url", new TableInfo.Column("company_logo_url", "TEXT", true, 0, null, 1));
                           policiesColumns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                           HashSet policiesForeignKeys = new HashSet(1);
                           policiesForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                           HashSet policiesIndices = new HashSet(1);
                           policiesIndices.add(new TableInfo.Index("index_policies_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                           TableInfo policiesInfo = new TableInfo("policies", policiesColumns, policiesForeignKeys, policiesIndices);
                           existingInfo = TableInfo.read(db, "policies");
                           if (!policiesInfo.equals(existingInfo)) {
                              return new RoomOpenHelper.ValidationResult(false, "policies(ru.syredex.android.common.database.documents.policy.PolicyEntity).\n Expected:\n" + policiesInfo + "\n Found:\n" + existingInfo);
                           } else {
                              // logs has three columns, no keys and no indices.
                              HashMap logsColumns = new HashMap(3);
                              logsColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                              logsColumns.put("log", new TableInfo.Column("log", "TEXT", true, 0, null, 1));
                              // AUTOINCREMENT is not part of the comparison. Only INTEGER, NOT
                              // NULL and key position 1 are checked for _id.
                              logsColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                              HashSet logsForeignKeys = new HashSet(0);
                              HashSet logsIndices = new HashSet(0);
                              TableInfo logsInfo = new TableInfo("logs", logsColumns, logsForeignKeys, logsIndices);
                              existingInfo = TableInfo.read(db, "logs");
                              if (!logsInfo.equals(existingInfo)) {
                                 return new RoomOpenHelper.ValidationResult(false, "logs(ru.syredex.android.common.database.logs.LogEntity).\n Expected:\n" + logsInfo + "\n Found:\n" + existingInfo);
                              } else {
                                 // fines has 45 columns, none with a default, and no foreign keys
                                 // or indices. This matches its standalone CREATE statement.
                                 HashMap finesColumns = new HashMap(45);
                                 finesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                 finesColumns.put("sts", new TableInfo.Column("sts", "TEXT", false, 0, null, 1));
                                 finesColumns.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, 1));
                                 finesColumns.put("inn", new TableInfo.Column("inn", "TEXT", false, 0, null, 1));
                                 finesColumns.put("fine_status", new TableInfo.Column("fine_status", "TEXT", true, 0, null, 1));
                                 finesColumns.put("fine_amount", new TableInfo.Column("fine_amount", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("amount_to_pay", new TableInfo.Column("amount_to_pay", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("accrual_original_amount", new TableInfo.Column("accrual_original_amount", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("ordinance_number", new TableInfo.Column("ordinance_number", "TEXT", true, 0, null, 1));
                                 finesColumns.put("offence_date", new TableInfo.Column("offence_date", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("offence_location", new TableInfo.Column("offence_location", "TEXT", false, 0, null, 1));
                                 finesColumns.put("offence_type", new TableInfo.Column("offence_type", "TEXT", false, 0, null, 1));
                                 finesColumns.put("offence_description", new TableInfo.Column("offence_description", "TEXT", false, 0, null, 1));
                                 finesColumns.put("offence_short_description", new TableInfo.Column("offence_short_description", "TEXT", false, 0, null, 1));
                                 finesColumns.put("coordinates", new TableInfo.Column("coordinates", "TEXT", false, 0, null, 1));
                                 finesColumns.put("is_overdue", new TableInfo.Column("is_overdue", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("map_url", new TableInfo.Column("map_url", "TEXT", false, 0, null, 1));
                                 finesColumns.put("vehicle_model", new TableInfo.Column("vehicle_model", "TEXT", false, 0, null, 1));
                                 finesColumns.put("vehicle_plate", new TableInfo.Column("vehicle_plate", "TEXT", false, 0, null, 1));
                                 finesColumns.put("statement_date", new TableInfo.Column("statement_date", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("gibdd_inn", new TableInfo.Column("gibdd_inn", "TEXT", false, 0, null, 1));
                                 finesColumns.put("gibdd_oktmo", new TableInfo.Column("gibdd_oktmo", "TEXT", false, 0, null, 1));
                                 finesColumns.put("gibdd_name", new TableInfo.Column("gibdd_name", "TEXT", false, 0, null, 1));
                                 finesColumns.put("gibdd_phone", new TableInfo.Column("gibdd_phone", "TEXT", false, 0, null, 1));
                                 finesColumns.put("gibdd_place", new TableInfo.Column("gibdd_place", "TEXT", false, 0, null, 1));
                                 finesColumns.put("gibdd_coordinates", new TableInfo.Column("gibdd_coordinates", "TEXT", false, 0, null, 1));
                                 finesColumns.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0, null, 1));
                                 finesColumns.put("fine_status_rule", new TableInfo.Column("fine_status_rule", "TEXT", false, 0, null, 1));
                                 finesColumns.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, 1));
                                 finesColumns.put("closed_by_user", new TableInfo.Column("closed_by_user", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("paid_another_where", new TableInfo.Column("paid_another_where", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, 1));
                                 finesColumns.put("photo_request_allowed", new TableInfo.Column("photo_request_allowed", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("discount_info", new TableInfo.Column("discount_info", "TEXT", false, 0, null, 1));
                                 finesColumns.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("days_left_to_pay", new TableInfo.Column("days_left_to_pay", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("is_new_fine", new TableInfo.Column("is_new_fine", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("is_order_fine", new TableInfo.Column("is_order_fine", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("deleted_by_user", new TableInfo.Column("deleted_by_user", "INTEGER", true, 0, null, 1));
                                 finesColumns.put("deleted_date", new TableInfo.Column("deleted_date", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("dispute_url", new TableInfo.Column("dispute_url", "TEXT", false, 0, null, 1));
                                 finesColumns.put("sts_id", new TableInfo.Column("sts_id", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("license_id", new TableInfo.Column("license_id", "INTEGER", false, 0, null, 1));
                                 finesColumns.put("inn_id", new TableInfo.Column("inn_id", "INTEGER", false, 0, null, 1));
                                 HashSet finesForeignKeys = new HashSet(0);
                                 HashSet finesIndices = new HashSet(0);
                                 TableInfo finesInfo = new TableInfo("fines", finesColumns, finesForeignKeys, finesIndices);
                                 existingInfo = TableInfo.read(db, "fines");
                                 if (!finesInfo.equals(existingInfo)) {
                                    return new RoomOpenHelper.ValidationResult(false, "fines(ru.syredex.android.common.database.fine.FineEntity).\n Expected:\n" + finesInfo + "\n Found:\n" + existingInfo);
                                 } else {
                                    // hash has six columns, with _id last, as in its CREATE
                                    // statement. The position in the map does not matter.
                                    HashMap hashColumns = new HashMap(6);
                                    // transport_id, dl_id and inn_id are expected to be nullable,
                                    // so a live table where any became NOT NULL would fail
                                    // validation.
                                    hashColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", false, 0, null, 1));
                                    hashColumns.put("dl_id", new TableInfo.Column("dl_id", "INTEGER", false, 0, null, 1));
                                    hashColumns.put("inn_id", new TableInfo.Column("inn_id", "INTEGER", false, 0, null, 1));
                                    hashColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                                    hashColumns.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                                    hashColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                    // One foreign key entry per optional parent: transport, dl and
                                    // inn, all cascading on delete.
                                    HashSet hashForeignKeys = new HashSet(3);
                                    hashForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                                    hashForeignKeys.add(new TableInfo.ForeignKey("dl", "CASCADE", "NO ACTION", Arrays.asList("dl_id"), Arrays.asList("_id")));
                                    hashForeignKeys.add(new TableInfo.ForeignKey("inn", "CASCADE", "NO ACTION", Arrays.asList("inn_id"), Arrays.asList("_id")));
                                    HashSet hashIndices = new HashSet(3);
                                    // A separate non-unique index per foreign key column, matching
                                    // the three CREATE INDEX statements.
                                    hashIndices.add(new TableInfo.Index("index_hash_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                                    hashIndices.add(new TableInfo.Index("index_hash_dl_id", false, Arrays.asList("dl_id"), Arrays.asList("ASC")));
                                    hashIndices.add(new TableInfo.Index("index_hash_inn_id", false, Arrays.asList("inn_id"), Arrays.asList("ASC")));
                                    TableInfo hashInfo = new TableInfo("hash", hashColumns, hashForeignKeys, hashIndices);
                                    existingInfo = TableInfo.read(db, "hash");
                                    if (!hashInfo.equals(existingInfo)) {
                                       return new RoomOpenHelper.ValidationResult(false, "hash(ru.syredex.android.common.database.hash.HashEntity).\n Expected:\n" + hashInfo + "\n Found:\n" + existingInfo);
                                    } else {
                                       // taxes has 24 columns. Five of them carry defaults that
                                       // must match the live DEFAULT clauses.
                                       HashMap taxesColumns = new HashMap(24);
                                       taxesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                       // The default "0" for position must equal the DEFAULT text
                                       // SQLite reports for the live column.
                                       taxesColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, "0", 1));
                                       taxesColumns.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
                                       taxesColumns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("ordinance_number", new TableInfo.Column("ordinance_number", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                                       taxesColumns.put("type_text", new TableInfo.Column("type_text", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("found_by_type", new TableInfo.Column("found_by_type", "INTEGER", true, 0, null, 1));
                                       taxesColumns.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                                       taxesColumns.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
                                       taxesColumns.put("is_penalties", new TableInfo.Column("is_penalties", "INTEGER", true, 0, null, 1));
                                       taxesColumns.put("file_url", new TableInfo.Column("file_url", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("execution_completion_date", new TableInfo.Column("execution_completion_date", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("progress", new TableInfo.Column("progress", "TEXT", true, 0, null, 1));
                                       // '[]' keeps its single quotes because it is compared with
                                       // the DEFAULT text as SQLite reports it, and that text
                                       // keeps the literal's quotes.
                                       taxesColumns.put("details", new TableInfo.Column("details", "TEXT", true, 0, "'[]'", 1));
                                       taxesColumns.put("is_partial_payment_available", new TableInfo.Column("is_partial_payment_available", "INTEGER", true, 0, "0", 1));
                                       taxesColumns.put("min_partial_payment_amount", new TableInfo.Column("min_partial_payment_amount", "INTEGER", true, 0, "0", 1));
                                       taxesColumns.put("payment_flow", new TableInfo.Column("payment_flow", "TEXT", false, 0, null, 1));
                                       taxesColumns.put("payment_description", new TableInfo.Column("payment_description", "TEXT", false, 0, null, 1));
                                       taxesColumns.put("is_paid_by_service", new TableInfo.Column("is_paid_by_service", "INTEGER", true, 0, "0", 1));
                                       taxesColumns.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
                                       taxesColumns.put("document_type", new TableInfo.Column("document_type", "TEXT", true, 0, null, 1));
                                       taxesColumns.put("document_number", new TableInfo.Column("document_number", "TEXT", true, 0, null, 1));
                                       HashSet taxesForeignKeys = new HashSet(0);
                                       HashSet taxesIndices = new HashSet(0);
                                       TableInfo taxesInfo = new TableInfo("taxes", taxesColumns, taxesForeignKeys, taxesIndices);
                                       existingInfo = TableInfo.read(db, "taxes");
                                       if (!taxesInfo.equals(existingInfo)) {
                                          return new RoomOpenHelper.ValidationResult(false, "taxes(ru.syredex.android.common.database.tax.TaxEntity).\n Expected:\n" + taxesInfo + "\n Found:\n" + existingInfo);
                                       } else {
                                          // taxes_united has eight columns. details repeats the
                                          // '[]' default from taxes, and amount_upcoming is
                                          // nullable.
                                          HashMap taxesUnitedColumns = new HashMap(8);
                                          taxesUnitedColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                          taxesUnitedColumns.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                                          taxesUnitedColumns.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                                          taxesUnitedColumns.put("amount_upcoming", new TableInfo.Column("amount_upcoming", "INTEGER", false, 0, null, 1));
                                          taxesUnitedColumns.put("history", new TableInfo.Column("history", "TEXT", true, 0, null, 1));
                                          taxesUnitedColumns.put("details", new TableInfo.Column("details", "TEXT", true, 0, "'[]'", 1));
                                          taxesUnitedColumns.put("document_type", new TableInfo.Column("document_type", "TEXT", true, 0, null, 1));
                                          taxesUnitedColumns.put("document_number", new TableInfo.Column("document_number", "TEXT", true, 0, null, 1));
                                          HashSet taxesUnitedForeignKeys = new HashSet(0);
                                          HashSet taxesUnitedIndices = new HashSet(0);
                                          TableInfo taxesUnitedInfo = new TableInfo("taxes_united", taxesUnitedColumns, taxesUnitedForeignKeys, taxesUnitedIndices);
                                          existingInfo = TableInfo.read(db, "taxes_united");
                                          if (!taxesUnitedInfo.equals(existingInfo)) {
                                             return new RoomOpenHelper.ValidationResult(false, "taxes_united(ru.syredex.android.common.database.tax.united.TaxUnitedEntity).\n Expected:\n" + taxesUnitedInfo + "\n Found:\n" + existingInfo);
                                          } else {
                                             // profile has a single key column and nothing else.
                                             // It is the parent that transport, document and
                                             // organization point at.
                                             HashMap profileColumns = new HashMap(1);
                                             profileColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                             HashSet profileForeignKeys = new HashSet(0);
                                             HashSet profileIndices = new HashSet(0);
                                             TableInfo profileInfo = new TableInfo("profile", profileColumns, profileForeignKeys, profileIndices);
                                             existingInfo = TableInfo.read(db, "profile");
                                             if (!profileInfo.equals(existingInfo)) {
                                                return new RoomOpenHelper.ValidationResult(false, "profile(ru.syredex.android.common.database.profile.ProfileEntity).\n Expected:\n" + profileInfo + "\n Found:\n" + existingInfo);
                                             } else {
                                                // transport has seven columns. plate_number and
                                                // plate_region are the only nullable ones.
                                                HashMap transportColumns = new HashMap(7);
                                                transportColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                transportColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                                transportColumns.put("custom_name", new TableInfo.Column("custom_name", "TEXT", true, 0, null, 1));
                                                transportColumns.put("plate_number", new TableInfo.Column("plate_number", "TEXT", false, 0, null, 1));
                                                transportColumns.put("plate_region", new TableInfo.Column("plate_region", "TEXT", false, 0, null, 1));
                                                transportColumns.put("fines_count", new TableInfo.Column("fines_count", "INTEGER", true, 0, null, 1));
                                                transportColumns.put("is_fines_loaded", new TableInfo.Column("is_fines_loaded", "INTEGER", true, 0, null, 1));
                                                HashSet transportForeignKeys = new HashSet(1);
                                                // transport cascades from profile and shares
                                                // index_transport_profile_id with the CREATE INDEX
                                                // statement.
                                                transportForeignKeys.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
                                                HashSet transportIndices = new HashSet(1);
                                                transportIndices.add(new TableInfo.Index("index_transport_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
                                                TableInfo transportInfo = new TableInfo("transport", transportColumns, transportForeignKeys, transportIndices);
                                                existingInfo = TableInfo.read(db, "transport");
                                                if (!transportInfo.equals(existingInfo)) {
                                                   return new RoomOpenHelper.ValidationResult(false, "transport(ru.syredex.android.common.database.transport.TransportEntity).\n Expected:\n" + transportInfo + "\n Found:\n" + existingInfo);
                                                } else {
                                                   // passport has eight columns. Two of them have
                                                   // defaults.
                                                   HashMap passportColumns = new HashMap(8);
                                                   passportColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                   passportColumns.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, 1));
                                                   passportColumns.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
                                                   passportColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                   passportColumns.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, 1));
                                                   // birthday's expected default "0" matches DEFAULT 0
                                                   // in createAllTables.
                                                   passportColumns.put("birthday", new TableInfo.Column("birthday", "INTEGER", true, 0, "0", 1));
                                                   // "''" is the empty-string literal including its
                                                   // quotes, matching DEFAULT '' on passport.number.
                                                   passportColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, "''", 1));
                                                   passportColumns.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                                                   HashSet passportForeignKeys = new HashSet(1);
                                                   passportForeignKeys.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                                                   HashSet passportIndices = new HashSet(1);
                                                   passportIndices.add(new TableInfo.Index("index_passport_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                                                   TableInfo passportInfo = new TableInfo("passport", passportColumns, passportForeignKeys, passportIndices);
                                                   existingInfo = TableInfo.read(db, "passport");
                                                   if (!passportInfo.equals(existingInfo)) {
                                                      return new RoomOpenHelper.ValidationResult(false, "passport(ru.syredex.android.common.database.documents.passport.PassportEntity).\n Expected:\n" + passportInfo + "\n Found:\n" + existingInfo);
                                                   } else {
                                                      // dc has four columns, one foreign key to transport
                                                      // and one index, mirroring its CREATE statements.
                                                      HashMap dcColumns = new HashMap(4);
                                                      dcColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                      dcColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, 1));
                                                      dcColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                                                      dcColumns.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, 1));
                                                      HashSet dcForeignKeys = new HashSet(1);
                                                      dcForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                                                      HashSet dcIndices = new HashSet(1);
                                                      dcIndices.add(new TableInfo.Index("index_dc_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                                                      TableInfo dcInfo = new TableInfo("dc", dcColumns, dcForeignKeys, dcIndices);
                                                      existingInfo = TableInfo.read(db, "dc");
                                                      if (!dcInfo.equals(existingInfo)) {
                                                         return new RoomOpenHelper.ValidationResult(false, "dc(ru.syredex.android.common.database.documents.dc.DcEntity).\n Expected:\n" + dcInfo + "\n Found:\n" + existingInfo);
                                                      } else {
                                                         // pts has ten columns. engine_volume, gross_weight
                                                         // and unladen_weight are the nullable REAL ones.
                                                         HashMap ptsColumns = new HashMap(10);
                                                         ptsColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                         ptsColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, 1));
                                                         ptsColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                                                         ptsColumns.put("issue_date", new TableInfo.Column("issue_date", "TEXT", true, 0, null, 1));
                                                         ptsColumns.put("engine_model", new TableInfo.Column("engine_model", "TEXT", true, 0, null, 1));
                                                         ptsColumns.put("engine_number", new TableInfo.Column("engine_number", "TEXT", true, 0, null, 1));
                                                         ptsColumns.put("engine_volume", new TableInfo.Column("engine_volume", "REAL", false, 0, null, 1));
                                                         ptsColumns.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
                                                         ptsColumns.put("gross_weight", new TableInfo.Column("gross_weight", "REAL", false, 0, null, 1));
                                                         ptsColumns.put("unladen_weight", new TableInfo.Column("unladen_weight", "REAL", false, 0, null, 1));
                                                         HashSet ptsForeignKeys = new HashSet(1);
                                                         ptsForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                                                         HashSet ptsIndices = new HashSet(1);
                                                         ptsIndices.add(new TableInfo.Index("index_pts_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                                                         TableInfo ptsInfo = new TableInfo("pts", ptsColumns, ptsForeignKeys, ptsIndices);
                                                         existingInfo = TableInfo.read(db, "pts");
                                                         if (!ptsInfo.equals(existingInfo)) {
                                                            return new RoomOpenHelper.ValidationResult(false, "pts(ru.syredex.android.common.database.documents.pts.PtsEntity).\n Expected:\n" + ptsInfo + "\n Found:\n" + existingInfo);
                                                         } else {
                                                            // document has two columns, a foreign key to profile
                                                            // and the index on profile_id.
                                                            HashMap documentColumns = new HashMap(2);
                                                            documentColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                            documentColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                                            HashSet documentForeignKeys = new HashSet(1);
                                                            documentForeignKeys.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
                                                            HashSet documentIndices = new HashSet(1);
                                                            documentIndices.add(new TableInfo.Index("index_document_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
                                                            TableInfo documentInfo = new TableInfo("document", documentColumns, documentForeignKeys, documentIndices);
                                                            existingInfo = TableInfo.read(db, "document");
                                                            if (!documentInfo.equals(existingInfo)) {
                                                               return new RoomOpenHelper.ValidationResult(false, "document(ru.syredex.android.common.database.profiledocument.ProfileDocumentEntity).\n Expected:\n" + documentInfo + "\n Found:\n" + existingInfo);
                                                            } else {
                                                               // transport_owner has six NOT NULL columns, one
                                                               // foreign key to transport and one index.
                                                               HashMap transportOwnerColumns = new HashMap(6);
                                                               transportOwnerColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                               transportOwnerColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, 1));
                                                               transportOwnerColumns.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
                                                               transportOwnerColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                               transportOwnerColumns.put("patronymic", new TableInfo.Column("patronymic", "TEXT", true, 0, null, 1));
                                                               transportOwnerColumns.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                                                               HashSet transportOwnerForeignKeys = new HashSet(1);
                                                               transportOwnerForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                                                               HashSet transportOwnerIndices = new HashSet(1);
                                                               transportOwnerIndices.add(new TableInfo.Index("index_transport_owner_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                                                               TableInfo transportOwnerInfo = new TableInfo("transport_owner", transportOwnerColumns, transportOwnerForeignKeys, transportOwnerIndices);
                                                               existingInfo = TableInfo.read(db, "transport_owner");
                                                               if (!transportOwnerInfo.equals(existingInfo)) {
                                                                  return new RoomOpenHelper.ValidationResult(false, "transport_owner(ru.syredex.android.common.database.owner.TransportOwnerEntity).\n Expected:\n" + transportOwnerInfo + "\n Found:\n" + existingInfo);
                                                               } else {
                                                                  // url is a TEXT primary key at position 1, not an
                                                                  // integer id.
                                                                  HashMap widgetsColumns = new HashMap(3);
                                                                  widgetsColumns.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                                                                  widgetsColumns.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
                                                                  widgetsColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                                                  HashSet widgetsForeignKeys = new HashSet(0);
                                                                  HashSet widgetsIndices = new HashSet(0);
                                                                  TableInfo widgetsInfo = new TableInfo("widgets", widgetsColumns, widgetsForeignKeys, widgetsIndices);
                                                                  existingInfo = TableInfo.read(db, "widgets");
                                                                  if (!widgetsInfo.equals(existingInfo)) {
                                                                     return new RoomOpenHelper.ValidationResult(false, "widgets(ru.syredex.android.common.database.widget.WidgetEntity).\n Expected:\n" + widgetsInfo + "\n Found:\n" + existingInfo);
                                                                  } else {
                                                                     // organization has seven NOT NULL columns, one
                                                                     // foreign key to profile and one index.
                                                                     HashMap organizationColumns = new HashMap(7);
                                                                     organizationColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                                     organizationColumns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
                                                                     organizationColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                                                                     organizationColumns.put("inn", new TableInfo.Column("inn", "TEXT", true, 0, null, 1));
                                                                     organizationColumns.put("kpp", new TableInfo.Column("kpp", "TEXT", true, 0, null, 1));
                                                                     organizationColumns.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                                                                     organizationColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                                                                     HashSet organizationForeignKeys = new HashSet(1);
                                                                     organizationForeignKeys.add(new TableInfo.ForeignKey("profile", "CASCADE", "NO ACTION", Arrays.asList("profile_id"), Arrays.asList("_id")));
                                                                     HashSet organizationIndices = new HashSet(1);
                                                                     organizationIndices.add(new TableInfo.Index("index_organization_profile_id", false, Arrays.asList("profile_id"), Arrays.asList("ASC")));
                                                                     TableInfo organizationInfo = new TableInfo("organization", organizationColumns, organizationForeignKeys, organizationIndices);
                                                                     existingInfo = TableInfo.read(db, "organization");
                                                                     if (!organizationInfo.equals(existingInfo)) {
                                                                        return new RoomOpenHelper.ValidationResult(false, "organization(ru.syredex.android.common.database.organization.OrganizationEntity).\n Expected:\n" + organizationInfo + "\n Found:\n" + existingInfo);
                                                                     } else {
                                                                        // snils has seven columns. Only number is NOT NULL,
                                                                        // and it carries a default.
                                                                        HashMap snilsColumns = new HashMap(7);
                                                                        snilsColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                                        snilsColumns.put("profile_document_id", new TableInfo.Column("profile_document_id", "INTEGER", true, 0, null, 1));
                                                                        // "''" must match DEFAULT '' on snils.number.
                                                                        snilsColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, "''", 1));
                                                                        snilsColumns.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, 1));
                                                                        snilsColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                                                        snilsColumns.put("patronymic", new TableInfo.Column("patronymic", "TEXT", false, 0, null, 1));
                                                                        snilsColumns.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, 1));
                                                                        HashSet snilsForeignKeys = new HashSet(1);
                                                                        snilsForeignKeys.add(new TableInfo.ForeignKey("document", "CASCADE", "NO ACTION", Arrays.asList("profile_document_id"), Arrays.asList("_id")));
                                                                        HashSet snilsIndices = new HashSet(1);
                                                                        snilsIndices.add(new TableInfo.Index("index_snils_profile_document_id", false, Arrays.asList("profile_document_id"), Arrays.asList("ASC")));
                                                                        TableInfo snilsInfo = new TableInfo("snils", snilsColumns, snilsForeignKeys, snilsIndices);
                                                                        existingInfo = TableInfo.read(db, "snils");
                                                                        if (!snilsInfo.equals(existingInfo)) {
                                                                           return new RoomOpenHelper.ValidationResult(false, "snils(ru.syredex.android.common.database.documents.snils.SnilsEntity).\n Expected:\n" + snilsInfo + "\n Found:\n" + existingInfo);
                                                                        } else {
                                                                           // In popups_screen, _id is a TEXT key, and is_shown
                                                                           // carries the default "0".
                                                                           HashMap popupsScreenColumns = new HashMap(6);
                                                                           popupsScreenColumns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                                                                           popupsScreenColumns.put("screen", new TableInfo.Column("screen", "TEXT", true, 0, null, 1));
                                                                           popupsScreenColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                                                                           popupsScreenColumns.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1));
                                                                           popupsScreenColumns.put("event_on_show", new TableInfo.Column("event_on_show", "TEXT", false, 0, null, 1));
                                                                           popupsScreenColumns.put("event_on_close", new TableInfo.Column("event_on_close", "TEXT", false, 0, null, 1));
                                                                           HashSet popupsScreenForeignKeys = new HashSet(0);
                                                                           HashSet popupsScreenIndices = new HashSet(0);
                                                                           TableInfo popupsScreenInfo = new TableInfo("popups_screen", popupsScreenColumns, popupsScreenForeignKeys, popupsScreenIndices);
                                                                           existingInfo = TableInfo.read(db, "popups_screen");
                                                                           if (!popupsScreenInfo.equals(existingInfo)) {
                                                                              return new RoomOpenHelper.ValidationResult(false, "popups_screen(ru.syredex.android.common.database.popup.screen.ScreenPopupEntity).\n Expected:\n" + popupsScreenInfo + "\n Found:\n" + existingInfo);
                                                                           } else {
                                                                              // popups_doc repeats the columns of popups_screen
                                                                              // and adds nullable doc_type and doc_number.
                                                                              HashMap popupsDocColumns = new HashMap(8);
                                                                              popupsDocColumns.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
                                                                              popupsDocColumns.put("screen", new TableInfo.Column("screen", "TEXT", true, 0, null, 1));
                                                                              popupsDocColumns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                                                                              popupsDocColumns.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1));
                                                                              popupsDocColumns.put("event_on_show", new TableInfo.Column("event_on_show", "TEXT", false, 0, null, 1));
                                                                              popupsDocColumns.put("event_on_close", new TableInfo.Column("event_on_close", "TEXT", false, 0, null, 1));
                                                                              popupsDocColumns.put("doc_type", new TableInfo.Column("doc_type", "TEXT", false, 0, null, 1));
                                                                              popupsDocColumns.put("doc_number", new TableInfo.Column("doc_number", "TEXT", false, 0, null, 1));
                                                                              HashSet popupsDocForeignKeys = new HashSet(0);
                                                                              HashSet popupsDocIndices = new HashSet(0);
                                                                              TableInfo popupsDocInfo = new TableInfo("popups_doc", popupsDocColumns, popupsDocForeignKeys, popupsDocIndices);
                                                                              existingInfo = TableInfo.read(db, "popups_doc");
                                                                              if (!popupsDocInfo.equals(existingInfo)) {
                                                                                 return new RoomOpenHelper.ValidationResult(false, "popups_doc(ru.syredex.android.common.database.popup.doc.DocPopupEntity).\n Expected:\n" + popupsDocInfo + "\n Found:\n" + existingInfo);
                                                                              } else {
                                                                                 // galmelor_policies has thirteen columns. _id is
                                                                                 // checked as INTEGER NOT NULL at key position 1.
                                                                                 // AUTOINCREMENT, as for logs, is not compared.
                                                                                 HashMap galmelorPoliciesColumns = new HashMap(13);
                                                                                 galmelorPoliciesColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                                                                                 galmelorPoliciesColumns.put("transport_id", new TableInfo.Column("transport_id", "INTEGER", true, 0, null, 1));
                                                                                 // rsa_id is expected nullable and appears in no
                                                                                 // foreign key entry.
                                                                                 galmelorPoliciesColumns.put("rsa_id", new TableInfo.Column("rsa_id", "INTEGER", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("series", new TableInfo.Column("series", "TEXT", true, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("company_logo_url", new TableInfo.Column("company_logo_url", "TEXT", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, 1));
                                                                                 galmelorPoliciesColumns.put("preview_url", new TableInfo.Column("preview_url", "TEXT", false, 0, null, 1));
                                                                                 HashSet galmelorPoliciesForeignKeys = new HashSet(1);
                                                                                 galmelorPoliciesForeignKeys.add(new TableInfo.ForeignKey("transport", "CASCADE", "NO ACTION", Arrays.asList("transport_id"), Arrays.asList("_id")));
                                                                                 HashSet galmelorPoliciesIndices = new HashSet(1);
                                                                                 galmelorPoliciesIndices.add(new TableInfo.Index("index_galmelor_policies_transport_id", false, Arrays.asList("transport_id"), Arrays.asList("ASC")));
                                                                                 TableInfo galmelorPoliciesInfo = new TableInfo("galmelor_policies", galmelorPoliciesColumns, galmelorPoliciesForeignKeys, galmelorPoliciesIndices);
                                                                                 existingInfo = TableInfo.read(db, "galmelor_policies");
                                                                                 if (!galmelorPoliciesInfo.equals(existingInfo)) {
                                                                                    return new RoomOpenHelper.ValidationResult(false, "galmelor_policies(ru.syredex.android.common.database.galmelor.GalmelorPolicyEntity).\n Expected:\n" + galmelorPoliciesInfo + "\n Found:\n" + existingInfo);
                                                                                 } else {
                                                                                    HashMap widgetsByScreenColumns = new HashMap(4);
                                                                                    // screen is key position 1 and space is position 2.
                                                                                    // Swapping them would describe PRIMARY KEY(space,
                                                                                    // screen) and fail against the live table.
                                                                                    widgetsByScreenColumns.put("screen", new TableInfo.Column("screen", "TEXT", true, 1, null, 1));
                                                                                    widgetsByScreenColumns.put("space", new TableInfo.Column("space", "TEXT", true, 2, null, 1));
                                                                                    widgetsByScreenColumns.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, 1));
                                                                                    widgetsByScreenColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                                                                                    HashSet widgetsByScreenForeignKeys = new HashSet(0);
                                                                                    HashSet widgetsByScreenIndices = new HashSet(0);
                                                                                    TableInfo widgetsByScreenInfo = new TableInfo("widgets_by_screen", widgetsByScreenColumns, widgetsByScreenForeignKeys, widgetsByScreenIndices);
                                                                                    existingInfo = TableInfo.read(db, "widgets_by_screen");
                                                                                    if (!widgetsByScreenInfo.equals(existingInfo)) {
                                                                                       return new RoomOpenHelper.ValidationResult(false, "widgets_by_screen(ru.syredex.android.common.database.widget.byscreen.WidgetsByScreenEntity).\n Expected:\n" + widgetsByScreenInfo + "\n Found:\n" + existingInfo);
                                                                                    } else {
                                                                                       // feature_config is keyed by feature_name. data is
                                                                                       // nullable.
                                                                                       HashMap featureConfigColumns = new HashMap(2);
                                                                                       featureConfigColumns.put("feature_name", new TableInfo.Column("feature_name", "TEXT", true, 1, null, 1));
                                                                                       featureConfigColumns.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                                                                                       HashSet featureConfigForeignKeys = new HashSet(0);
                                                                                       HashSet featureConfigIndices = new HashSet(0);
                                                                                       TableInfo featureConfigInfo = new TableInfo("feature_config", featureConfigColumns, featureConfigForeignKeys, featureConfigIndices);
                                                                                       existingInfo = TableInfo.read(db, "feature_config");
                                                                                       if (!featureConfigInfo.equals(existingInfo)) {
                                                                                          return new RoomOpenHelper.ValidationResult(false, "feature_config(ru.syredex.android.common.database.featureconfigs.FeatureConfigEntity).\n Expected:\n" + featureConfigInfo + "\n Found:\n" + existingInfo);
                                                                                       } else {
                                                                                          // Reached only after all 26 tables matched. The
                                                                                          // valid result needs no message.
                                                                                          return new RoomOpenHelper.ValidationResult(true, null);
                                                                                       }
                                                                                    }
                                                                                 }
                                                                              }
                                                                           }
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }, "dec16a33d6900e730f2ff73875f5ff07", "1a6e287146b26dd51ab6463f96674342");
      // Builds the platform configuration with the context and name from the Room configuration.
      // RoomOpenHelper is the callback, so the platform's create, upgrade and open events reach
      // the delegate above. A null name gives an in-memory database.
      SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      // The factory from the Room configuration creates the actual helper. What it returns becomes
      // this database's open helper.
      return config.sqliteOpenHelperFactory.create(sqliteConfig);
   }

   /**
    * Room receives no auto migrations. Version changes rely on migrations given in the
    * configuration or on destructive fallback.
    */
   @Override
   public List getAutoMigrations(Map autoMigrationSpecs) {
      return new ArrayList();
   }

   /**
    * No AutoMigrationSpec classes are needed, matching the empty list above.
    */
   @Override
   public Set getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   /**
    * Maps each DAO type to the converter classes its implementation reports through
    * getRequiredConverters. Room uses the map to check that provided type converters are present
    * for the DAOs that need them. All 26 accessors have an entry. Each key is an accessor's
    * declared return type, and each value comes from the class that accessor builds.
    */
   @Override
   protected Map getRequiredTypeConverters() {
      // Keys are Class objects, so types sharing a simple name, such as the two
      // TransportRepository and the two PopupDao types, stay separate entries.
      HashMap converters = new HashMap();
      converters.put(UserDao.class, UserDaoImpl.getRequiredConverters());
      // The key is app.order.TaxRepository and the converters come from app.order.OrderDao, the
      // same pairing orderDao() builds.
      converters.put(app.order.TaxRepository.class, app.order.OrderDao.getRequiredConverters());
      converters.put(app.inn2.InnRepository.class, app.inn2.InnDaoImpl.getRequiredConverters());
      converters.put(app.driverlicense.DriverLicenseRepository.class, app.driverlicense.DriverLicenseDaoImpl.getRequiredConverters());
      // The key is app.transport4.TransportRepository and the value comes from
      // app.transport4.StsDao, matching stsDao().
      converters.put(app.transport4.TransportRepository.class, app.transport4.StsDao.getRequiredConverters());
      // The key is PolicySyncUseCase and the value comes from policy.PolicyDaoImpl, matching
      // policyDao().
      converters.put(app.policy4.PolicySyncUseCase.class, policy.PolicyDaoImpl.getRequiredConverters());
      converters.put(LogDao.class, LogDaoImpl.getRequiredConverters());
      converters.put(FineDao.class, FineDaoImpl.getRequiredConverters());
      converters.put(HashDao.class, app.hash.HashDao_Impl.getRequiredConverters());
      // tax.TaxDaoImpl feeds this entry and taxes.TaxDaoImpl the next one. Each matches the
      // accessor that builds it.
      converters.put(tax.TaxDocumentRepository.class, tax.TaxDaoImpl.getRequiredConverters());
      converters.put(taxes.TaxDataSource.class, taxes.TaxDaoImpl.getRequiredConverters());
      converters.put(app.profile.ProfileRepository.class, app.profile.ProfileDaoImpl.getRequiredConverters());
      // The key is app.model2.TransportRepository and the value comes from
      // app.model2.TransportDao, matching transportDao().
      converters.put(app.model2.TransportRepository.class, app.model2.TransportDao.getRequiredConverters());
      converters.put(app.passport.data.PassportDataSource.class, app.passport.data.PassportDaoImpl.getRequiredConverters());
      converters.put(DcDao.class, DcDaoImpl.getRequiredConverters());
      converters.put(app.passport.PtsSynchronizer.class, app.passport.PtsDao.getRequiredConverters());
      converters.put(app.profile3.DocumentDao.class, app.profile3.DocumentDaoImpl.getRequiredConverters());
      // The key is app.owner.TransportCleaner and the value comes from
      // owner.TransportOwnerDaoImpl, matching transportOwnerDao().
      converters.put(app.owner.TransportCleaner.class, owner.TransportOwnerDaoImpl.getRequiredConverters());
      converters.put(WidgetDao.class, WidgetDaoImpl.getRequiredConverters());
      converters.put(app.organization.OrganizationRepository.class, app.organization.OrganizationDaoImpl.getRequiredConverters());
      converters.put(app.snils.SnilsRepository.class, app.snils.SnilsDaoImpl.getRequiredConverters());
      converters.put(popup.storage.PopupDao.class, popup.storage.PopupDaoImpl.getRequiredConverters());
      // The key is app.popup.data.PopupDao and the value comes from app.popup.data.PopupDao_Impl,
      // matching docPopupDao().
      converters.put(app.popup.data.PopupDao.class, app.popup.data.PopupDao_Impl.getRequiredConverters());
      converters.put(app.galmelor.db.GalmelorPolicyRepository.class, app.galmelor.db.GalmelorPolicyDao.getRequiredConverters());
      converters.put(WidgetsByScreenDao.class, WidgetsByScreenDaoImpl.getRequiredConverters());
      converters.put(FeatureConfigDao.class, FeatureConfigDaoImpl.getRequiredConverters());
      return converters;
   }

   /**
    * Every accessor uses the same double-checked lazy start. An unlocked read of the volatile
    * field comes first. If that read is null, the accessor locks this database object, reads
    * again, builds the DAO only if the field is still null, and returns the value seen under the
    * lock. For example, if two threads call this at once while the field is null, both miss the
    * fast path. The first to get the lock builds one DocumentDaoImpl, and the second finds it set
    * and returns that same object.
    */
   @Override
   public app.profile3.DocumentDao profileDocumentDao() {
      // Once the DAO is built, calls return here with one volatile read and no lock.
      if (this.profileDocumentDao != null) {
         return this.profileDocumentDao;
      }
      app.profile3.DocumentDao dao;
      // The lock is this database object, shared by all 26 accessors. A thread building one DAO
      // holds up threads building any other until its constructor returns.
      synchronized (this) {
         // The second check is needed because another thread may have filled the field between the
         // first read and taking the lock. Without it, a second instance would be built and would
         // replace the first.
         if (this.profileDocumentDao == null) {
            this.profileDocumentDao = new app.profile3.DocumentDaoImpl(this);
         }
         // Copies into a local while still holding the lock, so the return needs no further
         // volatile read.
         dao = this.profileDocumentDao;
      }
      return dao;
   }

   /**
    * Builds a DriverLicenseDaoImpl and returns it as DriverLicenseRepository. The same object is
    * returned for the life of this database object.
    */
   @Override
   public app.driverlicense.DriverLicenseRepository driverLicenseDao() {
      if (this.driverLicenseDao != null) {
         return this.driverLicenseDao;
      }
      app.driverlicense.DriverLicenseRepository dao;
      synchronized (this) {
         if (this.driverLicenseDao == null) {
            this.driverLicenseDao = new app.driverlicense.DriverLicenseDaoImpl(this);
         }
         dao = this.driverLicenseDao;
      }
      return dao;
   }

   /**
    * Builds app.popup.data.PopupDao_Impl. It is a different class and object from the one
    * screenPopupDao() returns.
    */
   @Override
   public app.popup.data.PopupDao docPopupDao() {
      if (this.docPopupDao != null) {
         return this.docPopupDao;
      }
      app.popup.data.PopupDao dao;
      synchronized (this) {
         if (this.docPopupDao == null) {
            this.docPopupDao = new app.popup.data.PopupDao_Impl(this);
         }
         dao = this.docPopupDao;
      }
      return dao;
   }

   /**
    * Builds FeatureConfigDaoImpl on first use and caches it in featureConfigDao.
    */
   @Override
   public FeatureConfigDao featureConfigDao() {
      if (this.featureConfigDao != null) {
         return this.featureConfigDao;
      }
      FeatureConfigDao dao;
      synchronized (this) {
         if (this.featureConfigDao == null) {
            this.featureConfigDao = new FeatureConfigDaoImpl(this);
         }
         dao = this.featureConfigDao;
      }
      return dao;
   }

   /**
    * FineDaoImpl is imported from a different package than the FineDao interface it is returned
    * as.
    */
   @Override
   public FineDao fineDao() {
      if (this.fineDao != null) {
         return this.fineDao;
      }
      FineDao dao;
      synchronized (this) {
         // The constructor runs while the lock is held. If it called another accessor on this
         // object, the same thread would re-enter the monitor, which Java allows.
         if (this.fineDao == null) {
            this.fineDao = new FineDaoImpl(this);
         }
         dao = this.fineDao;
      }
      return dao;
   }

   /**
    * Builds tax.TaxDaoImpl, not the taxes.TaxDaoImpl used by taxUnitedDao(). The two accessors
    * return different objects.
    */
   @Override
   public tax.TaxDocumentRepository taxDao() {
      if (this.taxDao != null) {
         return this.taxDao;
      }
      tax.TaxDocumentRepository dao;
      synchronized (this) {
         if (this.taxDao == null) {
            this.taxDao = new tax.TaxDaoImpl(this);
         }
         dao = this.taxDao;
      }
      return dao;
   }

   /**
    * Builds app.inn2.InnDaoImpl and returns it as InnRepository.
    */
   @Override
   public app.inn2.InnRepository innDao() {
      if (this.innDao != null) {
         return this.innDao;
      }
      app.inn2.InnRepository dao;
      synchronized (this) {
         if (this.innDao == null) {
            this.innDao = new app.inn2.InnDaoImpl(this);
         }
         dao = this.innDao;
      }
      return dao;
   }

   /**
    * Builds LogDaoImpl on first use and caches it in logDao.
    */
   @Override
   public LogDao logDao() {
      if (this.logDao != null) {
         return this.logDao;
      }
      LogDao dao;
      synchronized (this) {
         if (this.logDao == null) {
            // If the constructor throws, the field stays null and the exception leaves the
            // synchronized block. The next call tries to build the DAO again.
            this.logDao = new LogDaoImpl(this);
         }
         dao = this.logDao;
      }
      return dao;
   }

   /**
    * Builds app.order.OrderDao and hands it out as app.order.TaxRepository, the field's declared
    * type.
    */
   @Override
   public app.order.TaxRepository orderDao() {
      if (this.orderDao != null) {
         return this.orderDao;
      }
      app.order.TaxRepository dao;
      synchronized (this) {
         if (this.orderDao == null) {
            this.orderDao = new app.order.OrderDao(this);
         }
         dao = this.orderDao;
      }
      return dao;
   }

   /**
    * Builds app.snils.SnilsDaoImpl and returns it as SnilsRepository.
    */
   @Override
   public app.snils.SnilsRepository snilsDao() {
      if (this.snilsDao != null) {
         return this.snilsDao;
      }
      app.snils.SnilsRepository dao;
      synchronized (this) {
         if (this.snilsDao == null) {
            this.snilsDao = new app.snils.SnilsDaoImpl(this);
         }
         dao = this.snilsDao;
      }
      return dao;
   }

   /**
    * Builds app.galmelor.db.GalmelorPolicyDao and returns it as GalmelorPolicyRepository.
    */
   @Override
   public app.galmelor.db.GalmelorPolicyRepository galmelorPolicyDao() {
      if (this.galmelorPolicyDao != null) {
         return this.galmelorPolicyDao;
      }
      app.galmelor.db.GalmelorPolicyRepository dao;
      synchronized (this) {
         if (this.galmelorPolicyDao == null) {
            this.galmelorPolicyDao = new app.galmelor.db.GalmelorPolicyDao(this);
         }
         dao = this.galmelorPolicyDao;
      }
      return dao;
   }

   /**
    * Builds DcDaoImpl on first use and caches it in dcDao.
    */
   @Override
   public DcDao dcDao() {
      if (this.dcDao != null) {
         return this.dcDao;
      }
      DcDao dao;
      synchronized (this) {
         if (this.dcDao == null) {
            this.dcDao = new DcDaoImpl(this);
         }
         dao = this.dcDao;
      }
      return dao;
   }

   /**
    * Builds policy.PolicyDaoImpl and returns it as PolicySyncUseCase.
    */
   @Override
   public app.policy4.PolicySyncUseCase policyDao() {
      if (this.policyDao != null) {
         return this.policyDao;
      }
      app.policy4.PolicySyncUseCase dao;
      synchronized (this) {
         if (this.policyDao == null) {
            this.policyDao = new policy.PolicyDaoImpl(this);
         }
         dao = this.policyDao;
      }
      return dao;
   }

   /**
    * Builds app.model2.TransportDao. It is a different object from the app.transport4.StsDao
    * returned by stsDao().
    */
   @Override
   public app.model2.TransportRepository transportDao() {
      if (this.transportDao != null) {
         return this.transportDao;
      }
      app.model2.TransportRepository dao;
      synchronized (this) {
         if (this.transportDao == null) {
            this.transportDao = new app.model2.TransportDao(this);
         }
         dao = this.transportDao;
      }
      return dao;
   }

   /**
    * Builds app.hash.HashDao_Impl and returns it as the HashDao interface.
    */
   @Override
   public HashDao hashDao() {
      if (this.hashDao != null) {
         return this.hashDao;
      }
      HashDao dao;
      synchronized (this) {
         if (this.hashDao == null) {
            // Only the thread holding the lock reaches this assignment, so at most one
            // HashDao_Impl is ever stored per database object.
            this.hashDao = new app.hash.HashDao_Impl(this);
         }
         dao = this.hashDao;
      }
      return dao;
   }

   /**
    * Builds owner.TransportOwnerDaoImpl and returns it as app.owner.TransportCleaner.
    */
   @Override
   public app.owner.TransportCleaner transportOwnerDao() {
      if (this.transportOwnerDao != null) {
         return this.transportOwnerDao;
      }
      app.owner.TransportCleaner dao;
      synchronized (this) {
         if (this.transportOwnerDao == null) {
            this.transportOwnerDao = new owner.TransportOwnerDaoImpl(this);
         }
         dao = this.transportOwnerDao;
      }
      return dao;
   }

   /**
    * Builds popup.storage.PopupDaoImpl. It is separate from the PopupDao_Impl behind
    * docPopupDao().
    */
   @Override
   public popup.storage.PopupDao screenPopupDao() {
      if (this.screenPopupDao != null) {
         return this.screenPopupDao;
      }
      popup.storage.PopupDao dao;
      synchronized (this) {
         if (this.screenPopupDao == null) {
            this.screenPopupDao = new popup.storage.PopupDaoImpl(this);
         }
         dao = this.screenPopupDao;
      }
      return dao;
   }

   /**
    * Builds app.passport.PtsDao and returns it as PtsSynchronizer.
    */
   @Override
   public app.passport.PtsSynchronizer ptsDao() {
      if (this.ptsDao != null) {
         return this.ptsDao;
      }
      app.passport.PtsSynchronizer dao;
      synchronized (this) {
         if (this.ptsDao == null) {
            this.ptsDao = new app.passport.PtsDao(this);
         }
         dao = this.ptsDao;
      }
      return dao;
   }

   /**
    * Builds app.transport4.StsDao and returns it as app.transport4.TransportRepository.
    */
   @Override
   public app.transport4.TransportRepository stsDao() {
      if (this.stsDao != null) {
         return this.stsDao;
      }
      app.transport4.TransportRepository dao;
      synchronized (this) {
         if (this.stsDao == null) {
            this.stsDao = new app.transport4.StsDao(this);
         }
         dao = this.stsDao;
      }
      return dao;
   }

   /**
    * Builds taxes.TaxDaoImpl and returns it as TaxDataSource.
    */
   @Override
   public taxes.TaxDataSource taxUnitedDao() {
      if (this.taxUnitedDao != null) {
         return this.taxUnitedDao;
      }
      taxes.TaxDataSource dao;
      synchronized (this) {
         if (this.taxUnitedDao == null) {
            this.taxUnitedDao = new taxes.TaxDaoImpl(this);
         }
         dao = this.taxUnitedDao;
      }
      return dao;
   }

   /**
    * Builds app.profile.ProfileDaoImpl and returns it as ProfileRepository.
    */
   @Override
   public app.profile.ProfileRepository profileDao() {
      if (this.profileDao != null) {
         return this.profileDao;
      }
      app.profile.ProfileRepository dao;
      synchronized (this) {
         if (this.profileDao == null) {
            this.profileDao = new app.profile.ProfileDaoImpl(this);
         }
         dao = this.profileDao;
      }
      return dao;
   }

   /**
    * Builds app.passport.data.PassportDaoImpl and returns it as PassportDataSource.
    */
   @Override
   public app.passport.data.PassportDataSource passportDao() {
      if (this.passportDao != null) {
         return this.passportDao;
      }
      app.passport.data.PassportDataSource dao;
      synchronized (this) {
         if (this.passportDao == null) {
            this.passportDao = new app.passport.data.PassportDaoImpl(this);
         }
         dao = this.passportDao;
      }
      return dao;
   }

   /**
    * Builds WidgetDaoImpl on first use and caches it in widgetDao.
    */
   @Override
   public WidgetDao widgetDao() {
      if (this.widgetDao != null) {
         return this.widgetDao;
      }
      WidgetDao dao;
      synchronized (this) {
         if (this.widgetDao == null) {
            this.widgetDao = new WidgetDaoImpl(this);
         }
         dao = this.widgetDao;
      }
      return dao;
   }

   /**
    * Builds UserDaoImpl on first use and caches it in userDao.
    */
   @Override
   public UserDao userDao() {
      if (this.userDao != null) {
         return this.userDao;
      }
      UserDao dao;
      synchronized (this) {
         if (this.userDao == null) {
            this.userDao = new UserDaoImpl(this);
         }
         dao = this.userDao;
      }
      return dao;
   }

   /**
    * Builds app.organization.OrganizationDaoImpl and returns it as OrganizationRepository.
    */
   @Override
   public app.organization.OrganizationRepository organizationDao() {
      if (this.organizationDao != null) {
         return this.organizationDao;
      }
      app.organization.OrganizationRepository dao;
      synchronized (this) {
         if (this.organizationDao == null) {
            this.organizationDao = new app.organization.OrganizationDaoImpl(this);
         }
         dao = this.organizationDao;
      }
      return dao;
   }

   /**
    * Builds WidgetsByScreenDaoImpl on first use. This is the last of the 26 accessors, all sharing
    * the same locking pattern.
    */
   @Override
   public WidgetsByScreenDao widgetsByScreenDao() {
      if (this.widgetsByScreenDao != null) {
         return this.widgetsByScreenDao;
      }
      WidgetsByScreenDao dao;
      synchronized (this) {
         if (this.widgetsByScreenDao == null) {
            this.widgetsByScreenDao = new WidgetsByScreenDaoImpl(this);
         }
         dao = this.widgetsByScreenDao;
      }
      return dao;
   }

   /**
    * Empties every table in TABLES inside one transaction. The tables, their indices and
    * room_master_table remain.
    */
   @Override
   public void clearAllTables() {
      // Throws when called on the main thread unless the database was built to allow main-thread
      // queries, since the deletes block.
      super.assertNotMainThread();
      // Getting the writable database opens the connection if needed, which runs onOpen and turns
      // foreign keys on before the deletes.
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // Uses the database object's beginTransaction rather than the connection's, so Room's own
         // transaction handling, including the invalidation tracker, sees the changes.
         super.beginTransaction();
         db.execSQL("PRAGMA defer_foreign_keys = TRUE");
         // Goes through TABLES in array order. Each name comes from the constant array and is
         // backquoted into the statement.
         for (String table : TABLES) {
            // DELETE leaves sqlite_sequence as it was, so AUTOINCREMENT ids in logs, hash and
            // galmelor_policies keep counting. For example, if logs held ids up to 500 before the
            // call, the next inserted log row gets 501, not 1.
            db.execSQL("DELETE FROM `" + table + "`");
         }
         // Marked successful only after the loop finishes. An exception skips this line, so
         // endTransaction rolls back every delete and no table is left half cleared.
         super.setTransactionSuccessful();
      } finally {
         // Always ends the transaction, committing when it was marked successful. The deferred
         // foreign key checks run at that commit and pass, because every table that holds a
         // reference has been emptied.
         super.endTransaction();
      }
   }
}
