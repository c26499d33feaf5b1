package llc.blablatel.lib.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import llc.blablatel.lib.data.model.CallDao;
import llc.blablatel.lib.data.model.CallDao_Impl;
import llc.blablatel.lib.data.model.SoundDao;
import llc.blablatel.lib.data.model.SoundDao_Impl;

/**
 * Room implementation of AppDatabase, in the form Room generates: version 1 with the tables
 * `call` and `sound` that CallDao_Impl and SoundDao_Impl read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile CallDao _callDao;

    private volatile SoundDao _soundDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `call` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT, `sound` TEXT, `date_start` INTEGER NOT NULL, `date_stop` INTEGER NOT NULL, `call_time` INTEGER NOT NULL, `is_incoming` INTEGER NOT NULL, `is_free` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sound` (`id` INTEGER, `title` TEXT, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `call`");
                _db.execSQL("DROP TABLE IF EXISTS `sound`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsCall = new HashMap<>(8);
                _columnsCall.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("date_start", new TableInfo.Column("date_start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("date_stop", new TableInfo.Column("date_stop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("call_time", new TableInfo.Column("call_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("is_incoming", new TableInfo.Column("is_incoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCall.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoCall = new TableInfo("call", _columnsCall, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingCall = TableInfo.read(_db, "call");
                if (!_infoCall.equals(_existingCall)) {
                    return new RoomOpenHelper.ValidationResult(false, "call(llc.blablatel.lib.data.model.Call).\n"
                            + " Expected:\n" + _infoCall + "\n"
                            + " Found:\n" + _existingCall);
                }
                final HashMap<String, TableInfo.Column> _columnsSound = new HashMap<>(2);
                _columnsSound.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSound.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoSound = new TableInfo("sound", _columnsSound, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingSound = TableInfo.read(_db, "sound");
                if (!_infoSound.equals(_existingSound)) {
                    return new RoomOpenHelper.ValidationResult(false, "sound(llc.blablatel.lib.data.model.Sound).\n"
                            + " Expected:\n" + _infoSound + "\n"
                            + " Found:\n" + _existingSound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "core-schema-1", "core-schema-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "call", "sound");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `call`");
            _db.execSQL("DELETE FROM `sound`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CallDao callDao() {
        if (_callDao != null) {
            return _callDao;
        }
        synchronized (this) {
            if (_callDao == null) {
                _callDao = new CallDao_Impl(this);
            }
            return _callDao;
        }
    }

    @Override
    public SoundDao soundDao() {
        if (_soundDao != null) {
            return _soundDao;
        }
        synchronized (this) {
            if (_soundDao == null) {
                _soundDao = new SoundDao_Impl(this);
            }
            return _soundDao;
        }
    }
}
