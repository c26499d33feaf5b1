/*
 * Implements CallDao on a Room database by binding Call fields to SQL for the `call` table. The
 * constructor builds three statement adapters once, for insert, delete and update. Each write
 * method wraps its adapter call in a transaction that commits only if the call returns normally.
 * The two reads run a query through DBUtil, look up column indexes by name and copy each row into
 * a fresh Call. They then close the cursor and return the pooled query in a finally block, and the
 * contact field of Call is never touched here.
 */
package llc.blablatel.lib.data.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CallDao_Impl implements CallDao {
    // Database that owns every statement and transaction used here; all adapters built in the
    // constructor share it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Call> __insertionAdapterOfCall;

    private final EntityDeletionOrUpdateAdapter<Call> __deletionAdapterOfCall;

    private final EntityDeletionOrUpdateAdapter<Call> __updateAdapterOfCall;

    public CallDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE skips a row that would break a constraint instead of failing. nullif(?,
        // 0) turns an id of 0 into NULL so the database generates the key, which means a Call made
        // with new Call() and no setId is inserted as a new row.
        this.__insertionAdapterOfCall = new EntityInsertionAdapter<Call>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `call` (`id`,`phone`,`sound`,`date_start`,`date_stop`,`call_time`,`is_incoming`,`is_free`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Call value) {
                // Parameter order must match the column list in createQuery: 1 id, 2 phone, 3
                // sound, 4 date_start, 5 date_stop, 6 call_time, 7 is_incoming, 8 is_free.
                stmt.bindLong(1, value.getId());
                // Null strings go through bindNull, and the read methods turn a NULL column back
                // into a null field.
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                if (value.getSound() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSound());
                }
                stmt.bindLong(4, value.getDateStart());
                stmt.bindLong(5, value.getDateStop());
                stmt.bindLong(6, value.getCallTime());
                stmt.bindLong(7, value.getIsIncoming());
                stmt.bindLong(8, value.getIsFree());
            }
        };
        // Deletes by primary key only, so every other field of the passed Call is ignored, and a
        // Call whose id matches no row deletes nothing.
        this.__deletionAdapterOfCall = new EntityDeletionOrUpdateAdapter<Call>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `call` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Call value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // UPDATE OR ABORT makes a constraint violation fail the statement and throw, which leaves
        // the surrounding transaction uncommitted so endTransaction rolls it back.
        this.__updateAdapterOfCall = new EntityDeletionOrUpdateAdapter<Call>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `call` SET `id` = ?,`phone` = ?,`sound` = ?,`date_start` = ?,`date_stop` = ?,`call_time` = ?,`is_incoming` = ?,`is_free` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Call value) {
                // id is bound twice, as the new value in slot 1 and as the WHERE key in slot 9.
                // Both come from getId, so an update never changes a row's key and a Call with an
                // unknown id updates nothing.
                stmt.bindLong(1, value.getId());
                if (value.getPhone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhone());
                }
                if (value.getSound() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSound());
                }
                stmt.bindLong(4, value.getDateStart());
                stmt.bindLong(5, value.getDateStop());
                stmt.bindLong(6, value.getCallTime());
                stmt.bindLong(7, value.getIsIncoming());
                stmt.bindLong(8, value.getIsFree());
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public long insert(Call call) {
        // Room's guard against running this blocking method inside a suspending transaction; it
        // runs before the transaction starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict,
            // for example when inserting a Call whose nonzero id is already stored.
            long _result = __insertionAdapterOfCall.insertAndReturnId(call);
            // Marking success before endTransaction is what commits; if the adapter throws, this
            // step is skipped and the finally block rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Call call) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows deleted, which this method discards.
            __deletionAdapterOfCall.handle(call);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Call call) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCall.handle(call);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Call> getAll() {
        // Newest calls come first by date_start, capped at 500 rows, so older history beyond that
        // is never returned by this method.
        final String _sql = "SELECT * FROM call ORDER BY date_start DESC LIMIT 500";
        // acquire takes a query object from Room's pool sized for zero arguments, and release in
        // the finally block returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved once by name before the loop, so the mapping does not
            // depend on the table's column order; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
            final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
            final int _cursorIndexOfDateStop = CursorUtil.getColumnIndexOrThrow(_cursor, "date_stop");
            final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_time");
            final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_incoming");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
            // The list is sized to the row count, so an empty table yields an empty list, never
            // null.
            final List<Call> _result = new ArrayList<Call>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Call _item;
                _item = new Call();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPhone;
                // Only the two text columns are null-checked; numeric columns are read straight
                // with getLong or getInt.
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final String _tmpSound;
                if (_cursor.isNull(_cursorIndexOfSound)) {
                    _tmpSound = null;
                } else {
                    _tmpSound = _cursor.getString(_cursorIndexOfSound);
                }
                _item.setSound(_tmpSound);
                final long _tmpDateStart;
                _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
                _item.setDateStart(_tmpDateStart);
                final long _tmpDateStop;
                _tmpDateStop = _cursor.getLong(_cursorIndexOfDateStop);
                _item.setDateStop(_tmpDateStop);
                final int _tmpCallTime;
                _tmpCallTime = _cursor.getInt(_cursorIndexOfCallTime);
                _item.setCallTime(_tmpCallTime);
                final int _tmpIsIncoming;
                _tmpIsIncoming = _cursor.getInt(_cursorIndexOfIsIncoming);
                _item.setIsIncoming(_tmpIsIncoming);
                final int _tmpIsFree;
                _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
                _item.setIsFree(_tmpIsFree);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Call findById(long id) {
        // Looks up one row by primary key, with the id bound to parameter 1.
        final String _sql = "SELECT * FROM call WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
            final int _cursorIndexOfDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "date_start");
            final int _cursorIndexOfDateStop = CursorUtil.getColumnIndexOrThrow(_cursor, "date_stop");
            final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_time");
            final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "is_incoming");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free");
            final Call _result;
            // Only the first row is read, and with no match the method returns null rather than
            // throwing, so callers must check the result.
            if(_cursor.moveToFirst()) {
                _result = new Call();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _result.setPhone(_tmpPhone);
                final String _tmpSound;
                if (_cursor.isNull(_cursorIndexOfSound)) {
                    _tmpSound = null;
                } else {
                    _tmpSound = _cursor.getString(_cursorIndexOfSound);
                }
                _result.setSound(_tmpSound);
                final long _tmpDateStart;
                _tmpDateStart = _cursor.getLong(_cursorIndexOfDateStart);
                _result.setDateStart(_tmpDateStart);
                final long _tmpDateStop;
                _tmpDateStop = _cursor.getLong(_cursorIndexOfDateStop);
                _result.setDateStop(_tmpDateStop);
                final int _tmpCallTime;
                _tmpCallTime = _cursor.getInt(_cursorIndexOfCallTime);
                _result.setCallTime(_tmpCallTime);
                final int _tmpIsIncoming;
                _tmpIsIncoming = _cursor.getInt(_cursorIndexOfIsIncoming);
                _result.setIsIncoming(_tmpIsIncoming);
                final int _tmpIsFree;
                _tmpIsFree = _cursor.getInt(_cursorIndexOfIsFree);
                _result.setIsFree(_tmpIsFree);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Empty because every mapped Call field is a primitive or String, which Room stores without a
    // type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
